/*
 * Immutable event value for a published deletion: node info plus the history change number, a Long
 * that may be null. @Value adds getters and equality, and the id, instance and type come from the
 * node info.
 */
package com.garnolor.one.metadata.domainevents.publish;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import lombok.Value;

/**
 * The deletion of an entity was published.
 */
@Value
public class EntityDeletePublished implements EntityPublishedEvent {

    IMdNodeInfo nodeInfo;

    Long hcn;

    @Override
    public Id getId() {
        return nodeInfo.getId();
    }

    @Override
    public IMmdNodeInstance getNodeInstance() {
        return nodeInfo.getNodeInstance();
    }

    @Override
    public IMmdNode getConcreteType() {
        return nodeInfo.getConcreteType();
    }
}
