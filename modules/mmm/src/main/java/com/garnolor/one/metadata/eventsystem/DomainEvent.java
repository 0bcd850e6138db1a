package com.garnolor.one.metadata.eventsystem;

/**
 * Marker of the events a transaction publishes to the {@link DomainEventHandler}s.
 */
public interface DomainEvent {
}
