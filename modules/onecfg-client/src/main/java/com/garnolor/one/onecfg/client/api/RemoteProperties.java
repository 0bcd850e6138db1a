/*
 * Holds a set of property name/value pairs together with its version string, as built from a
 * server response.
 */
package com.garnolor.one.onecfg.client.api;

import lombok.Builder;
import lombok.Getter;

import java.util.Collections;
import java.util.Map;

public class RemoteProperties {
    private final Map<String, String> properties;

    /**
     * Wraps the stored map on each call, so callers cannot modify it; a null map makes this throw
     * NullPointerException.
     */
    public Map<String, String> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    @Getter
    private final String version;

    @Builder
    public RemoteProperties(Map<String, String> properties, String version) {
        this.properties = properties;
        this.version = version;
    }
}
