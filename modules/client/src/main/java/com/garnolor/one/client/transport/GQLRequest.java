package com.garnolor.one.client.transport;

import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.json.JsonObject;

/** Represents one or more GraphQL queries which should be formed server side in one GraphQL statement */
public interface GQLRequest {

    /** adds query element */
    GQLRequest addQuery(GQLQuery elem);

    /** specify operation (query) name which should be executed */
    GQLRequest setOperationName(String name);

    /** specify value for GraphQL statement variable (marked with "$") */
    GQLRequest setVariable(String name, Object value);

    /** returns a string with assembled GraphQL statement, spoiler: without variables */
    String getQueriesString();

    /**
     * Builds the JSON body with "query" and, when set, "variables" and "operationName".
     */
    JsonObject generateJson();

}
