package com.garnolor.one.metadata.graphql.types.exception;

import com.garnolor.one.metadata.error.CoreRuntimeException;

/**
 * Exceptions thrown when a metadata query is invalid
 */
public abstract class QueryValidationFailedException extends CoreRuntimeException {
    private static final String QUERY_VALIDATION_FAILED = "QUERY_VALIDATION";

    /**
     * The enum constant's name becomes the reason string, so renaming a constant changes the
     * reason that clients see.
     */
    protected QueryValidationFailedException(Reason reason, String message) {
        super(QUERY_VALIDATION_FAILED, reason.name(), message);
    }

    /**
     * Exception thrown when given property cannot be referenced from given path (node in graph)
     */
    public static class InvalidPropertyReferenceException extends QueryValidationFailedException {
        public InvalidPropertyReferenceException(String message, String property, String path) {
            super(Reason.INVALID_PROPERTY_REFERENCE, message);

            // Clients receive the offending property and path as separate entries next to the
            // message.
            additionalInfo("property", property);
            additionalInfo("path", path);
        }
    }

    /**
     * Exception thrown when value provider in query asks for a system property on target node
     */
    public static class InvalidSystemPropertyReferenceException extends QueryValidationFailedException {
        public InvalidSystemPropertyReferenceException(String message, String property, String path) {
            super(Reason.INVALID_SYSTEM_PROPERTY_REFERENCE, message);

            // Clients receive the offending property and path as separate entries next to the
            // message.
            additionalInfo("property", property);
            additionalInfo("path", path);
        }
    }

    /**
     * Exception thrown when a metadata query has internal value providers which are in illegal order
     */
    public static class InvalidValueProviderOrderingException extends QueryValidationFailedException {
        public InvalidValueProviderOrderingException(String message) {
            super(Reason.INVALID_VALUE_PROVIDER_ORDERING, message);
        }
    }

    /**
     * Exception reason codes
     */
    public enum Reason {
        /**
         * Property cannot be referenced from given path (node in graph)
         */
        INVALID_PROPERTY_REFERENCE,

        /**
         * Value provider in query asks for a system property on target node
         */
        INVALID_SYSTEM_PROPERTY_REFERENCE,

        /**
         * Metadata query has internal value providers in illegal order
         */
        INVALID_VALUE_PROVIDER_ORDERING
    }
}
