package com.garnolor.one.metadata.eventsystem;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

/**
 * A domain event about one entity (node) of the model.
 */
public interface EntityDomainEvent extends DomainEvent {

    /**
     * The node instance and concrete type below fit the two-argument DomainEventPublisher.canEmit.
     */
    Id getId();

    IMmdNodeInstance getNodeInstance();

    IMmdNode getConcreteType();
}
