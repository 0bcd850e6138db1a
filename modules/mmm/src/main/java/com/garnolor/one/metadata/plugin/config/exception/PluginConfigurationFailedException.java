/*
 * Unchecked wrapper for a failed plugin group configuration. The message embeds
 * cause.getMessage(), so cause must be non-null.
 */
package com.garnolor.one.metadata.plugin.config.exception;

public class PluginConfigurationFailedException extends RuntimeException {

    public PluginConfigurationFailedException(String pluginId, String group, Throwable cause) {
        super(String.format("Configuration of plugin '%s', group: '%s' failed: '%s'", pluginId, group, cause.getMessage()), cause);
    }

}
