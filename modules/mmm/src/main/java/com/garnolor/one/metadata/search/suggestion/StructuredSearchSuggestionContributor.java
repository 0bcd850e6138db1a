package com.garnolor.one.metadata.search.suggestion;

import org.pf4j.ExtensionPoint;

/**
 * PF4J extension point: plugins implement it and are discovered as extensions. The plugins'
 * results can then be combined with merge.
 */
public interface StructuredSearchSuggestionContributor extends ExtensionPoint {
    /**
     * Endpoint for suggesting Query Parts.
     */
    QueryPartSearchSuggestionResult contributeQueryParts(QueryPartSearchSuggestionRequest value) throws SearchSuggestionException;

    /**
     * Endpoint for suggesting Values of a Query Part.
     */
    ValueSearchSuggestionResult contributeValues(ValueSearchSuggestionRequest value) throws SearchSuggestionException;
}
