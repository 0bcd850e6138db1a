package com.garnolor.one.graphql.root;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;

/**
 * Represents the root querying element of the GraphQL schema
 */
@GraphQLTypeName(value = "Query")
public interface Query {
}
