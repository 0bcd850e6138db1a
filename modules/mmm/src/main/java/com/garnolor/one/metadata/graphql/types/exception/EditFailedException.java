package com.garnolor.one.metadata.graphql.types.exception;

import com.garnolor.one.metadata.md.intfc.transaction.NotAllowedCollector;

/**
 * Exception from modifying metadata
 */
public class EditFailedException extends AbstractInternalOperationException {
    /**
     * Every instance of this class reports the error code "EDIT_FAILED", whatever the constant's
     * name suggests.
     */
    private static final String PUBLISH_FAILED_CODE = "EDIT_FAILED";
    private static final String PERMISSIONS_MISSING_REASON = "PERMISSIONS_MISSING";

    private EditFailedException(String reason, String message, NotAllowedCollector notAllowedCollector) {
        super(PUBLISH_FAILED_CODE, reason, message, notAllowedCollector);
    }

    /**
     * Factory method for permission exception
     *
     * @param notAllowedCollector collector of not allowed changes
     * @return new exception instance
     */
    public static EditFailedException permissionsFailed(NotAllowedCollector notAllowedCollector) {
        // Permission failure is the only way to create this exception.
        return new EditFailedException(PERMISSIONS_MISSING_REASON, "Missing permissions", notAllowedCollector);
    }
}
