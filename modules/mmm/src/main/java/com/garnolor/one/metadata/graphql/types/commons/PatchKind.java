/*
 * Lists the four kinds of modification a patch can carry. What counts as an existing value depends
 * on the property type: for scalars it means non-null.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLDescription;

@GraphQLDescription("Kind of patch which describes a modification. The meaning is dependent on type of the property. For scalar properties, existing means non-null, for example.")
public enum PatchKind {
    @GraphQLDescription("Create a new thing.")
    CREATE,
    @GraphQLDescription("Update an existing thing.")
    UPDATE,
    @GraphQLDescription("Delete an existing thing.")
    DELETE,
    @GraphQLDescription("Replace an existing thing with a new one.")
    REPLACE
}
