/*
 * Holds named GraphQL values in insertion order and renders them as name:value pairs. Braces are
 * used by default, or a caller-supplied delimiter spec such as "(,)" for arguments.
 */
package com.garnolor.one.client.gql;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL object value.
 */
public class GQLObjectValue extends GQLValue {

    private final Map<String, GQLValue> values = new LinkedHashMap<>();

    public GQLObjectValue addValue(String name, Object value) {
        // Reusing a name replaces the value but keeps the name's original position in the
        // LinkedHashMap.
        values.put(name, makeValue(value));
        return this;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    protected void collectVariables(Collection<GQLVariable> vars) {
        values.values().forEach(val -> val.collectVariables(vars));
    }

    protected String getAsString(String delim) {
        GQLListBuilder out = new GQLListBuilder(delim);
        for (Map.Entry<String, GQLValue> me : values.entrySet()) {
            // Key, colon and rendered value go in as one list item, so separators fall only
            // between pairs.
            out.append(me.getKey(), ":", me.getValue().getAsString());
        }
        return out.toString();
    }

    @Override
    public String getAsString() {
        return getAsString("{,}");
    }

}
