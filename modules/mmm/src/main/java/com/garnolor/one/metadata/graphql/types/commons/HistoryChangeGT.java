/*
 * Declares the GraphQL type "History" for one recorded modification: a non-null numeric ID,
 * timestamp and author. It matches ChangeGT except for the added ID.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import static com.garnolor.one.metadata.graphql.types.Constants.AUTHOR;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.permission.UserGT;

import java.time.OffsetDateTime;

@GraphQLTypeName("History")
@GraphQLDescription("Object tracking changes to the database")
public interface HistoryChangeGT {

    /**
     * The ID is a boxed Long marked non-null in the schema, so implementations must not return
     * null here.
     */
    @GraphQLField
    @GraphQLDescription("Id of the modification")
    @GraphQLNonNull
    Long getId();

    @GraphQLField
    @GraphQLDescription("Timestamp of the modification")
    @GraphQLNonNull
    OffsetDateTime getTimestamp();

    @GraphQLField(AUTHOR)
    @GraphQLDescription("Author of the modification")
    @GraphQLNonNull
    UserGT getAuthor();
}
