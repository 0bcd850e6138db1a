/*
 * Package-private GraphQL input that points to an entity by a required id and an optional version.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.Id;

@GraphQLTypeName("Reference")
@GraphQLDescription("Points to the relating entity")
interface ReferenceInput {

    @GraphQLField("gid")
    @GraphQLDescription("ID of the relating entity")
    @GraphQLNonNull
    Id gid();

    /**
     * A boxed Long that is not marked non-null, so readers must handle null when no version is
     * given.
     */
    @GraphQLField("at")
    @GraphQLDescription("ID of the version")
    Long at();
}
