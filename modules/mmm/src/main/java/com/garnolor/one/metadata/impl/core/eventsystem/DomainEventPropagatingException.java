package com.garnolor.one.metadata.impl.core.eventsystem;

import com.garnolor.one.metadata.error.CoreRuntimeException;

/**
 * Thrown by a domain event handler to fail the operation that published the event: unlike other handler errors,
 * the publisher does not swallow it.
 */
public class DomainEventPropagatingException extends CoreRuntimeException {

    /**
     * All three values go unchanged to CoreRuntimeException, and no cause is attached.
     */
    public DomainEventPropagatingException(String code, String reason, String message) {
        super(code, reason, message);
    }
}
