/*
 * Adds an optional window of history change IDs to the inherited paging arguments, for listing
 * past versions of a node.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.metadata.graphql.types.listing.PagingArguments;

public interface HistoryListArguments extends PagingArguments {

    @Argument("since")
    @GraphQLDescription("The minimum history change ID the versions were valid in; null means unbounded")
    Long since();

    /**
     * Example: since 10 and until 20 take versions valid somewhere in IDs 10 to 19; leaving either
     * bound null opens that end.
     */
    @Argument("until")
    @GraphQLDescription("The maximum history change ID (exclusive) the versions were valid in; null means unbounded")
    Long until();

}
