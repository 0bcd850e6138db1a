/*
 * Maps shape types to proxy factories and records each new shape class in the shared
 * SubNodeShapeContainer. Lookups do not read the map directly. They go through the container's
 * resolveFactoryForShape, which calls back into getFactoryInternal for exact matches. register
 * reports duplicates by returning false, and callers use that to stop further registration for a
 * shape they have already seen.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyFactoryContainer;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyFactoryRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ShapeType;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ProxyFactoryRegistryImpl implements ProxyFactoryRegistry, ProxyFactoryContainer {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ProxyFactoryRegistryImpl.class);

    private final SubNodeShapeContainer subNodeShapeContainer;

    private final Map<ShapeType<?>, ProxyFactory<?>> proxyFactories = new HashMap<>();

    @Override
    public <S> boolean register(ProxyFactory<S> proxyFactory) {
        ShapeType<S> shape = proxyFactory.getShape();
        // A duplicate is only logged at debug level and returns false, so the first factory
        // registered for a shape wins.
        if (proxyFactories.containsKey(shape)) {
            log.messageId("proxyFactoryAlreadyRegistered")
                    .param("shapeType", shape)
                    .debug();
            return false;
        }

        proxyFactories.put(shape, proxyFactory);

        // The shape class is added to the sub-type container only after its factory has been
        // stored, so duplicates never reach this point.
        subNodeShapeContainer.registerSubType(shape.getClazz());

        return true;
    }

    private <S> ProxyFactory<S> getFactoryInternal(Class<S> shapeClass, IMmdNode node) {
        // Exact-key lookup that returns null when nothing matches. It serves as the callback the
        // container uses during resolution.
        return (ProxyFactory<S>) proxyFactories.get(ShapeType.of(shapeClass, node));
    }

    @Override
    public <S> ProxyFactory<S> getFactory(Class<S> shapeClass, IMmdNode node) {
        // The container decides how the shape class and node are resolved, and an empty result
        // becomes an IllegalArgumentException naming both.
        return subNodeShapeContainer.resolveFactoryForShape(shapeClass, node, this::getFactoryInternal)
                .orElseThrow(() -> factoryNotFound(shapeClass, node));
    }

    @Override
    public <S> ProxyFactory<S> getFactory(Class<S> shapeClass, FutureFetch.Node node) {
        // A fetched node is resolved through its concrete type.
        return getFactory(shapeClass, node.getConcreteType());
    }

    private <S> IllegalArgumentException factoryNotFound(Class<S> shapeClass, IMmdNode node) {
        return new IllegalArgumentException(String.format("ProxyFactory for shape '%s' and node %s not found.", shapeClass, node));
    }

}
