/*
 * Output shape for a list result: the edges of the current page and a total count, both declared
 * non-null in the schema.
 */
package com.garnolor.one.onecfg.server.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import java.util.List;

public interface ListWrapper<E> {

    @GraphQLField("edges")
    @GraphQLNonNull
    List<E> getEdges();

    @GraphQLField("totalCount")
    @GraphQLNonNull
    long getTotalCount();
}
