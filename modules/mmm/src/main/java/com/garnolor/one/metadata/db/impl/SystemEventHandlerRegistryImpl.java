/*
 * Supplies the system event handlers as the beans of that type that a Spring ObjectProvider
 * resolves, with a fresh stream on every call; Lombok's RequiredArgsConstructor generates the
 * constructor that takes the provider.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.eventsystem.SystemEventHandler;

import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;

@RequiredArgsConstructor
public class SystemEventHandlerRegistryImpl implements SystemEventHandlerRegistry {

    private final ObjectProvider<SystemEventHandler> eventHandlers;

    @Override
    public Stream<SystemEventHandler> eventHandlers() {
        // Spring order: Ordered or @Order decides the sequence.
        return eventHandlers.orderedStream();
    }
}
