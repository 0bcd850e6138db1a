package com.garnolor.one.metadata.domainevents.publish;

import com.garnolor.one.metadata.eventsystem.EntityDomainEvent;

/**
 * An entity change was published; the hcn is the history change number of the publication.
 */
public interface EntityPublishedEvent extends EntityDomainEvent {

    /**
     * Returned boxed, so an implementation may return null.
     */
    Long getHcn();
}
