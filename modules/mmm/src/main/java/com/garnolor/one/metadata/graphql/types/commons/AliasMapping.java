package com.garnolor.one.metadata.graphql.types.commons;

import static com.garnolor.one.metadata.graphql.types.Constants.GID;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.intfc.Id;

import lombok.AllArgsConstructor;

/**
 * Maps alias placeholder to the actual created GID. Both java and GraphQL entities.
 */
@AllArgsConstructor
public class AliasMapping {
    /**
     * Pairs the placeholder a client sent with the GID created for it.
     */
    private final String alias;
    /**
     * May be null when the alias was not resolved.
     */
    private final Id id;

    /**
     * Null is returned if such alias was not resolved to an actual gid.
     */
    @GraphQLField(GID)
    @GraphQLDescription("Null is returned if such alias was not resolved to an actual GID.")
    public Id getId() {
        return id;
    }

    /**
     * The field name defaults to the getter, so this is "alias".
     */
    @GraphQLField
    @GraphQLNonNull
    public String getAlias() {
        return alias;
    }
}
