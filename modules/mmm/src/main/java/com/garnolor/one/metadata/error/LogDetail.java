package com.garnolor.one.metadata.error;

/**
 * How much of an error is logged: nothing, one header line, or the line with the stack trace.
 */
public enum LogDetail {
    /**
     * NO_LOG suppresses logging of the error altogether.
     */
    NO_LOG,
    /**
     * Set by the node not-found and forbidden exceptions, so those log one line without a stack
     * trace.
     */
    LOG_HEADER,
    LOG_FULL
}
