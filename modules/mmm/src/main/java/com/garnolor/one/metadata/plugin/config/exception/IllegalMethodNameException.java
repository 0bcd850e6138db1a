/*
 * Thrown when no property name can be derived from a method; the message lists each
 * BeanUtils.GETTER_PREFIXES entry, comma-separated.
 */
package com.garnolor.one.metadata.plugin.config.exception;

import com.garnolor.one.metadata.plugin.config.BeanUtils;

public class IllegalMethodNameException extends PluginConfigurationException {

    public IllegalMethodNameException(String methodName) {
        super(String.format("Unable to get property name from method name '%s'. Supported prefixes : '%s'", methodName, String.join(", ", BeanUtils.GETTER_PREFIXES)));
    }

}
