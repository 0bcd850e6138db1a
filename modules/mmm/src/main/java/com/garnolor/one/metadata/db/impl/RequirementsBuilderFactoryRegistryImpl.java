/*
 * Stores requirements builder factories by shape type and records each shape class in the shared
 * SubNodeShapeContainer. A lookup resolves a factory through the container, then creates a builder
 * from it. The builder receives the container's sorted sub shapes of that factory's class and a
 * function that fetches any registered factory by shape type.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.md.intfc.transaction.RequirementsBuilderFactoryContainer;
import com.garnolor.one.metadata.md.intfc.transaction.RequirementsBuilderFactoryRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.RequirementsBuilderFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ShapeType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RequirementsBuilderFactoryRegistryImpl implements RequirementsBuilderFactoryRegistry, RequirementsBuilderFactoryContainer {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(RequirementsBuilderFactoryRegistryImpl.class);

    private final SubNodeShapeContainer subNodeShapeContainer;

    private final Map<ShapeType<?>, RequirementsBuilderFactory<?>> factories = new HashMap<>();

    @Override
    public <S> void registerRequirementBuilder(RequirementsBuilderFactory<S> factory) {
        ShapeType<S> shape = factory.getShape();
        // Unlike ProxyFactoryRegistryImpl, a duplicate is only traced and then replaced, so the
        // last factory registered for a shape wins.
        if (factories.containsKey(shape)) {
            log.messageId("RequirementsBuilderFactoryAlreadyRegistered")
                    .param("shapeType", shape)
                    .trace();
        }

        factories.put(shape, factory);

        subNodeShapeContainer.registerSubType(shape.getClazz());
    }

    private <S> RequirementsBuilderFactory<S> getFactoryInternal(Class<S> shapeClass, IMmdNode node) {
        return (RequirementsBuilderFactory<S>) factories.get(ShapeType.of(shapeClass, node));
    }

    @Override
    public <S> RequirementsBuilder<S> getRequirementsBuilderFactory(Class<S> shapeClass, IMmdNode node) {
        // Resolution works as in the proxy factory registry. A found factory is turned into a
        // builder at once, and an empty result throws IllegalArgumentException.
        return subNodeShapeContainer.resolveFactoryForShape(shapeClass, node, this::getFactoryInternal)
                .map(this::getBuilder)
                .orElseThrow(() -> factoryNotFound(shapeClass, node));
    }

    private <S> RequirementsBuilder<S> getBuilder(RequirementsBuilderFactory<S> factory) {
        // Sub shapes of this factory's class come from the container in its sorted order, and
        // factories::get lets the builder read factories for other shapes directly from the map.
        List<Class<S>> shapes = subNodeShapeContainer.getSortedSubShapes(factory.getShape().getClazz());
        return factory.createBuilder(shapes, factories::get);
    }

    private <S> IllegalArgumentException factoryNotFound(Class<S> shapeClass, IMmdNode node) {
        return new IllegalArgumentException(String.format("RequirementsBuilderFactory for shape '%s' and node %s not found.", shapeClass, node));
    }

}
