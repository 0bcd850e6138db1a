/*
 * Reports a config method whose return type has no handler. The message names the type, method and
 * class, then lists each supported class name on its own line.
 */
package com.garnolor.one.metadata.plugin.config.exception;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.stream.Collectors;

public class IllegalReturnTypeException extends PluginConfigurationException {

    public IllegalReturnTypeException(Method method, Class<?> configClass, Set<Class<?>> supportedTypes) {
        super(String.format("Unknown return type: '%s' of method '%s' in '%s'.\nSupported types: \n%s", method.getReturnType(), method.getName(), configClass,
                supportedTypes.stream().map(Class::getName).collect(Collectors.joining("\n"))));
    }

}
