package com.garnolor.one.profiling.linear.core.feature.result;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The result of one profiling feature. Written to JSON with its type name (the simple class name
 * of the result, registered by the result configurers) in the "type" property.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes(@JsonSubTypes.Type(value = ProfilingResult.UnknownResult.class, name = "UnknownResult"))
public interface ProfilingResult {

    String getStatisticsName();

    /**
     * Stands for a feature that produced no result (no processor, or no usable source result).
     */
    final class UnknownResult implements ProfilingResult {
        /**
         * This is the only instance, because the constructor is private.
         */
        public static final UnknownResult INSTANCE = new UnknownResult();

        private UnknownResult() {
        }

        /**
         * Reading an UnknownResult from JSON returns this shared instance instead of constructing
         * a new one.
         */
        @JsonCreator
        public static UnknownResult getInstance() {
            return INSTANCE;
        }

        @Override
        public String getStatisticsName() {
            return "Unknown";
        }
    }
}
