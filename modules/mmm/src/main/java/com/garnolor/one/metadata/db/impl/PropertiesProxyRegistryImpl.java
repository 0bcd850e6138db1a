/*
 * Keeps one properties proxy per shape type, creates it when it is registered, and looks it up by
 * shape class together with node.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.transaction.PropertiesProxyContainer;
import com.garnolor.one.metadata.md.intfc.transaction.PropertiesProxyRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ShapeType;

import java.util.HashMap;
import java.util.Map;

public class PropertiesProxyRegistryImpl implements PropertiesProxyRegistry, PropertiesProxyContainer {

    private final Map<ShapeType, Object> properties = new HashMap<>();

    @Override
    public <S> void registerProperties(ProxyFactory<S> proxyFactory) {
        ShapeType<S> shape = proxyFactory.getShape();
        // A second registration for the same shape is rejected and the first proxy stays in place.
        if (properties.containsKey(shape)) {
            throw new IllegalArgumentException(String.format("Proxy for properties '%s' already registered.", shape));
        }

        // The proxy is built once here, and every later lookup for this shape returns that same
        // instance.
        S proxy = proxyFactory.proxy();
        properties.put(shape, proxy);
    }

    @Override
    public <S> S getPropertiesProxy(Class<S> shapeClass, IMmdNode node) {
        Object proxy = properties.get(ShapeType.of(shapeClass, node));
        // A missing shape throws instead of returning null, so callers never receive an absent
        // proxy.
        if (proxy == null) {
            throw new IllegalArgumentException(String.format("Properties of shape '%s' not found.", shapeClass));
        }
        return (S) proxy;
    }

}
