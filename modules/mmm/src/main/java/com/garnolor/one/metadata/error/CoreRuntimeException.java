/*
 * Exceptions are made either through a constructor, where subclasses add info with the protected
 * additionalInfo methods, or through the builder, which copies its collected info into the built
 * exception. Info entries keep their insertion order. Supplier values are evaluated only when
 * getAdditionalInfo is called, and again on every call.
 */
package com.garnolor.one.metadata.error;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.Setter;

/**
 * Base of the server's own errors: a code, a reason, a message and additional info that the
 * exception mappers hand to the client. A value given as a {@link Supplier} is computed when read.
 */
public class CoreRuntimeException extends RuntimeException {

    @Getter
    private final String code;

    @Getter
    private final String reason;

    /**
     * Holds plain values and unevaluated Supplier objects side by side; LinkedHashMap allows null
     * values.
     */
    private final Map<String, Object> additionalInfo = new LinkedHashMap<>();

    /**
     * Defaults to full logging; a subclass or the builder can lower it.
     */
    @Getter
    @Setter
    private LogDetail logDetail = LogDetail.LOG_FULL;

    public CoreRuntimeException(String code, String reason, String message) {
        super(message);
        this.code = code;
        this.reason = reason;
    }

    public CoreRuntimeException(String code, String reason, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.reason = reason;
    }

    public static CoreRuntimeExceptionBuilder exception() {
        return new CoreRuntimeExceptionBuilder();
    }

    protected void additionalInfo(String key, Object value) {
        additionalInfo.put(key, value);
    }

    /**
     * Overload resolution picks this method for a Supplier argument, so the value is stored
     * unevaluated.
     */
    protected void additionalInfo(String key, Supplier<?> value) {
        additionalInfo.put(key, value);
    }

    public Map<String, Object> getAdditionalInfo() {
        Map<String, Object> result = new LinkedHashMap<>();
        // A new map is built on each call, so suppliers run every time and an exception from a
        // supplier escapes from this getter. A null value fails the instanceof test and is kept as
        // null.
        additionalInfo.forEach((key, value) -> result.put(key, value instanceof Supplier<?> supplier ? supplier.get() : value));
        return Collections.unmodifiableMap(result);
    }

    public static class CoreRuntimeExceptionBuilder {
        private String code;
        private String reason;
        private String message;
        private Throwable cause;
        private LogDetail logDetail = LogDetail.LOG_FULL;
        private final Map<String, Object> additionalInfo = new LinkedHashMap<>();

        public CoreRuntimeExceptionBuilder code(String code) {
            this.code = code;
            return this;
        }

        public CoreRuntimeExceptionBuilder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public CoreRuntimeExceptionBuilder message(String message) {
            this.message = message;
            return this;
        }

        public CoreRuntimeExceptionBuilder cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public CoreRuntimeExceptionBuilder logDetail(LogDetail logDetail) {
            this.logDetail = logDetail;
            return this;
        }

        /**
         * Stores the value as is; a Supplier passed here is still evaluated on read, because
         * getAdditionalInfo checks every value.
         */
        public CoreRuntimeExceptionBuilder additionalInfo(String key, Object value) {
            this.additionalInfo.put(key, value);
            return this;
        }

        public CoreRuntimeException build() {
            // The cause may be left null, and the builder's additional info is copied into the
            // exception only at this point.
            CoreRuntimeException exception = new CoreRuntimeException(code, reason, message, cause);
            exception.additionalInfo.putAll(additionalInfo);
            exception.setLogDetail(logDetail);
            return exception;
        }
    }
}
