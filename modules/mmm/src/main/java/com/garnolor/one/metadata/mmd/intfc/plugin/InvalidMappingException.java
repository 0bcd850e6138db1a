/*
 * Unchecked exception carrying only a message, raised for an invalid mapping.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin;

public class InvalidMappingException extends RuntimeException {

    public InvalidMappingException(String message) {
        super(message);
    }
}
