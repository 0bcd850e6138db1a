/*
 * Lists the four draft kinds: create, change, delete, and VIRTUAL, which stands for a published
 * version that has no draft.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLDescription;

@GraphQLDescription("Type of a draft.")
public enum DraftType {
    @GraphQLDescription("Draft proposal to create a new object.")
    NEW,
    @GraphQLDescription("Draft proposal to change an existing object.")
    CHANGE,
    @GraphQLDescription("Draft proposal to delete an existing object.")
    DELETE,
    @GraphQLDescription("Placeholder for a non-existent draft. This represents a published version.")
    VIRTUAL,
}
