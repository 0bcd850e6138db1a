/*
 * Describes a reference change as a patch kind, old and new reference values, and a force flag.
 * The force flag decides whether the old value is checked before the update.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("ReferencePatch")
@GraphQLDescription("Root for reference update")
public interface ReferencePatch {

    /**
     * Not marked non-null, so the kind itself may be missing from the input.
     */
    @GraphQLField("kind")
    PatchKind getPatchKind();

    @GraphQLField("old")
    @GraphQLDescription("Old reference. Safeguard against the entity being updated simultaneously by multiple users")
    ReferenceInput getOldValue();

    @GraphQLField("new")
    @GraphQLDescription("New reference")
    ReferenceInput getNewValue();

    /**
     * A boxed Boolean with no declared default, so it can be null and readers must decide how to
     * treat that.
     */
    @GraphQLField("force")
    @GraphQLDescription("If the update should be done regardless of the old value field")
    Boolean isForce();

}
