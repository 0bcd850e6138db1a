package com.garnolor.one.metadata.eventsystem;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;

/**
 * Handles the system events of type {@code E} (and its subtypes); the publisher resolves {@code E}
 * from the handler's class.
 */
public interface SystemEventHandler<E extends SystemEvent> {

    /**
     * Receives the transaction passed to SystemEventPublisher.publish.
     */
    void handle(E event, IMdTransaction transaction);
}
