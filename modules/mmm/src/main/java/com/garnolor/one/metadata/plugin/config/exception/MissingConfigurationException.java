/*
 * Fixed-message exception saying the plugin has no configuration and at least one group is
 * expected.
 */
package com.garnolor.one.metadata.plugin.config.exception;

public class MissingConfigurationException extends PluginConfigurationException {
    public MissingConfigurationException() {
        super("No configuration found for plugin. Expected at least 1 configuration group.");
    }
}
