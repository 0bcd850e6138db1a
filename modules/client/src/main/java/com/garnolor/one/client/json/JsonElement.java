/*
 * Common base of the JSON tree. Every typed getter throws ClassCastException unless a subclass
 * overrides it. Equality requires the same concrete class before it is delegated to equalsImpl.
 */
package com.garnolor.one.client.json;

public abstract class JsonElement {

    public abstract boolean isJsonNull();

    /**
     * Defaults to the element's JSON text; JsonSimple overrides this to return the raw string.
     */
    public String getAsString() {
        return toString();
    }

    public int getAsInt() {
        throw new ClassCastException(iseMsg(Integer.class));
    }

    public long getAsLong() {
        throw new ClassCastException(iseMsg(Long.class));
    }

    public float getAsFloat() {
        throw new ClassCastException(iseMsg(Float.class));
    }

    public double getAsDouble() {
        throw new ClassCastException(iseMsg(Double.class));
    }

    public boolean getAsBoolean() {
        throw new ClassCastException(iseMsg(Boolean.class));
    }

    public JsonObject getAsJsonObject() {
        throw new ClassCastException(iseMsg(JsonObject.class));
    }

    public JsonArray getAsJsonArray() {
        throw new ClassCastException(iseMsg(JsonArray.class));
    }

    private String iseMsg(Class<?> cls) {
        // The message names the runtime class, for example cannot get ...JsonArray as
        // java.lang.Integer.
        return "cannot get "+this.getClass().getName()+" as "+cls.getName();
    }

    @Override
    public boolean equals(Object obj) {
        // Requires an exact class match rather than instanceof, so subclasses never equal their
        // parent, and equalsImpl can cast without checking.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        return equalsImpl(obj);
    }

    protected abstract boolean equalsImpl(Object obj);

}
