/*
 * Backs the registry with Spring's ObjectProvider, so each eventHandlers call streams the
 * available DomainEventHandler beans sorted by Spring's order annotations or interfaces.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.eventsystem.DomainEventHandler;

import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;

@RequiredArgsConstructor
public class DomainEventHandlerRegistryImpl implements DomainEventHandlerRegistry {

    private final ObjectProvider<DomainEventHandler> domainEventHandlers;

    @Override
    public Stream<DomainEventHandler> eventHandlers() {
        return domainEventHandlers.orderedStream();
    }
}
