package com.garnolor.one.metadata.graphql.types.exception;

import com.garnolor.one.metadata.md.intfc.transaction.NotAllowedCollector;

/**
 * Exception from a failed discard operation
 */
public class DiscardFailedException extends AbstractInternalOperationException {
    /**
     * Every instance of this class reports the error code "DISCARD_FAILED", whatever the
     * constant's name suggests.
     */
    private static final String PUBLISH_FAILED_CODE = "DISCARD_FAILED";
    private static final String PERMISSIONS_MISSING_REASON = "PERMISSIONS_MISSING";

    private DiscardFailedException(String reason, String message, NotAllowedCollector notAllowedCollector) {
        super(PUBLISH_FAILED_CODE, reason, message, notAllowedCollector);
    }

    /**
     * Factory method for permission exception
     *
     * @param notAllowed collector of not allowed changes
     * @return new exception instance
     */
    public static DiscardFailedException permissionsFailed(NotAllowedCollector notAllowed) {
        // Permission failure is the only way to create this exception.
        return new DiscardFailedException(PERMISSIONS_MISSING_REASON, "Missing permissions", notAllowed);
    }
}
