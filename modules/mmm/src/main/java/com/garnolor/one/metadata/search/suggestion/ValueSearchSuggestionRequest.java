/*
 * Request for suggesting values of one query part, chosen by queryPartIndex, on top of the shared
 * fields the constructor hands to the base class.
 */
package com.garnolor.one.metadata.search.suggestion;

import com.garnolor.one.metadata.search.QueryParts;
import com.garnolor.one.metadata.search.SearchType;

import lombok.Builder;
import lombok.ToString;

/**
 * Lombok's default toString here covers queryPartIndex only, not the inherited fields.
 */
@ToString
public class ValueSearchSuggestionRequest extends SearchSuggestionRequestBase {
    private final Integer queryPartIndex;

    @Builder
    public ValueSearchSuggestionRequest(QueryParts queryParts, SearchType searchType, Integer caretPosition, Integer size, Integer queryPartIndex) {
        super(queryParts, searchType, caretPosition, size);
        this.queryPartIndex = queryPartIndex;
    }

    public Integer getQueryPartIndex() {
        return queryPartIndex;
    }
}
