/*
 * Immutable suggestion result that pairs suggested query parts with historical queries; merge
 * combines several partial results into one by concatenating both lists.
 */
package com.garnolor.one.metadata.search.suggestion;

import com.garnolor.one.metadata.search.QueryParts;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.Value;

@Value
public class QueryPartSearchSuggestionResult {
    @NonNull
    QueryParts queryParts;

    @NonNull
    HistoricalQueries historicalQueries;

    /**
     * Merge all partial results into a single result.
     */
    public static QueryPartSearchSuggestionResult merge(Collection<QueryPartSearchSuggestionResult> partialResults) {
        // Concatenates the lists in the collection's iteration order and drops null elements, so
        // results with parts [a, null] and [b] merge to [a, b]; an empty collection yields a
        // result with two empty lists.
        return new QueryPartSearchSuggestionResult(
                new QueryParts(
                        partialResults.stream().map(QueryPartSearchSuggestionResult::getQueryParts).map(QueryParts::getQueryParts)
                                .flatMap(Collection::stream)
                                .filter(Objects::nonNull)
                                .collect(Collectors.toList())
                ),
                new HistoricalQueries(
                        partialResults.stream().map(QueryPartSearchSuggestionResult::getHistoricalQueries).map(HistoricalQueries::getHistoricalQueries)
                                .flatMap(Collection::stream)
                                .filter(Objects::nonNull)
                                .collect(Collectors.toList())
                )
        );
    }
}
