/*
 * Null-object factory that supports no methods and gives no descriptions. Its handler throws
 * InvalidProxyMappingException on any call.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * This only exists as null-safe result, often used instead of null.
 */
public class NoopMethodProxyFactory implements MethodProxyFactory {

    @Override
    public Set<Method> getSupportedMethods() {
        return Collections.emptySet();
    }

    @Override
    public Collection<String> getDescriptions() {
        return Collections.emptySet();
    }

    @Override
    public InvocationHandler getHandler(ProxyContext context) {
        return (o, method, objects) -> {
            throw new InvalidProxyMappingException("NoopMethodProxyFactory should never be called.");
        };
    }

}
