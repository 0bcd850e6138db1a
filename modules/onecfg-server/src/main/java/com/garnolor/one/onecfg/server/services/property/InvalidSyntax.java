/*
 * Unchecked exception, built either empty or with a message and cause.
 */
package com.garnolor.one.onecfg.server.services.property;

public class InvalidSyntax extends RuntimeException {

    public InvalidSyntax() {
    }

    public InvalidSyntax(String message, Throwable cause) {
        super(message, cause);
    }
}
