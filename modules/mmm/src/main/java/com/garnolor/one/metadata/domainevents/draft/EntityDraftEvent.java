package com.garnolor.one.metadata.domainevents.draft;

import com.garnolor.one.metadata.eventsystem.EntityDomainEvent;

/**
 * A change in a draft on an existing entity occurred.
 */
public interface EntityDraftEvent extends EntityDomainEvent {
}
