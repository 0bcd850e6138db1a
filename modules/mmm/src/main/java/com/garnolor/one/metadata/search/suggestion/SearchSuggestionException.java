/*
 * Checked exception for failed suggestion lookups, keeping the wrapped exception both as cause and
 * in its own field.
 */
package com.garnolor.one.metadata.search.suggestion;

public class SearchSuggestionException extends Exception {
    private final Exception originalException;

    public SearchSuggestionException(Exception originalException) {
        super(originalException);
        this.originalException = originalException;
    }

    public Exception getOriginalException() {
        return originalException;
    }
}
