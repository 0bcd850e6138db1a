package com.garnolor.one.metadata.plugin.config.exception;

/**
 * Base of the checked errors found while reading a plugin's configuration interface and values.
 */
public class PluginConfigurationException extends Exception {

    /**
     * The exception is checked, so ConfigProxy declares it internally and wraps it in
     * PluginConfigurationFailedException at its public methods.
     */
    public PluginConfigurationException(String message) {
        super(message);
    }

    public PluginConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }

}
