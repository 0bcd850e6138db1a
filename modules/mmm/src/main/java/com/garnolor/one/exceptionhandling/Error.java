/*
 * Builds immutable error values. The builder collects the fields and an insertion-ordered map of
 * extra info, and build copies that map into a read-only one. toBuilder starts a new builder from
 * an existing error so a variant can be made without changing the original.
 */
package com.garnolor.one.exceptionhandling;

import com.garnolor.one.metadata.error.LogDetail;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;

/**
 * Error DTO handed to the client: code, reason, message and additional info; the log detail tells
 * how much of the failure is logged.
 */
@Getter
public class Error {

    private final String code;
    private final String reason;
    private final String message;
    private final Map<String, Object> additionalInfo;
    private final LogDetail logDetail;

    private Error(ErrorBuilder builder) {
        this.code = builder.code;
        this.reason = builder.reason;
        this.message = builder.message;
        // Copied before wrapping, so entries added to the builder after build do not reach this
        // error, and callers cannot modify the map.
        this.additionalInfo = Collections.unmodifiableMap(new LinkedHashMap<>(builder.additionalInfo));
        this.logDetail = builder.logDetail;
    }

    public static ErrorBuilder builder() {
        return new ErrorBuilder();
    }

    /**
     * A builder holding the values of this error.
     */
    public ErrorBuilder toBuilder() {
        // The additional info goes through putAll into the new builder's own map, so changes to
        // the new builder leave this error untouched.
        return builder().code(code).reason(reason).message(message).additionalInfo(additionalInfo).logDetail(logDetail);
    }

    public static class ErrorBuilder {
        private String code;
        private String reason;
        private String message;
        /**
         * Keeps insertion order; a repeated key replaces the earlier value but keeps its original
         * position.
         */
        private final Map<String, Object> additionalInfo = new LinkedHashMap<>();
        /**
         * Log detail defaults to full when never set.
         */
        private LogDetail logDetail = LogDetail.LOG_FULL;

        public ErrorBuilder code(String code) {
            this.code = code;
            return this;
        }

        public ErrorBuilder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public ErrorBuilder message(String message) {
            this.message = message;
            return this;
        }

        public ErrorBuilder additionalInfo(String key, Object value) {
            this.additionalInfo.put(key, value);
            return this;
        }

        public ErrorBuilder additionalInfo(Map<String, ?> additionalInfo) {
            // A null map adds nothing and leaves the entries already collected as they are.
            if (additionalInfo != null) {
                this.additionalInfo.putAll(additionalInfo);
            }
            return this;
        }

        public ErrorBuilder logDetail(LogDetail logDetail) {
            // Null resets the detail to full rather than storing null, so a built error's log
            // detail is never null.
            this.logDetail = logDetail == null ? LogDetail.LOG_FULL : logDetail;
            return this;
        }

        public Error build() {
            return new Error(this);
        }
    }
}
