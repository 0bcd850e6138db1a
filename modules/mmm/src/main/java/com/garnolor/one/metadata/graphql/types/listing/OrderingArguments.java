/*
 * Supplies the orderBy argument as a list of OrderRequest terms, and is combined into
 * PagingAndFilteringArguments.
 */
package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;

import java.util.List;

public interface OrderingArguments {
    @Argument(value = "orderBy")
    @GraphQLDescription("Specifies how to order the result list. Order precedence is reflected by position in the list (from first to last).")
    List<OrderRequest> getOrderBy();
}
