/*
 * Outcome of one mutation for a gid: errors can be added from a JSON object, listed, checked with
 * isError, or raised through throwError as OneClientException.
 */
package com.garnolor.one.client;

import com.garnolor.one.client.json.JsonObject;

import java.util.List;

public interface MutationResult {
    boolean isError();

    void addErrors(JsonObject errorsJson);

    List<ErrorInfo> getErrors();

    void throwError() throws OneClientException;

    String getGid();
}
