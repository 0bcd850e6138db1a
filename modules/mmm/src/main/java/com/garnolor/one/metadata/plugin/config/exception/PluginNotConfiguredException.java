/*
 * Unchecked exception whose message names the plugin id that is not configured.
 */
package com.garnolor.one.metadata.plugin.config.exception;

public class PluginNotConfiguredException extends RuntimeException {

    public PluginNotConfiguredException(String pluginId) {
        super(String.format("Plugin '%s' not configured", pluginId));
    }

}
