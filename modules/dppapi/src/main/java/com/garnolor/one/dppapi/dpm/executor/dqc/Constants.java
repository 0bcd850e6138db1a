/*
 * Holds the string error codes for a missing property, a missing file and a failed one-time key
 * decryption; the class cannot be instantiated.
 */
package com.garnolor.one.dppapi.dpm.executor.dqc;

public final class Constants {

    public static final String ERROR_CODE_MISSING_PROPERTY = "MISSING_PROPERTY";
    public static final String ERROR_CODE_MISSING_FILE = "MISSING_FILE";
    public static final String ERROR_CODE_ONETIME_KEY_DECRYPTION_FAILURE = "ONETIME_KEY_DECRYPTION_FAILURE";

    private Constants() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
