/*
 * Generic result wrapper for mutations: the result payload of type T, the list of alias-to-GID
 * mappings, and a success flag. The field names come from Constants.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import static com.garnolor.one.metadata.graphql.types.Constants.ALIAS_MAPPING;
import static com.garnolor.one.metadata.graphql.types.Constants.RESULT;
import static com.garnolor.one.metadata.graphql.types.Constants.SUCCESS;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import java.util.List;

public interface MutationResultGT<T> {

    /**
     * The list itself is declared non-null, so an implementation should return an empty list
     * rather than null when there are no aliases.
     */
    @GraphQLField(ALIAS_MAPPING)
    @GraphQLDescription("Mapping user defined alias to real the real GID.")
    @GraphQLNonNull
    List<AliasMapping> getAliasMapping();

    @GraphQLField(RESULT)
    @GraphQLDescription("Result of mutation")
    T getResult();

    /**
     * This default returns true, so an implementation reports success unless it overrides the
     * method.
     */
    @GraphQLField(SUCCESS)
    @GraphQLDescription("Always true")
    @GraphQLNonNull
    default Boolean isSuccess() {
        return true;
    }

}
