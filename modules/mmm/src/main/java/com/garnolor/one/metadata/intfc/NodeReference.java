package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Collection;

/**
 * A pointer to node with instances and their parent journey.
 */
public interface NodeReference {

    /**
     * Type of the reference node.
     *
     * @return reference node
     */
    IMmdNode type();

    /**
     * Node's data.
     *
     * @return node data
     */
    Collection<IMdNode> data();

    /**
     * Makes a travel from the related node (data, instance, ...) to another one.
     *
     * @param trail properties definition of a travel between nodes
     * @return other node
     */
    NodeReference navigateTo(MmdTrail trail);

    /**
     * Opposite of navigateTo: travels along the trail backward, toward its first node.
     */
    NodeReference navigateFrom(MmdTrail trail);

    Collection<SingleNodeReference> dataReferences();

    Collection<TraversingNodeReference> instances();

}
