/*
 * Thrown by the base parse when a property string is absent, naming the alias and expected type.
 */
package com.garnolor.one.metadata.plugin.config.exception;

public class MissingConfigurationPropertyException extends PluginConfigurationException {

    public MissingConfigurationPropertyException(String propertyName, String typeDescription) {
        super(String.format("Missing plugin configuration property: '%s' of type '%s'", propertyName, typeDescription));
    }

}
