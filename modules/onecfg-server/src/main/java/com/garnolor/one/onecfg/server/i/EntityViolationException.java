/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.garnolor.one.onecfg.server.i;

public class EntityViolationException extends RuntimeException {

    public EntityViolationException(String message) {
        super(message);
    }
}
