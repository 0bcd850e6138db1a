package com.garnolor.one.client.gql;

/**
 * GraphQL sort direction.
 */
public enum GQLSortDirection {

    /**
     * Constant names match the GraphQL enum values they are written as.
     */
    ASC, DESC

}
