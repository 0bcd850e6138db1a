package com.garnolor.one.metadata.search.error;

import lombok.Value;

/**
 * Position of the error in the input search string.
 */
@Value
public class ErrorPosition {
    /**
     * Shared marker for errors with no location; line and column are both -1, which no real
     * position uses.
     */
    public static final ErrorPosition NO_POSITION = new ErrorPosition(-1, -1);

    /**
     * Line of the error.
     */
    int line;
    /**
     * Column of the error.
     */
    int column;
}
