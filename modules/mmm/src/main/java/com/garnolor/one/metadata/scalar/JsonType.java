/*
 * Wraps a JSON value and keeps both its parsed tree and its text form together. Each factory fills
 * in the missing half with a relaxed mapper: it parses the text to build the tree, or writes the
 * tree out to get the text. A null input gives null rather than an instance.
 */
package com.garnolor.one.metadata.scalar;

import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and toString use only the text, so two instances built from the same JSON with
 * different spacing compare unequal.
 */
@EqualsAndHashCode(exclude = "jsonNode")
@ToString(exclude = "jsonNode")
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class JsonType {

    private final JsonNode jsonNode;
    private final String jsonString;

    /**
     * The original string is kept exactly as given and is not rewritten from the parsed tree;
     * malformed text becomes an IllegalArgumentException.
     */
    public static JsonType from(@Nullable String jsonString) {
        if (jsonString == null) {
            return null;
        }
        try {
            return new JsonType(MmdObjectMapper.relaxedJsonMapper().readTree(jsonString), jsonString);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Could not parse JSON", e);
        }
    }

    /**
     * The text here is the mapper's own serialization of the tree.
     */
    public static JsonType from(@Nullable final JsonNode jsonNode) {
        if (jsonNode == null) {
            return null;
        }
        try {
            return new JsonType(jsonNode, MmdObjectMapper.relaxedJsonMapper().writeValueAsString(jsonNode));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Could not parse JSON", e);
        }
    }

    public String asString() {
        return jsonString;
    }

    public JsonNode getJson() {
        return jsonNode;
    }

}
