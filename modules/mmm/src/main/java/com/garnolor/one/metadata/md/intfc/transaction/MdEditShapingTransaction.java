package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;

/**
 * Shaped nodes, do the same using node builders.
 */
public interface MdEditShapingTransaction {

    /**
     * Get builder for node using prepared unified interface.
     *
     * @param builderInfix builder generation target
     * @param type         type to consult shape with
     * @return new builder
     */
    <S> S createBuilder(Class<S> builderInfix, IMmdNode type);

    /**
     * Update node using shaped instance.
     *
     * @param shape new shape
     */
    void update(MdNodeShape shape);

    /**
     * Publish node using shaped instance.
     *
     * @param shape shape to insert
     * @return insert result
     */
    PublishResult publish(MdNodeShape shape);

    /**
     * Create node referencing other node using shaped instance.
     *
     * @param parentType parent node
     * @param property   parent property definition
     * @param nodeShape  insert shape
     * @return insert type
     */
    @Deprecated
    default Id create(IMdNode parentType, IMmdProperty property, MdNodeShape nodeShape) {
        // Converts the deprecated node argument to its coordinate and delegates.
        return create(parentType.toNodeCoordinate(), property, nodeShape);
    }

    /**
     * Create node referencing other node using shaped instance.
     *
     * @param parent    parent coordinate
     * @param property  parent property definition
     * @param nodeShape insert shape
     * @return insert type
     */
    Id create(MdNodeCoordinate parent, IMmdProperty property, MdNodeShape nodeShape);

    /**
     * Create node under the given parent using an add node builder.
     *
     * @param parent  parent coordinate
     * @param builder add node builder
     * @return insert type
     */
    Id create(MdNodeCoordinate parent, EditOperations.AddNode.AddNodeBuilder builder);


    /**
     * Create node referencing other node using shaped instance, with target shaped.
     *
     * @param target    parent type
     * @param sourceRel relation to parent
     * @param nodeShape  insert shape, again
     * @return insert type
     */
    Id create(MdNodeShape target, IMmdProperty sourceRel, MdNodeShape nodeShape);


    /**
     * Delete node shape.
     *
     * @param provider node shape
     */
    void delete(MdNodeShape provider);

    /**
     * Copy node shape from published branch to unpublished branch.
     *
     * @param nodeShape source shape
     * @return new ID for copied object
     */
    Id copy(MdNodeShape nodeShape, VersionRequirement targetRequirement);

    /**
     * Copy node shape from published branch to unpublished branch, including one relationship.
     *
     * @param nodeShape source shape
     * @return new ID for copied object
     */
    Id copy(MdNodeShape nodeShape, MdNodeCoordinate target, IMmdProperty sourceRel,
            VersionRequirement targetRequirement);

    /**
     * Copy node shape from published branch to unpublished branch, including one relationship.
     *
     * @param nodeShape source shape
     * @return new ID for copied object
     */
    Id copy(MdNodeShape nodeShape, MdNodeShape target, IMmdProperty sourceRel,
            VersionRequirement parentTarget);
}
