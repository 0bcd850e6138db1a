/*
 * Holds one proxy factory per shape type, keyed by the shape each factory reports, and finds
 * factories by a shape class plus node. Registration rejects a second factory for an equal shape.
 * Lookup builds the key with ShapeType.of and throws IllegalArgumentException when nothing
 * matches, so getBuilderFactory never returns null.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.transaction.BuilderProxyFactoryContainer;
import com.garnolor.one.metadata.md.intfc.transaction.BuilderProxyFactoryRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ShapeType;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class BuilderProxyFactoryRegistryImpl implements BuilderProxyFactoryRegistry, BuilderProxyFactoryContainer {
    private final Map<ShapeType<?>, ProxyFactory<?>> proxyFactories = new HashMap<>();

    @Override
    public <S> void registerBuilder(ProxyFactory<S> proxyFactory) {
        ShapeType<S> shape = proxyFactory.getShape();

        // Relies on ShapeType equality; the check runs before put, so the first registered factory
        // stays.
        if (proxyFactories.containsKey(shape)) {
            throw new IllegalArgumentException(String.format("ProxyFactory for shape '%s' already registered.", shape));
        }
        proxyFactories.put(shape, proxyFactory);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private <S> ProxyFactory<S> getFactoryInternal(Class<S> shapeClass, IMmdNode node) {
        // The unchecked cast holds because registerBuilder stores each factory under the shape it
        // reports itself, so a matching key maps to a ProxyFactory of the same type.
        return (ProxyFactory<S>) proxyFactories.get(ShapeType.of(shapeClass, node));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S> ProxyFactory<S> getBuilderFactory(Class<S> shapeClass, IMmdNode node) {
        // A missing factory becomes an exception naming both the shape class and the node.
        Optional<? extends ProxyFactory<S>> optFactory = Optional.ofNullable(getFactoryInternal(shapeClass, node));
        return optFactory.orElseThrow(() -> factoryNotFound(shapeClass, node));
    }

    private <S> IllegalArgumentException factoryNotFound(Class<S> shapeClass, IMmdNode node) {
        return new IllegalArgumentException(String.format("ProxyFactory for shape '%s' and node %s not found.", shapeClass, node));
    }
}
