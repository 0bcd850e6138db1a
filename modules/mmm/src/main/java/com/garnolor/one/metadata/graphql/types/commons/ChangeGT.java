/*
 * Declares the GraphQL type "Change", which pairs a non-null timestamp with the non-null user who
 * made a modification. It is the same shape as HistoryChangeGT but has no ID.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import static com.garnolor.one.metadata.graphql.types.Constants.AUTHOR;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.permission.UserGT;

import java.time.OffsetDateTime;

@GraphQLTypeName("Change")
@GraphQLDescription("Object tracking changes")
public interface ChangeGT {
    @GraphQLField
    @GraphQLDescription("Timestamp of the modification")
    @GraphQLNonNull
    OffsetDateTime getTimestamp();

    @GraphQLField(AUTHOR)
    @GraphQLDescription("Author of the modification")
    @GraphQLNonNull
    UserGT getAuthor();
}
