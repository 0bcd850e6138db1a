package com.garnolor.one.metadata.graphql.types.commons;

import javax.annotation.Nullable;

import lombok.Value;

/**
 * A filter expression as given in a GraphQL argument (the "Filter" scalar), not yet parsed.
 */
@Value
public class FilterRequest {

    String filter;

    /**
     * The filter text of an optional argument; null when the argument is absent.
     */
    @Nullable
    public static String unwrap(@Nullable FilterRequest filterRequest) {
        return filterRequest == null ? null : filterRequest.getFilter();
    }
}
