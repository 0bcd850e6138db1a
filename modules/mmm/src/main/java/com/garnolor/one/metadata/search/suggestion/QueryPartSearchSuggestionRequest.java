/*
 * Request for query-part suggestions that adds the typed value and a history size to the shared
 * request fields. The builder-annotated constructor passes the common fields to the base class and
 * keeps the two extra ones here.
 */
package com.garnolor.one.metadata.search.suggestion;

import com.garnolor.one.metadata.search.QueryParts;
import com.garnolor.one.metadata.search.SearchType;

import lombok.Builder;

public class QueryPartSearchSuggestionRequest extends SearchSuggestionRequestBase {
    private final String value;
    private final Integer historySize;

    @Builder
    public QueryPartSearchSuggestionRequest(QueryParts queryParts, SearchType searchType, Integer caretPosition, String value, Integer size, Integer historySize) {
        super(queryParts, searchType, caretPosition, size);
        this.value = value;
        this.historySize = historySize;
    }

    public String getValue() {
        return value;
    }

    public Integer getHistorySize() {
        return historySize;
    }

    @Override
    public String toString() {
        // Prints only value and historySize; inherited fields such as queryParts and caretPosition
        // do not appear.
        return "QueryPartSearchSuggestionRequest(" +
                "value=" + getValue() +
                ", historySize=" + getHistorySize() +
                ")";
    }
}
