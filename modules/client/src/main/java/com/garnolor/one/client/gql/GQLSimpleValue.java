package com.garnolor.one.client.gql;

import com.garnolor.one.client.json.JsonParse;

/**
 * GraphQL scalar or enum value: null, numbers and booleans as they are, enum constants by name,
 * anything else as a quoted string.
 */
public class GQLSimpleValue extends GQLValue {

    private final Object value;

    public GQLSimpleValue(Object value) {
        this.value = value;
    }

    @Override
    public String getAsString() {
        // String.valueOf turns a null value into the literal null, which GraphQL reads as a null
        // value.
        if (value == null || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return JsonParse.quote(value.toString());
    }

}
