/*
 * Converts a LoggingContext to a JSON string and back by copying its correlation id, authenticated
 * user and property map through the private Context holder, which one shared Jackson mapper writes
 * and reads. Jackson processing failures in either direction are rethrown as an unchecked
 * RuntimeException wrapping the original exception.
 */
package com.garnolor.one.metadata.utils;

import com.garnolor.lib.logging.context.LoggingContext;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.UtilityClass;
import lombok.val;

/**
 * A util class for serialization and deserialization {@link LoggingContext} to/from String.
 */
@UtilityClass
public class LoggingContextUtil {

    /**
     * Created once with default settings and reused by both methods.
     */
    private final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Serialize context to string
     */
    public String serializeContext(LoggingContext context) {
        try {
            // Only these three values go into the JSON, and deserializeContext restores exactly
            // these three.
            return MAPPER.writeValueAsString(Context.builder()
                    .correlationId(context.getCorrelationId())
                    .authenticatedUser(context.getAuthenticatedUser())
                    .properties(context.getProperties())
                    .build());
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deserialize string to loggingContext
     */
    public LoggingContext deserializeContext(String context) {
        try {
            val contextObject = MAPPER.readValue(context, Context.class);
            // A new LoggingContext is filled from the parsed holder; a field absent from the JSON
            // stays null on the holder and is set as null here.
            val loggingContext = new LoggingContext();
            loggingContext.setCorrelationId(contextObject.getCorrelationId());
            loggingContext.setAuthenticatedUser(contextObject.getAuthenticatedUser());
            loggingContext.setProperties(contextObject.getProperties());
            return loggingContext;
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Lombok supplies the no-arg constructor and setters Jackson uses when reading, the getters it
     * uses when writing, and the builder used in serializeContext.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    private static class Context {
        private String correlationId;
        private String authenticatedUser;
        private Map<String, String> properties;
    }
}
