/*
 * Lists the two operation kinds and maps each one to the keyword that GQLQuery writes first.
 */
package com.garnolor.one.client.gql;

/**
 * GraphQL query type.
 */
public enum GQLQueryType {

    QUERY("query"), MUTATION("mutation");

    private final String name;

    private GQLQueryType(String name) {
        this.name = name;
    }

    protected String opName() {
        return name;
    }

}
