package com.garnolor.one.client.transport;

import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLQueryElement;
import com.garnolor.one.client.json.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Represents one or more GraphQL queries which should be formed server side in one GraphQL statement */
public class GQLRequestImpl extends GQLQueryElement implements GQLRequest {
    private static final String OPERATION = "operationName";
    private static final String VARIABLES = "variables";

    /**
     * Keyed by query name, so adding a second query with the same name replaces the first, while
     * insertion order keeps the statement order stable.
     */
    private final Map<String, GQLQuery> queries = new LinkedHashMap<>();
    // contains raw object values of the variables
    private final Map<String, Object> variables = new LinkedHashMap<>();
    private String operationName = null;

    /** adds query element */
    @Override
    public GQLRequest addQuery(GQLQuery elem) {
        // A replaced name keeps its original position in the map.
        queries.put(elem.getName(), elem);
        return this;
    }

    /** specify operation (query) name which should be executed */
    @Override
    public GQLRequest setOperationName(String operationName) {
        this.operationName = operationName;
        return this;
    }

    /** specify value for GraphQL statement variable (marked with "$") */
    @Override
    public GQLRequest setVariable(String name, Object value) {
        variables.put(name, value);
        return this;
    }

    /** returns a string with assembled GraphQL statement, spoiler: without variables */
    @Override
    public String getQueriesString() {
        final StringBuilder out = new StringBuilder();
        // With no queries added this yields an empty string, and "query" is still sent.
        for (GQLQuery query : queries.values()) {
            out.append(query.getAsString()).append('\n');
        }
        return out.toString();
    }

    @Override
    public JsonObject generateJson() {
        JsonObject wrapper = new JsonObject();
        String query = getQueriesString();
        // Only CRLF is rewritten; a lone CR stays as it is.
        query = query.replace("\r\n", "\n"); // normalize newlines
        wrapper.put("query", query);

        // The "variables" key is omitted entirely when nothing was set, rather than sent as an
        // empty object.
        if (variables != null && variables.isEmpty() == false) {
            JsonObject vars = new JsonObject();
            variables.forEach((k, v) -> vars.put(k, v));
            wrapper.put(VARIABLES, vars);
        }
        if (operationName != null) {
            // The operation name must match a name given to addQuery; this check runs on every
            // generateJson call, so a mismatch fails at send time, not at setOperationName.
            if (queries.containsKey(operationName) == false) {
                throw new IllegalStateException("no query defined for specified operation " + operationName);
            }
            wrapper.put(OPERATION, operationName);
        }

        return wrapper;
    }

    @Override
    public String getAsString() {
        // String form is the full JSON body, the same text the client sends.
        return generateJson().getAsString();
    }
}
