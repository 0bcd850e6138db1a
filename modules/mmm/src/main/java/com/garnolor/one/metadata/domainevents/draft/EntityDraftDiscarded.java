/*
 * Domain event announcing that a draft was discarded. Besides the node info it records the
 * ChangeType the draft had, and that is the only state not read from nodeInfo. Lombok's @Value
 * generates getDraftChangeType and a two-argument constructor that takes nodeInfo first, then
 * draftChangeType, following field order. Both fields take part in equals and hashCode.
 */
package com.garnolor.one.metadata.domainevents.draft;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.Value;

/**
 * An existing draft is discarded.
 */
@Value
public class EntityDraftDiscarded implements EntityDraftEvent {

    /**
     * Info about the entity that the discarded draft was targeting or referencing.
     */
    IMdNodeInfo nodeInfo;

    /**
     * Change type of the discarded draft.
     */
    ChangeType draftChangeType;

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
     * The coordinate comes from nodeInfo alone, so it is the same whatever draftChangeType the
     * discarded draft had.
     */
    public MdNodeCoordinate toNodeCoordinate() {
        return nodeInfo.toNodeCoordinate();
    }
}
