package com.garnolor.one.graphql.root;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;

/**
 * Represents the root mutation element of the GraphQL schema
 */
@GraphQLTypeName(value = "Mutation")
public interface Mutation {
}
