/*
 * Raised when a raw property string fails to parse; the message names alias, value and type, and
 * the cause is kept.
 */
package com.garnolor.one.metadata.plugin.config.exception;

public class CannotParseValueException extends PluginConfigurationException {

    public CannotParseValueException(String alias, String value, String typeDescription, Throwable e) {
        super(String.format("Unable to parse property '%s' value '%s' as '%s'", alias, value, typeDescription), e);
    }

}
