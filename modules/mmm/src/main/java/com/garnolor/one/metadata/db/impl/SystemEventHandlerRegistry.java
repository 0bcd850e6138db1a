/*
 * Declares one method that hands out the system event handlers as a stream, in the
 * implementation's order.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.eventsystem.SystemEventHandler;

import java.util.stream.Stream;

/**
 * Supplies the system event handlers.
 */
public interface SystemEventHandlerRegistry {

    Stream<SystemEventHandler> eventHandlers();
}
