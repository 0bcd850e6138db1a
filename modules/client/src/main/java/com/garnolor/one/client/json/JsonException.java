package com.garnolor.one.client.json;

/**
 * JSON could not be read or written; the message carries the source text when there is one.
 */
public class JsonException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public JsonException(String source, String msg) {
        this(source, msg, null);
    }

    public JsonException(String source, String msg, Throwable cause) {
        // With source "x" and msg "bad token" the message reads "bad token: x".
        super(source == null ? msg : msg + ": " + source, cause);
    }
}
