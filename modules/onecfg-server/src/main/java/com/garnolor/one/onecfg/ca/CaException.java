package com.garnolor.one.onecfg.ca;

/**
 * A certificate could not be made, signed, stored or loaded.
 */
public class CaException extends RuntimeException {

    /**
     * Unchecked; the cause is null when nothing was thrown, as for a missing keystore entry.
     */
    public CaException(String message, Throwable cause) {
        super(message, cause);
    }
}
