package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;

import java.util.Collection;

/**
 * The {@code SingleNodeReference} interface provides methods for
 * retrieving a single node data.
 *
 */
public interface SingleNodeReference {

    /**
     * Convert this single node reference to node reference.
     *
     * @return the node reference
     */
    TraversingNodeReference asTraversingReference();

    /**
     * Get the (single MD) node.
     *
     * @return the node or {@code null} if no data was found for given reference
     */
    default IMdNode result() {
        // When several nodes match, only the first in iteration order is returned.
        final Collection<IMdNode> data = asTraversingReference().asNodeReference().data();
        if (data.isEmpty()) {
            return null;
        }
        return data.iterator().next();
    }

    /**
     * Check existence for the tested node reference in the database
     *
     * @return true if the target is present in the database and vice versa
     */
    default boolean exists() {
        // Runs the full query. A null result means nothing was found.
        return result() != null;
    }

    /**
     * Convert single node reference to instance coordinate.
     *
     * @return instance coordinate or {@code null} if no data was found for given
     * reference
     */
    default MdNodeCoordinate toCoordinate() {
        final var data = result();
        if (data == null) {
            return null;
        }
        // The instance comes from the traversing reference, not from the node that was loaded.
        return MdNodeCoordinate.of(asTraversingReference().instance(), data.getId());
    }

    /**
     * Convert single node reference to node coordinate.
     *
     * @return node coordinate or {@code null} if no data was found for given
     * reference
     */
    default MdNodeTypeCoordinate toTypeCoordinate() {
        final var data = result();
        if (data == null) {
            return null;
        }
        return new MdNodeTypeCoordinate(asTraversingReference().asNodeReference().type(), data.getId());
    }
}
