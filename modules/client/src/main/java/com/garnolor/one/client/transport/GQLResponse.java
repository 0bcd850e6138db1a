package com.garnolor.one.client.transport;

import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;

import java.util.function.Function;

/** access to GraphQL response, where we separate error and data access */
public interface GQLResponse {

    /**
     * True only when data is missing or null and an errors array exists; partial data with errors
     * counts as not an error.
     */
    boolean isError();

    /** returns the internally used JsonArray (statement level error (invalid input)), or null when not present */
    JsonArray getErrors();

    /** returns the internally used JsonObject (result level data), or null when not present */
    @Deprecated
    JsonObject getData();

    /**
     * asks for exception when we know that we expect error on specified "name", e.g. from utility method getByPath
     * it can return null when: data entry is not present or entry is JsonNull
     */
    <E extends Exception> JsonElement getData(String name, Function<JsonObject, E> exceptionProvider) throws E;

    <E extends Exception> JsonObject getDataAsObject(String name, Function<JsonObject, E> exceptionProvider) throws E;
}
