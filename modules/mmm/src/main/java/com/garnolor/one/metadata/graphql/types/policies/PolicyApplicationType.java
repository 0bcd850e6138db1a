/*
 * Tells clients whether policy enforcement has already happened on metadata inside the core or is
 * left to the consuming system for data.
 */
package com.garnolor.one.metadata.graphql.types.policies;

import com.garnolor.one.graphql.annotations.GraphQLDescription;

@GraphQLDescription("Specifies where are policies applied.")
public enum PolicyApplicationType {

    @GraphQLDescription("Policies are applied to metadata, MMM core applied them.")
    METADATA,
    @GraphQLDescription("Policies are applied only to data, consuming system should do the application.")
    DATA
}
