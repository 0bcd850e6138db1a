package com.garnolor.one.graphql.root;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;

/**
 * Represents the root subscription element of the GraphQL schema
 */
@GraphQLTypeName(value = "Subscription")
public interface Subscription {
}
