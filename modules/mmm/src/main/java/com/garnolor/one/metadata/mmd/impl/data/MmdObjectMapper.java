/*
 * Holds two shared Jackson mappers: a default JsonMapper and a relaxed one that accepts comments,
 * single quotes, unquoted field names, trailing commas, leading zeros and other lenient syntax.
 * The builder is public so callers can add modules while keeping the same read features, as the
 * reader config loader does.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import lombok.SneakyThrows;
import lombok.experimental.UtilityClass;

/**
 * Specialized {@link ObjectMapper} for reading MMD metadata. Ensures that the mapper
 * has properties set up properly
 */
@UtilityClass
public class MmdObjectMapper {

    private static final ObjectMapper JSON_MAPPER = new JsonMapper();

    /**
     * Built once at class load; a configured ObjectMapper can be shared between threads for
     * reading and writing.
     */
    private static final ObjectMapper RELAXED_JSON_MAPPER = relaxedJsonMapperBuilder().build();

    /**
     * Returns a fresh builder on each call, so modules added by one caller never reach the shared
     * relaxed mapper.
     */
    public static JsonMapper.Builder relaxedJsonMapperBuilder() {
        return JsonMapper
            .builder()
            .enable(
                JsonReadFeature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER,
                JsonReadFeature.ALLOW_JAVA_COMMENTS,
                JsonReadFeature.ALLOW_LEADING_ZEROS_FOR_NUMBERS,
                JsonReadFeature.ALLOW_SINGLE_QUOTES,
                JsonReadFeature.ALLOW_UNESCAPED_CONTROL_CHARS,
                JsonReadFeature.ALLOW_TRAILING_COMMA,
                JsonReadFeature.ALLOW_UNQUOTED_FIELD_NAMES
            );
    }

    /**
     * Returns the default JSON mapper.
     */
    public static ObjectMapper jsonMapper() {
        return JSON_MAPPER;
    }

    public static ObjectMapper relaxedJsonMapper() {
        return RELAXED_JSON_MAPPER;
    }

    /**
     * Makes a copy of the passed bean through JSON serialization
     */
    @SneakyThrows
    public static <T> T copy(T beanSerializableToJson, Class<T> c) {
        // Deep copy by writing the bean to bytes and reading them back as c; only what the relaxed
        // mapper serializes survives, and any IOException is rethrown unchecked through
        // SneakyThrows.
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            relaxedJsonMapper().writeValue(out, beanSerializableToJson);
            try (ByteArrayInputStream src = new ByteArrayInputStream(out.toByteArray())) {
                return relaxedJsonMapper().readValue(src, c);
            }
        }
    }
}
