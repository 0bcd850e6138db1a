/*
 * Static lookup from a getter's return type to the ConfigPropertyType that handles it, filled once
 * when the class is initialized.
 */
package com.garnolor.one.metadata.plugin.config.type;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ConfigPropertyTypeRegistry {

    /**
     * Registering a class again replaces the earlier handler, so the last registration for a class
     * wins.
     */
    protected static final Map<Class<?>, ConfigPropertyType> propertyTypesByReturnType = new HashMap<>();

    static {
        register(new IntegerConfigPropertyType());
        register(new LongConfigPropertyType());
        register(new MappingConfigPropertyType());
        register(new BooleanConfigPropertyType());
        register(new StringConfigPropertyType());
        register(new DoubleConfigPropertyType());
        register(new MmdNodeInstanceConfigPropertyType());
        register(new MmdNodeConfigPropertyType());

    }

    /**
     * Matches the class exactly and returns null when no handler is registered; supertypes and
     * implemented interfaces are not searched.
     */
    public static ConfigPropertyType findByReturnType(Class<?> clazz) {
        return propertyTypesByReturnType.get(clazz);
    }

    /**
     * Returns the map's live key set, not a copy, so later registrations show through.
     */
    public static Set<Class<?>> getSupportedTypes() {
        return propertyTypesByReturnType.keySet();
    }

    public static void register(ConfigPropertyType propertyType) {
        for (Class<?> clazz: propertyType.getSupportedTypes()) {
            propertyTypesByReturnType.put(clazz, propertyType);
        }
    }
}
