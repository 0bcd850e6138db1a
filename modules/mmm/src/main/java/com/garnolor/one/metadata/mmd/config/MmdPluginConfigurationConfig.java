/*
 * Holds a plugin's string properties and named string-to-string mappings; both default to
 * immutable empty maps, so assign new maps instead of adding entries.
 */
package com.garnolor.one.metadata.mmd.config;

import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginConfiguration;

import java.util.Collections;
import java.util.Map;

import lombok.Data;

@Data
public class MmdPluginConfigurationConfig implements IMmdPluginConfiguration {
    private Map<String, String> properties = Collections.emptyMap();
    private Map<String, Map<String, String>> mappings = Collections.emptyMap();
}
