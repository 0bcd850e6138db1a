package com.garnolor.one.metadata.search.suggestion;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.Value;

/**
 * Values suggested for a query part.
 */
@Value
public class ValueSearchSuggestionResult {
    /**
     * Lombok's NonNull makes the constructor throw a NullPointerException for a null list; null
     * elements are not checked here.
     */
    @NonNull
    List<String> values;

    /**
     * Merge all partial results into a single result, values in the order of the partial results.
     */
    public static ValueSearchSuggestionResult merge(Collection<ValueSearchSuggestionResult> partialResults) {
        // Null values are dropped and duplicates kept. An empty collection of partial results
        // gives an empty list.
        return new ValueSearchSuggestionResult(
                partialResults.stream().map(ValueSearchSuggestionResult::getValues)
                        .flatMap(Collection::stream)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList())
        );
    }
}
