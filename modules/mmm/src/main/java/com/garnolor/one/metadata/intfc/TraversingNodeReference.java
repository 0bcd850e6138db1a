package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

/**
 * The {@code TraversingNodeReference} interface provides methods for
 * retrieving the traversable node reference.
 *
 */
public interface TraversingNodeReference {

    /**
     * Convert this traversing node reference to node reference
     *
     * @return the node reference
     */
    NodeReference asNodeReference();

    /**
     * Get this node reference instance descriptor.
     *
     * @return the  node instance
     */
    IMmdNodeInstance instance();

    /**
     * Traverse for a given property.
     *
     * @param property the property to use for traversing.
     * @return the traversed node reference
     */
    TraversingNodeReference traverse(IMmdProperty property);

    /**
     * Traverse for all available properties.
     * This method can lead to eagerly explode all data.
     *
     * @return a collection of traversed node references
     */
    Collection<TraversingNodeReference> traverse();
}
