package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import java.util.List;

/**
 * Base type for creating list results. Agregates list of values together with total count and paging information.
 * {@link EdgeWrapperType} should be used for the values.
 *
 * @param <E> Type of the list value. Should be a descendant of {@link EdgeWrapperType}.
 */
public interface ListWrapperType<E extends EdgeWrapperType> {
    /**
     * Elements should be EdgeWrapperType so each carries a cursor for further paging.
     */
    @GraphQLField(value = "edges")
    @GraphQLNonNull
    List<E> getEdges();

    @GraphQLField(value = "pageInfo")
    @GraphQLNonNull
    PageInfo getPageInfo();

    @GraphQLField(value = "totalCount")
    @GraphQLNonNull
    long getTotalCount();
}
