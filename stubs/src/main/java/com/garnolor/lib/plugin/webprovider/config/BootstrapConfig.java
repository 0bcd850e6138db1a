/*
 * Stand-in for the maker's web-provider plug-in library: the configuration handed to the web front-end when
 * it starts, one entry per key that a ConfigurationContributor adds.
 */
package com.garnolor.lib.plugin.webprovider.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BootstrapConfig {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void contribute(String key, Object data) {
        entries.put(key, data);
    }

    public Map<String, Object> getEntries() {
        return Collections.unmodifiableMap(entries);
    }
}
