/*
 * Runtime error with the fixed code "UNAUTHORIZED". Both constructors set the log detail to
 * LOG_HEADER, and they differ only in whether a cause is kept.
 */
package com.garnolor.one.metadata.security.graphql;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.error.LogDetail;

public class UnauthorizedException extends CoreRuntimeException {

    private static final String UNAUTHORIZED_CODE = "UNAUTHORIZED";

    public UnauthorizedException(String reason, String message, Throwable cause) {
        super(UNAUTHORIZED_CODE, reason, message, cause);
        // Runs after the super constructor, so every instance ends up with LOG_HEADER as its log
        // detail.
        setLogDetail(LogDetail.LOG_HEADER);
    }

    public UnauthorizedException(String reason, String message) {
        super(UNAUTHORIZED_CODE, reason, message);
        setLogDetail(LogDetail.LOG_HEADER);
    }

}
