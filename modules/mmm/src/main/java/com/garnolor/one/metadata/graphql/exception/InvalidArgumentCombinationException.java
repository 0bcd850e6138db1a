package com.garnolor.one.metadata.graphql.exception;

/**
 * Exception thrown when invalid combinations of arguments in GraphQL data fetchers are checked.
 */
public class InvalidArgumentCombinationException extends RuntimeException {

    /**
     * The message becomes the exception message, which is the text clients see when it is
     * reported.
     */
    public InvalidArgumentCombinationException(String message) {
        super(message);
    }
}
