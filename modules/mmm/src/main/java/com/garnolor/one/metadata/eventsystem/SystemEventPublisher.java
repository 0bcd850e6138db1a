package com.garnolor.one.metadata.eventsystem;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;

/**
 * Publishes a system event to the registered handlers within the given transaction.
 */
public interface SystemEventPublisher {

    /**
     * The caller supplies the transaction because a system event carries no entity to find one
     * from.
     */
    void publish(SystemEvent event, IMdTransaction transaction);
}
