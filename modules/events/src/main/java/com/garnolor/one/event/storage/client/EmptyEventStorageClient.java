/*
 * Accepts events and discards them without storing anything, so its only visible effect is one
 * warning logged each time an instance is created.
 */
package com.garnolor.one.event.storage.client;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;

import java.util.Collection;

public class EmptyEventStorageClient<E extends Event> implements EventStorageClient<E> {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(EmptyEventStorageClient.class);

    public EmptyEventStorageClient(String type, String name, String origin) {
        // Logged once per instance, because neither store method records anything about the events
        // it receives.
        log.messageId("empty-event-storage-client").param("type", type).param("name", name).param("origin", origin).warn();
    }

    @Override
    public void storeEvent(E event) {
        // do nothing
    }

    @Override
    public void storeEvents(Collection<E> events) {
        // do nothing
    }
}
