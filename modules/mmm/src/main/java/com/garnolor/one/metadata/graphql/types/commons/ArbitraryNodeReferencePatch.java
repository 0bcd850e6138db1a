/*
 * Declares the GraphQL input type for updating an arbitrary reference: a patch kind, the expected
 * old reference, the new reference and a force flag. Every field name comes from Constants, so
 * this interface follows any rename made there.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import static com.garnolor.one.metadata.graphql.types.Constants.ARBITRARY_REFERENCE_PATCH;
import static com.garnolor.one.metadata.graphql.types.Constants.FORCE;
import static com.garnolor.one.metadata.graphql.types.Constants.NEW_VALUE;
import static com.garnolor.one.metadata.graphql.types.Constants.OLD_VALUE;
import static com.garnolor.one.metadata.graphql.types.Constants.PATCH_KIND;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

/**
 * Patch updating a reference to any version of the node with given GID.
 */
@GraphQLTypeName(ARBITRARY_REFERENCE_PATCH)
@GraphQLDescription("Root for arbitrary reference update")
public interface ArbitraryNodeReferencePatch {

    @GraphQLField(PATCH_KIND)
    PatchKind getPatchKind();

    /**
     * This field carries the value the client expects to be stored now; the description ties it to
     * guarding against concurrent edits.
     */
    @GraphQLField(OLD_VALUE)
    @GraphQLDescription("Old reference. Safeguard against the entity being updated simultaneously by multiple users")
    ArbitraryReferenceInputGT getOldValue();

    @GraphQLField(NEW_VALUE)
    @GraphQLDescription("New reference")
    ArbitraryReferenceInputGT getNewValue();

    /**
     * Force is a boxed Boolean, so the client can leave it out and the value may be null rather
     * than false.
     */
    @GraphQLField(FORCE)
    @GraphQLDescription("If the update should be done regardless of the old value field")
    Boolean isForce();

}
