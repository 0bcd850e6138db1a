/*
 * Binds parameterless shape methods that return IMmdProperty to properties resolved from the
 * shape's mapping. factoryFor scans the shape's public methods and keeps those that
 * isValidProperty accepts. It resolves each kept method through ProxyFactoryUtils.resolveProperty
 * with the "property" argument and stores a method-to-property map. Both handler kinds are a Proxy
 * that looks the invoked method up in that map, so no node, transaction or fetched data is
 * consulted at call time.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

/**
 * Factory for Shapes methods of type:
 * <p>
 * {@link IMmdProperty} property****()
 */
@Slf4j
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MmdPropertyProxyFactory implements MethodProxyFactory {

    @Getter
    protected final IMmdNode mmdNode;
    /**
     * Keys are exactly the methods reported by getSupportedMethods, and each value is the property
     * returned for that method.
     */
    protected final Map<Method, IMmdProperty> mappedProperties;

    @Override
    public InvocationHandler getHandler(ProxyContext context) {
        // The context is ignored because the answer depends only on the invoked method and the map
        // built at construction.
        return new Proxy();
    }

    @Override
    public InvocationHandler getEagerFetchHandler(FutureFetch.Node node, VersionRequirement versionRequirement, MdCoreShapingTransaction transaction) {
        return new Proxy();
    }

    @Override
    public Set<Method> getSupportedMethods() {
        return mappedProperties.keySet();
    }

    @Override
    public Collection<String> getDescriptions() {
        return Collections.singleton("IMmdProperty getters: `IMmdProperty property****()`");
    }

    /**
     * Rejects default, static and parameterized methods before resolving, so only abstract
     * no-argument getters are resolved at all.
     */
    public static boolean isValidProperty(Method method, IMmdMapping mapping) {
        if (method.isDefault()) {
            return false;
        }
        if ((method.getModifiers() & Modifier.STATIC) != 0) {
            return false;
        }
        if (method.getParameterCount() > 0) {
            return false;
        }
        IMmdProperty property = ProxyFactoryUtils.resolveProperty(mapping::getFieldMapping, method.getName(), "property");
        // A name that resolves to nothing in the mapping disqualifies the method.
        if (property == null) {
            return false;
        }
        // The getter must return the property itself.
        return method.getReturnType().equals(IMmdProperty.class);
    }

    /**
     * Creates a new factory for the given shape and mapping.
     *
     * @param mmdNode {@link IMmdNode} instance
     * @param mapping mapping of the shape
     */
    public static <S> MmdPropertyProxyFactory factoryFor(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {
        // Resolution runs a second time here, for the methods that already passed the filter's
        // non-null check, to keep the property value.
        Map<Method, IMmdProperty> resolvedMapping = new HashMap<>();
        Set<Method> methods = Arrays.stream(shape.getMethods())
                .filter(m -> isValidProperty(m, mapping))
                .collect(Collectors.toSet());

        for (Method method : methods) {
            IMmdProperty property = ProxyFactoryUtils.resolveProperty(mapping::getFieldMapping, method.getName(), "property");
            resolvedMapping.put(method, property);
        }
        return new MmdPropertyProxyFactory(mmdNode, resolvedMapping);
    }

    private class Proxy implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // A method absent from the map yields null rather than an exception.
            return mappedProperties.get(method);
        }
    }
}
