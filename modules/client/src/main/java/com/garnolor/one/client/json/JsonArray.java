/*
 * Ordered, growable JSON array of JsonElement items that supports indexed access, iteration and
 * structural equality, and serialises itself as compact JSON.
 */
package com.garnolor.one.client.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonArray extends JsonElement implements Iterable<JsonElement> {

    private final List<JsonElement> data = new ArrayList<>();

    public JsonArray add(JsonElement item) {
        // Items may be null, as JsonParse stores null for JSON null entries; toString then writes
        // them as null.
        data.add(item);
        return this;
    }

    @Override
    public boolean isJsonNull() {
        return false;
    }

    @Override
    public JsonArray getAsJsonArray() {
        return this;
    }

    public int size() {
        return data.size();
    }

    public JsonElement get(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from the backing list.
        return data.get(index);
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return data.iterator();
    }

    @Override
    protected boolean equalsImpl(Object obj) {
        // The cast holds because JsonElement.equals has already checked for the exact same class.
        return data.equals(((JsonArray) obj).data);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder().append('[');
        boolean s = false;
        for (JsonElement item : data) {
            if (s) {
                out.append(',');
            }
            out.append(item);
            s = true;
        }
        return out.append(']').toString();
    }

}
