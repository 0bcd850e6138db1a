package com.garnolor.one.metadata.plugin;

/**
 * Configuration metadata of plugin.
 */
public interface ConfiguredPluginInfo {

    /**
     * Plugin identifier.
     *
     * @return plugin id
     */
    String getPluginId();

    /**
     * Configuration class.
     *
     * @return configuration class
     */
    Class<?> getConfigClass();

    /**
     * Single group flag.
     *
     * @return true if only single group is allowed.
     */
    boolean isSingleGroup();
}
