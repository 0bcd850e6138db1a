/*
 * Wraps a search capability so GraphQL can expose whether object operators are supported. The
 * single non-null boolean field delegates straight to the wrapped capability.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.mmd.intfc.SearchCapability;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class SearchCapabilityGT {
    private final SearchCapability capability;

    @GraphQLField
    @GraphQLNonNull
    public boolean isSupportsObjectsOperators() {
        return capability.isSupportsObjectsOperators();
    }
}
