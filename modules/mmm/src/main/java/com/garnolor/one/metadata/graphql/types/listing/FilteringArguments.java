/*
 * Collects the search arguments of a list field and merges them into one QueryAndFilter.
 * getQueryAndFilter reads query, queryParts and filter, then passes them to getQueryAndFilterFrom.
 * That method flattens the filter requests into their filters. It also converts query parts from
 * either QueryPartInputGT objects or plain maps.
 */
package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.metadata.graphql.types.commons.FilterRequest;
import com.garnolor.one.metadata.graphql.types.node.search.query.QueryPartInputGT;
import com.garnolor.one.metadata.search.QueryAndFilter;
import com.garnolor.one.metadata.search.QueryParts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public interface FilteringArguments {
    @Argument(value = "query")
    @GraphQLDescription("User search query. Complete search query is created as AND combination of query, queryParts and queryFilters.")
    String getQuery();

    @Argument(value = "queryParts")
    @GraphQLDescription("Query parts defined by user. Complete search query is created as AND combination of query, queryParts and queryFilters.")
    List<QueryPartInputGT> getQueryParts();

    @Argument(value = "filter")
    @GraphQLDescription("Filter the results. Difference between queryParts and filter is that filter is system" +
            " stuff non shown to user, queryParts are set by user." +
            " Complete search query is created as AND combination of query, queryParts and queryFilters.")
    List<FilterRequest> getFilters();

    default QueryAndFilter getQueryAndFilter() {
        return getQueryAndFilterFrom(getQuery(), getQueryParts(), getFilters());
    }

    static QueryAndFilter getQueryAndFilterFrom(final String query, final List<?> queryParts, final List<FilterRequest> filterRequests) {
        // A null filter list yields an empty list, not null, because the Optional stream is then
        // empty.
        final var filters = Optional.ofNullable(filterRequests).stream()
                .flatMap(reqs -> reqs.stream().map(FilterRequest::getFilter))
                .collect(Collectors.toList());

        final QueryParts qp;
        // A null queryParts stays null, while an empty list gives an empty QueryParts, so callers
        // can tell the two cases apart.
        if (queryParts != null) {
            final List<QueryParts.QueryPart> parts = new ArrayList<>();
            for (final Object o : queryParts) {
                // could be List of QueryPartInputGT
                if (o instanceof QueryPartInputGT) {
                    parts.add(new QueryParts.QueryPart(
                            ((QueryPartInputGT) o).getValue(),
                            ((QueryPartInputGT) o).getType()));
                } else if (o instanceof Map) {
                    // could be List of Map<String, String>
                    final Map<String, String> part =  (Map) o;
                    // A missing value or type key becomes null in the part, and the unchecked cast
                    // assumes both map values are strings.
                    parts.add(new QueryParts.QueryPart(part.get("value"), part.get("type")));
                } else {
                    // Any other element, null included, throws an IllegalArgumentException that
                    // has no message.
                    throw new IllegalArgumentException();
                }
            }
            qp = new QueryParts(parts);
        } else {
            qp = null;
        }
        // The query string is passed on unchanged, even when null.
        return QueryAndFilter.of(query, qp, filters);
    }
}
