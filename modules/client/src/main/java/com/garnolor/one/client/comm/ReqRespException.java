/*
 * Checked exception for request-response failures, built from a message, a cause, or both.
 */
package com.garnolor.one.client.comm;

public class ReqRespException extends Exception {
    public ReqRespException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReqRespException(String message) {
        super(message);
    }

    public ReqRespException(Throwable cause) {
        super(cause);
    }
}
