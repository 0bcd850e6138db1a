package com.garnolor.one.metadata.mmd.config;

import java.util.Collections;
import java.util.Map;

import lombok.Data;

/**
 * A plugin applied to the model or to a node: whether it is enabled, its mappings per node name
 * and its configuration groups.
 */
@Data
public class MmdPluginApplicationConfig implements NamedConfig {

    private String name;

    /**
     * A plugin that does not state enabled is enabled.
     */
    private boolean enabled = true;

    /**
     * Keyed by node name; empty by default.
     */
    private Map<String, Map<String, String>> mappings = Collections.emptyMap();

    private Map<String, MmdPluginConfigurationConfig> configuration = Collections.emptyMap();
}
