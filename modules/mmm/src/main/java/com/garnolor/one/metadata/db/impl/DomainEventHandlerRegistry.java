/*
 * Exposes the registered domain event handlers as a stream for callers.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.eventsystem.DomainEventHandler;

import java.util.stream.Stream;

public interface DomainEventHandlerRegistry {

    Stream<DomainEventHandler> eventHandlers();
}
