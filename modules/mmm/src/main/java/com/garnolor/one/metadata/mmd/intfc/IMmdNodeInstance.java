package com.garnolor.one.metadata.mmd.intfc;

import com.garnolor.one.metadata.intfc.NodePath;

import java.util.Collection;
import java.util.List;

/**
 * Minimal parts represents node instance.
 */
public interface IMmdNodeInstance extends Comparable<IMmdNodeInstance> {

    /**
     * Node this instance belongs to; named traversal resolves property names against it.
     */
    IMmdNode getNode();

    /**
     * Returns traversal this node has been discovered from.
     *
     * @return traversal this node has been discovered from. If no traversal (self instance) return null
     */
    IMmdNodeInstance getParentInstance();

    /**
     * Says if this instance has valid {@link #getParentInstance()}.
     *
     * @return whether there is parent instance, it is true only for children
     */
    default boolean hasParentInstance() {
        // A self instance has a null parent, so this is false for it.
        return getParentInstance() != null;
    }

    /**
     * Is this instance the descendant of the other node.
     *
     * @param ancestor
     *            can be this node or just a parent (maybe a grandparent)
     *
     * @return true if this node has same path as requested node or it is its descendant
     *
     * @see NodePath#isDescendantOf(NodePath)
     */
    default boolean isDescendantOf(IMmdNodeInstance ancestor) {
        // Compares node paths only, so an instance counts as a descendant of itself.
        return getNodePath().isDescendantOf(ancestor.getNodePath());
    }

    /**
     * @return node conditional properties used for instance
     */
    Collection<IMmdProperty> getRecursiveProperties();

    /**
     * @return whether there are recursive properties
     */
    default boolean hasRecursiveProperties() {
        // True only if at least one recursive property applies to this instance.
        return !getRecursiveProperties().isEmpty();
    }

    /**
     * Leading property from parent instance.
     *
     * @return property from parent node
     */
    IMmdProperty getParentProperty();

    /**
     * @return model path of this instance
     */
    NodePath getNodePath();

    /**
     * Returns sub node instances.
     *
     * @return sub node instances
     */
    List<IMmdNodeInstance> getMmdNodeInstances();

    /**
     * @param embeddedProperty
     *            property of the embedded node
     *
     * @return child instance traversed via embedded property
     */
    IMmdNodeInstance traverseEmbeddedProperty(IMmdProperty embeddedProperty);

    /**
     * @param embeddedPropertyName
     *            name of property of the embedded node leading to child instance
     *
     * @return child instance traversed via embedded property
     */
    default IMmdNodeInstance traverseEmbeddedProperty(String embeddedPropertyName) {
        // Throws IllegalArgumentException if the node has no merged property of that name.
        return traverseEmbeddedProperty(getNode().getRequiredProperty(embeddedPropertyName));
    }

    /**
     * Instances are ordered only by node path, so two instances with equal paths compare as equal.
     */
    @Override
    default int compareTo(IMmdNodeInstance o) {
        return this.getNodePath().compareTo(o.getNodePath());
    }
}
