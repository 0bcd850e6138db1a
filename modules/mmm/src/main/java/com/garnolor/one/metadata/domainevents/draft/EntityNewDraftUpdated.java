/*
 * Domain event announcing that a draft for a new entity was modified. Like the other draft events
 * it stores only an immutable IMdNodeInfo through Lombok's @Value, and it answers id, path,
 * instance, type and coordinate queries by delegating to it. Equality and hashing depend solely on
 * that field.
 */
package com.garnolor.one.metadata.domainevents.draft;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.Value;

/**
 * New draft is modified.
 */
@Value
public class EntityNewDraftUpdated implements EntityDraftEvent {

    /**
     * Info about the entity from which this draft was created.
     */
    IMdNodeInfo nodeInfo;

    @Override
    public Id getId() {
        return nodeInfo.getId();
    }

    public NodePath getNodePath() {
        return nodeInfo.getNodePath();
    }

    public IMmdNodeInstance traverseEmbeddedProperty(IMmdProperty property) {
        return nodeInfo.traverseEmbeddedProperty(property);
    }

    @Override
    public IMmdNodeInstance getNodeInstance() {
        return nodeInfo.getNodeInstance();
    }

    @Override
    public IMmdNode getConcreteType() {
        return nodeInfo.getConcreteType();
    }

    /**
     * The node coordinate is built by nodeInfo, not by this event, so any change to how
     * coordinates are formed belongs there.
     */
    public MdNodeCoordinate toNodeCoordinate() {
        return nodeInfo.toNodeCoordinate();
    }

}
