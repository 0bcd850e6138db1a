/*
 * Wraps one JSON scalar (string, number, boolean or null) in a final field. Typed getters check
 * the held Java type, equality compares the held values, and toString emits JSON text. A single
 * shared NULL instance stands for null, and valueOf returns it for null input.
 */
package com.garnolor.one.client.json;

public class JsonSimple extends JsonElement {

    public static final JsonSimple NULL = new JsonSimple(null);

    private final Object value;

    /**
     * Private so that instances come from valueOf, which routes null to NULL.
     */
    private JsonSimple(Object value) {
        this.value = value;
    }

    @Override
    public boolean isJsonNull() {
        return value == null;
    }

    @Override
    public String getAsString() {
        // Null is returned as Java null instead of throwing, unlike the numeric and boolean
        // getters.
        if (value != null) {
            checkValue(String.class);
        }
        return (String) value;
    }

    @Override
    public int getAsInt() {
        checkValue(Number.class);
        // Any Number passes the check, so 1.9 gives 1, and a Long outside int range wraps
        // according to intValue.
        return ((Number) value).intValue();
    }

    @Override
    public long getAsLong() {
        checkValue(Number.class);
        return ((Number) value).longValue();
    }

    @Override
    public float getAsFloat() {
        checkValue(Number.class);
        return ((Number) value).floatValue();
    }

    @Override
    public double getAsDouble() {
        checkValue(Number.class);
        return ((Number) value).doubleValue();
    }

    @Override
    public boolean getAsBoolean() {
        checkValue(Boolean.class);
        return (Boolean) value;
    }

    /**
     * Separates a null value (IllegalStateException) from a wrong type (ClassCastException); for
     * example, getAsBoolean on the string "yes" throws ClassCastException.
     */
    private void checkValue(Class<?> cls) {
        if (value == null) {
            throw new IllegalStateException("cannot get null as "+cls.getName());
        } else if (! cls.isInstance(value)) {
            throw new ClassCastException("cannot get "+value.getClass().getName()+" as "+cls.getName());
        }
    }

    public static JsonSimple valueOf(Object value) {
        return value == null ? NULL : new JsonSimple(value);
    }

    @Override
    protected boolean equalsImpl(Object obj) {
        JsonSimple o = (JsonSimple) obj;
        // Held values are compared with equals, so Integer 1 and Long 1 are not equal.
        return value == null ? o.value == null : value.equals(o.value);
    }

    @Override
    public String toString() {
        if (value == null) {
            return "null";
        } else if (value instanceof String) {
            // Strings are re-quoted and escaped, while numbers fall through to their own toString.
            return JsonParse.quote((String) value);
        } else if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? "true" : "false";
        } else {
            return value.toString();
        }
    }

}
