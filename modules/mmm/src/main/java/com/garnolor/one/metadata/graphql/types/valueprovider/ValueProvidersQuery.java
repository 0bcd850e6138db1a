package com.garnolor.one.metadata.graphql.types.valueprovider;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import lombok.RequiredArgsConstructor;

/**
 * The root of value provider queries that exposes the field _valueProviders, which is a container of value provider
 * fields.
 */
@RequiredArgsConstructor
public class ValueProvidersQuery {

    private final int valueProvidersCount;

    @GraphQLField("_valueProviders")
    @GraphQLNonNull
    public ValueProvidersType getValueProviders() {
        // The count is fixed at schema registration, so the answer does not change until types are
        // registered again.
        return () -> valueProvidersCount > 0;
    }

}
