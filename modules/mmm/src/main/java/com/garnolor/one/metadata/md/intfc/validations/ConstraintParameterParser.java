/*
 * Reads validator parameters from a raw property map, casts them to the expected type and converts
 * strings to enums. Any missing or bad value becomes an IllegalArgumentException that names the
 * parameter and the validator's type and id. Every public getter goes through getAndCast, which
 * applies the mandatory check and the default. validate and throwError build the error text and
 * are public, so callers can add checks of their own.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

@AllArgsConstructor(staticName = "of")
public class ConstraintParameterParser {

    private String id;
    private String type;

    private Map<String, Object> properties;

    public String getStringMandatory(String name) {
        return getAndCast(name, true, String.class, null);
    }

    public String getStringOptional(String name, String defaultValue) {
        return getAndCast(name, false, String.class, defaultValue);
    }

    public <E extends Enum<E>> E getEnumMandatory(String name, Class<E> clazz) {
        final String value = getAndCast(name, true, String.class, null);
        return toEnum(name, value, clazz);
    }

    public <E extends Enum<E>> E getEnumOptional(String name, Class<E> clazz) {
        final String value = getAndCast(name, false, String.class, null);
        if (value != null) {
            return toEnum(name, value, clazz);
        }
        return null;
    }

    public List<String> getListOfStringMandatory(String name) {
        Collection<?> value = getAndCast(name, true, Collection.class, null);
        // An empty collection passes this check, while a null element fails it.
        validate(name, "Must be list of Strings.", () -> value.stream().allMatch(o -> o instanceof String));
        return value.stream().map(o -> (String) o).collect(Collectors.toList());
    }

    /**
     * Tries the exact constant name first, then its English upper-case form, so "warn" matches a
     * constant WARN. If neither exists, the error lists all constants. throwError always throws,
     * so the final return is never reached.
     */
    private <E extends Enum<E>> E toEnum(String name, String value, Class<E> clazz) {
        try {
            return Enum.valueOf(clazz, value);
        } catch (IllegalArgumentException e) {
            try {
                return Enum.valueOf(clazz, value.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException illegalArgumentException) {
                throwError(name, String.format("Allowed values %s", Arrays.toString(clazz.getEnumConstants())));
            }
        }
        return null;
    }

    private <T> T getAndCast(String name, boolean mandatory, Class<T>
            clazz, T defaultValue) {
        final Object value = properties.get(name);
        if (value != null){
            // A present value of the wrong type throws ClassCastException here, not the formatted
            // configuration error.
            return clazz.cast(value);
        }
        validate(name, "Parameter is mandatory.", () -> !mandatory);
        return defaultValue;
    }

    public void throwError(String paramName, String message) {
        throw new IllegalArgumentException(String.format("Invalid validator configuration. " +
                "Parameter %s of validator %s id:(%s). %s", paramName, type, id, message));
    }

    public void validate(String paramName, String message, Supplier<Boolean> valid) {
        if (!valid.get()) {
            throwError(paramName, message);
        }
    }
}
