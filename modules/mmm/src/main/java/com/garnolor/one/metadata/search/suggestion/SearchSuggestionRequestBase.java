/*
 * Abstract base holding the fields shared by suggestion requests; Lombok generates the getters,
 * toString and a constructor taking all fields in declaration order.
 */
package com.garnolor.one.metadata.search.suggestion;

import com.garnolor.one.metadata.search.QueryParts;
import com.garnolor.one.metadata.search.SearchType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@Getter
@AllArgsConstructor
@ToString
public abstract class SearchSuggestionRequestBase {
    private final QueryParts queryParts;
    private final SearchType searchType;
    private final Integer caretPosition;
    private final Integer size;
}
