package com.garnolor.one.metadata.mmd.intfc;

/**
 * Property that references node, but does not represent a MMD property because it is defined by a sub-node and used in a super-node.
 */
public interface IMmdBackReferenceProperty {

    IMmdNode getReferencingNode();

    IMmdProperty getReferencingProperty();

    default boolean isRelevantFor(String nodeName, String propertyName) {
        // A node name matches the referencing node, any of its super nodes, or any recursive
        // sub-node; a null name matches every node.
        if (nodeName != null &&
            getReferencingNode().getSuperNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).noneMatch(n -> n.getName().equals(nodeName)) &&
            getReferencingNode().getSubNodes(IMmdNode.NodeSource.RECURSIVE).stream().noneMatch(n -> n.getName().equals(nodeName))) {
            return false;
        }
        // A null property name skips the property check, so with both names null the reference is
        // relevant to everything.
        if (propertyName != null &&
            !getReferencingProperty().getName().equals(propertyName)) {
            return false;
        }
        return true;
    }

}
