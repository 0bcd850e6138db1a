/*
 * Checked exception for client failures that can carry an array of ErrorInfo parsed from JSON
 * error payloads. Constructors accept a JSON array, a prepared array, a single JSON error object,
 * a plain message or a cause; the last two leave errors null. toString appends each error on its
 * own indented line after the standard text.
 */
package com.garnolor.one.client;

import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonObject;

public class OneClientException extends Exception {

    private static final long serialVersionUID = 68625675299025800L;

    private final ErrorInfo[] errors;

    public OneClientException(String message, JsonArray errorsJson) {
        this(message, ErrorInfo.createErrors(errorsJson));
    }

    public OneClientException(String message, ErrorInfo[] errors) {
        super(message);
        this.errors = errors;
    }

    /**
     * A null errorJson gives a null message and null errors. Otherwise the message comes from the
     * object's message field and a single ErrorInfo is built from the same object.
     */
    public OneClientException(JsonObject errorJson) {
        super(errorJson != null ? errorJson.get("message").getAsString() : null);
        this.errors = errorJson != null ? new ErrorInfo[]{ErrorInfo.createError(errorJson)} : null;
    }

    public OneClientException(String message) {
        super(message);
        this.errors = null;
    }

    public OneClientException(Throwable cause) {
        super(cause);
        this.errors = null;
    }

    /**
     * Returns the stored array itself, which is null for message-only and cause-only exceptions.
     */
    public ErrorInfo[] getErrors() {
        return errors;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        // errors is null for message-only and cause-only exceptions, hence the check. Example: two
        // errors give the base text followed by two lines, each starting with a newline and two
        // spaces.
        if (errors != null) {
            for (ErrorInfo error : errors) {
                sb.append("\n  ").append(error);
            }
        }
        return sb.toString();
    }
}
