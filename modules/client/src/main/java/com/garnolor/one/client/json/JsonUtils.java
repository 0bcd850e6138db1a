/*
 * Reads one property from a JsonElement that may not be an object. Returns null instead of
 * throwing when the element is not a JsonObject, the property is absent, or it holds JSON null.
 */
package com.garnolor.one.client.json;

import java.util.function.Function;

import lombok.experimental.UtilityClass;

/**
 * Json helpers.
 */
@UtilityClass
public class JsonUtils {

    public static String getJsonProp(JsonElement obj, String name) {
        return getJsonProp(obj, name, JsonElement::getAsString);
    }

    /**
     * The getter decides the conversion, for example JsonElement::getAsInt, and its exceptions for
     * a wrong type still propagate.
     */
    public static <T> T getJsonProp(JsonElement obj, String name, Function<JsonElement, T> get) {
        if (! (obj instanceof JsonObject)) {
            return null;
        }
        JsonObject o = obj.getAsJsonObject();
        JsonElement elm = o.get(name);
        if (elm != null && ! elm.isJsonNull()) {
            return get.apply(elm);
        } else {
            return null;
        }
    }

}
