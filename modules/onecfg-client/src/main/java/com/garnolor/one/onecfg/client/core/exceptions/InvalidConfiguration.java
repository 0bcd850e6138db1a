package com.garnolor.one.onecfg.client.core.exceptions;

/**
 * A client setting holds a value the client cannot use.
 */
public class InvalidConfiguration extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it.
     */
    public InvalidConfiguration(String message) {
        super(message);
    }
}
