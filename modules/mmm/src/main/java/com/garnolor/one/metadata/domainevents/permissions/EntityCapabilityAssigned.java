/*
 * Immutable event value carrying the entity's node info, the capability, the identity and the
 * granting strategy; Lombok's @Value makes the fields private and final and adds getters, equals
 * and hashCode. The id, node instance and concrete type are all read from the node info, so a null
 * nodeInfo makes them throw NullPointerException.
 */
package com.garnolor.one.metadata.domainevents.permissions;

import com.garnolor.one.metadata.eventsystem.EntityDomainEvent;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import lombok.Value;

/**
 * A capability was granted to an identity on an entity.
 */
@Value
public class EntityCapabilityAssigned implements EntityDomainEvent {

    IMdNodeInfo nodeInfo;

    String capability;

    String identity;

    GrantingStrategy grantingStrategy;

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
