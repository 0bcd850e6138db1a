package com.garnolor.one.metadata.plugin.config;

/**
 * This should be used as default config when an exception occurs during plugin configuration.
 * Errors are then propagated when this plugin is executed.
 */
public interface InvalidConfig {

    /**
     * Works as a check because only the proxy built by createInvalidConfig implements this
     * interface.
     */
    static boolean isInvalid(Object config) {
        return config instanceof InvalidConfig;
    }

}
