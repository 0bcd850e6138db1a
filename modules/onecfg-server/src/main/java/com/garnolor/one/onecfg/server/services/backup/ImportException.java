/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.garnolor.one.onecfg.server.services.backup;

public class ImportException extends RuntimeException {

    public ImportException(String message) {
        super(message);
    }
}
