package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

/**
 * Most basic metadata node information, that is present every time
 *
 */
public interface IMdNodeInfo {
    /**
     * Id of the node
     *
     * @return id of the node
     */
    Id getId();

    /**
     * Node path of the node
     *
     * @see IMmdNodeInstance#getNodePath()
     * @return path of the node
     */
    default NodePath getNodePath() {
        // Derived from the node instance, so getNodeInstance must not return null.
        return getNodeInstance().getNodePath();
    }

    /**
     * Counterpart of {@link IMmdNodeInstance#traverseEmbeddedProperty(IMmdProperty)} called on the node instance
     * of current node.
     *
     * @param mmdProperty metadata representation of the embedded child which is present on current node
     * @return child node instance
     */
    default IMmdNodeInstance traverseEmbeddedProperty(IMmdProperty mmdProperty) {
        return getNodeInstance().traverseEmbeddedProperty(mmdProperty);
    }

    IMmdNodeInstance getNodeInstance();

    IMmdNode getConcreteType();

    /**
     * Identifies the position of the node in the Information Metadata
     *
     * @return position of the node in the Information Metadata
     */
    default MdNodeCoordinate toNodeCoordinate() {
        // Combines the node instance position with this node's id.
        return MdNodeCoordinate.of(getNodeInstance(), getId());
    }
}
