/*
 * Bridges Jackson and this package's own JSON tree. Text or streams are parsed with a shared
 * ObjectMapper into JsonNode, then converted recursively into JsonObject, JsonArray and
 * JsonSimple. Parse and write failures are rethrown as JsonException, with the source text
 * attached when the input is a string. quote reuses the Jackson TextNode to produce an escaped
 * JSON string literal, which JsonObject and JsonSimple use when serialising.
 */
package com.garnolor.one.client.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.fasterxml.jackson.databind.node.ValueNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public class JsonParse {

    /**
     * A Jackson ObjectMapper can be shared across threads once configured, so one static instance
     * serves every call.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String write(Object source) {
        try {
            return MAPPER.writeValueAsString(source);
        } catch (JsonProcessingException e) {
            // The Jackson processing error becomes an unchecked JsonException with no source text.
            throw new JsonException(null, "Json write failed", e);
        }
    }

    public static JsonElement read(InputStream stream) {
        // A top-level JSON null yields Java null rather than JsonSimple.NULL, through
        // createElement.
        return createElement(readNode(stream));
    }

    public static JsonElement read(String source) {
        return createElement(readNode(source));
    }

    public static JsonObject readObject(String source) {
        JsonNode node = readNode(source);
        // The node type is checked before the cast, so non-object input fails with a JsonException
        // that names it, for example "JsonNode ARRAY is not an object node".
        if (node.isObject()) {
            return createObject((ObjectNode) node);
        } else {
            throw new JsonException(source, "JsonNode "+node.getNodeType()+" is not an object node");
        }
    }

    public static JsonArray readArray(String source) {
        JsonNode node = readNode(source);
        if (node.isArray()) {
            return createArray((ArrayNode) node);
        } else {
            throw new JsonException(source, "JsonNode "+node.getNodeType()+" is not an array node");
        }
    }

    public static String quote(String value) {
        // TextNode.toString emits the value as a quoted, escaped JSON string, so a"b becomes
        // "a\"b".
        return new TextNode(value).toString();
    }

    private static JsonNode readNode(InputStream stream) {
        try {
            return MAPPER.readTree(stream);
        } catch (IOException e) {
            throw new JsonException(null, "Json parse failed", e);
        }
    }

    private static JsonNode readNode(String source) {
        try {
            return MAPPER.readTree(source);
        } catch (IOException e) {
            // The original text is passed to JsonException along with the Jackson cause.
            throw new JsonException(source, "Json parse failed", e);
        }
    }

    private static JsonElement createElement(JsonNode node) {
        if (node.isObject()) {
            return createObject((ObjectNode) node);
        } else if (node.isArray()) {
            return createArray((ArrayNode) node);
        } else if (node.isNull()) {
            // JSON null maps to Java null, so parsed arrays and objects hold null entries rather
            // than JsonSimple.NULL.
            return null;
        } else {
            return createSimple((ValueNode) node);
        }
    }

    private static JsonSimple createSimple(ValueNode node) {
        if (node.isNull()) {
            return JsonSimple.NULL;
        } else if (node.isTextual()) {
            return JsonSimple.valueOf(node.asText());
        } else if (node.isBoolean()) {
            return JsonSimple.valueOf(node.asBoolean());
        } else if (node.isNumber()) {
            // numberValue keeps the Number type that Jackson chose, for example Integer for 5,
            // Long for integers beyond int range and Double for 1.5. JsonSimple equality therefore
            // also depends on those types.
            return JsonSimple.valueOf(node.numberValue());
        } else {
            // Other scalar node kinds, such as binary or POJO nodes, are rejected with
            // IllegalStateException.
            throw new IllegalStateException("unsupported json value type "+node.getNodeType()+", value="+node.toString());
        }
    }

    private static JsonObject createObject(ObjectNode node) {
        JsonObject out = new JsonObject();
        // Fields are copied in Jackson's order, which the LinkedHashMap in JsonObject preserves.
        Iterator<Map.Entry<String, JsonNode>> it = node.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> me = it.next();
            out.put(me.getKey(), createElement(me.getValue()));
        }
        return out;
    }

    private static JsonArray createArray(ArrayNode node) {
        JsonArray out = new JsonArray();
        Iterator<JsonNode> it = node.elements();
        while (it.hasNext()) {
            out.add(createElement(it.next()));
        }
        return out;
    }

}
