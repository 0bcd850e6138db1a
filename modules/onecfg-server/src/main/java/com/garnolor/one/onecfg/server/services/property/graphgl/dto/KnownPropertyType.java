/*
 * Property value types whose JSON form is the lowercase name, mapped both ways through namesMap.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum KnownPropertyType {
    STRING,
    NUMBER,
    BOOLEAN,
    ;

    private static Map<String, KnownPropertyType> namesMap = Map.of(
            "string", STRING,
            "number", NUMBER,
            "boolean", BOOLEAN
    );

    @JsonCreator
    public static KnownPropertyType forValue(String value) {
        // The input is lowercased before lookup, so "Number" and "NUMBER" both give NUMBER, and a
        // name missing from the map gives null.
        return namesMap.get(StringUtils.lowerCase(value));
    }

    @JsonValue
    public String toValue() {
        // Scans namesMap in reverse, so NUMBER serializes as "number"; every constant has an
        // entry.
        return namesMap
                .entrySet()
                .stream()
                .filter(e -> e.getValue() == this)
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
    }

}
