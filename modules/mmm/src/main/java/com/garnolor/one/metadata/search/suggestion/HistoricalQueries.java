/*
 * Immutable value that wraps a required list of past queries, each held as QueryParts.
 */
package com.garnolor.one.metadata.search.suggestion;

import com.garnolor.one.metadata.search.QueryParts;

import java.util.List;

import lombok.NonNull;
import lombok.Value;

@Value
public class HistoricalQueries {
    @NonNull
    List<QueryParts> historicalQueries;
}
