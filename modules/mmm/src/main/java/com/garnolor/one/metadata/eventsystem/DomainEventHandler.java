package com.garnolor.one.metadata.eventsystem;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;

/**
 * Handles the domain events of type {@code E} (and its subtypes) published within a transaction.
 * The publisher resolves {@code E} from the handler's class.
 */
public interface DomainEventHandler<E extends DomainEvent> {

    /**
     * Gets the transaction the event was published in, so work done here joins that transaction.
     */
    void handle(E event, IMdTransaction transaction);
}
