package com.garnolor.one.metadata.search.error;

/**
 * Type of an error.
 */
public enum ErrorType {
    /**
     * Internal error.
     */
    INTERNAL,
    /**
     * Syntax error.
     */
    SYNTAX,
    /**
     * Semantic error.
     */
    SEMANTIC,
    /**
     * Error in the model.
     */
    MODEL
}
