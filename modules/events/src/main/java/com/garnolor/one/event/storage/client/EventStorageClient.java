package com.garnolor.one.event.storage.client;

import java.util.Collection;

/**
 * Service client which stores event in one of the predefined databases according to the event type provided.
 *
 * @param <E> event type
 */
public interface EventStorageClient<E extends Event> {
    /**
     * Stores single event into one of the predefined databases.
     *
     * @param event event to store
     */
    void storeEvent(E event);

    /**
     * Stores multiple events into one of the predefined databases.
     *
     * @param events list of events to store
     */
    void storeEvents(Collection<E> events);
}
