package com.garnolor.one.metadata.mmd.config;

import java.util.Collections;
import java.util.Map;

import lombok.Data;

/**
 * The value provider of a property: the provider type, an optional name and its properties.
 */
@Data
public class MmdValueProviderConfig {

    private String type;

    private String name;

    /**
     * Defaults to an immutable empty map when no properties are given.
     */
    private Map<String, Object> valueProviderProperties = Collections.emptyMap();
}
