/*
 * Signals that a shape declares methods that no proxy factory can serve. The message lists, one
 * per line, every description from the given factories, each prefixed with " * ", followed by each
 * unhandled method's signature.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;

@Getter
public class UnhandledMethodException extends InvalidProxyMappingException {

    /**
     * Kept so callers can inspect exactly which methods were refused.
     */
    private final List<Method> unhandledMethods;


    public UnhandledMethodException(Class shape, List<Method> unhandledMethods, Set<MethodProxyFactory> methodFactories) {
        super(String.format("Cannot handle all defined methods in shape %s. " +
                "Proxy can handle only: %n%s%nUnknown methods: %n%s", shape.getName(), descriptions(methodFactories), methods(unhandledMethods)));
        this.unhandledMethods = unhandledMethods;
    }

    private static String methods(List<Method> unhandledMethods) {
        return unhandledMethods.stream().map(Method::toString).collect(Collectors.joining("\n"));
    }

    private static String descriptions(Set<MethodProxyFactory> methodFactories) {
        return methodFactories.stream().flatMap(p -> p.getDescriptions().stream()).map(d -> " * " + d).collect(Collectors.joining("\n"));
    }
}
