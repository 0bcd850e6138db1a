/*
 * Ordered JSON object that maps names to JsonElement values. put wraps plain Java values through
 * JsonSimple.valueOf, and lookups return null for absent names. toString writes compact JSON,
 * quoting keys through JsonParse.quote.
 */
package com.garnolor.one.client.json;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonObject extends JsonElement implements Iterable<Map.Entry<String, JsonElement>> {

    private final Map<String, JsonElement> data = new LinkedHashMap<>();

    public JsonObject put(String name, JsonElement value) {
        // A repeated name overwrites the value but keeps the position of its first insertion.
        data.put(name, value);
        return this;
    }

    /**
     * Values that are not a JsonElement, including null, become JsonSimple, with null mapped to
     * the shared NULL instance.
     */
    public JsonObject put(String name, Object value) {
        if (value instanceof JsonElement) {
            data.put(name, (JsonElement) value);
        } else {
            data.put(name, JsonSimple.valueOf(value));
        }
        return this;
    }

    @Override
    public boolean isJsonNull() {
        return false;
    }

    @Override
    public JsonObject getAsJsonObject() {
        return this;
    }

    @Override
    public Iterator<Map.Entry<String, JsonElement>> iterator() {
        return data.entrySet().iterator();
    }

    public JsonElement get(String name) {
        return data.get(name);
    }

    public JsonObject getAsJsonObject(String name) {
        // Returns null when the name is missing or mapped to null. Throws ClassCastException when
        // the name holds another element type.
        return (JsonObject) get(name);
    }

    public JsonArray getAsJsonArray(String name) {
        return (JsonArray) get(name);
    }

    @Override
    protected boolean equalsImpl(Object obj) {
        // The cast holds because JsonElement.equals checks the exact class first.
        return data.equals(((JsonObject) obj).data);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder().append('{');
        boolean s = false;
        for (Map.Entry<String, JsonElement> me : data.entrySet()) {
            if (s) {
                out.append(',');
            }
            // Keys go through the Jackson quoting, so quotes and control characters are escaped;
            // values rely on their own toString.
            out.append(JsonParse.quote(me.getKey())).append(':').append(me.getValue());
            s = true;
        }
        return out.append('}').toString();
    }

}
