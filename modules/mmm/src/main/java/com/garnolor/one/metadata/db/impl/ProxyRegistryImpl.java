/*
 * Combines four registries behind one object through Lombok @Delegate, so register,
 * registerProperties, registerBuilder, registerRequirementBuilder and their lookups are exposed
 * directly on this class. The proxy factory registry and the requirements builder registry share
 * one SubNodeShapeContainer, so sub-types recorded by either are visible to both.
 * createAndRegisterFactoriesFrom registers in this order: the main factory, its requirements
 * builder, its sub shapes (recursively), then the properties and builder proxies named by
 * annotations.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.RequirementsBuilderFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.WithBuilder;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.WithProperties;

import lombok.experimental.Delegate;

public class ProxyRegistryImpl implements ProxyRegistry, ProxyContainer {

    /**
     * This field is declared before the delegates that take it, because Java runs field
     * initializers in text order and otherwise they would receive null.
     */
    private final SubNodeShapeContainer subNodeShapeContainer = new SubNodeShapeContainer();

    @Delegate
    ProxyFactoryRegistryImpl proxyFactoryRegistry = new ProxyFactoryRegistryImpl(subNodeShapeContainer);

    @Delegate
    PropertiesProxyRegistryImpl propertiesProxyRegistry = new PropertiesProxyRegistryImpl();

    @Delegate
    BuilderProxyFactoryRegistryImpl builderProxyFactoryRegistry = new BuilderProxyFactoryRegistryImpl();

    @Delegate
    RequirementsBuilderFactoryRegistryImpl requirementsBuilderFactoryRegistry = new RequirementsBuilderFactoryRegistryImpl(subNodeShapeContainer);

    @Override
    public void createAndRegisterFactoriesFrom(IMmdNode mmdNode, Class<?> shapeClass, IMmdMapping mapping) {
        ProxyFactory<?> factory = ProxyFactory.factoryFor(shapeClass, mmdNode, mapping);

        //in case the main factory is already registered, return
        if (!register(factory)) {
            // The early return also ends recursion through registerSubShapes when a shape is
            // reached again, and it keeps registerProperties from throwing on a repeated shape.
            return;
        }

        // Reached only for a newly accepted main factory. Its requirements builder is stored in
        // the shared registry.
        registerRequirementBuilder(RequirementsBuilderFactory.requirementsBuilderFactoryFor(shapeClass, mmdNode, mapping));

        registerSubShapes(factory);

        // WithProperties is optional. When it is present, its value class becomes a properties
        // proxy registered for the same node and mapping.
        WithProperties withProperties = shapeClass.getAnnotation(WithProperties.class);
        if (withProperties != null) {
            Class<?> propertiesShape = withProperties.value();
            ProxyFactory<?> propertiesFactory = ProxyFactory.propertiesFactoryFor(propertiesShape, mmdNode, mapping);
            registerProperties(propertiesFactory);
        }

        WithBuilder withBuilder = shapeClass.getAnnotation(WithBuilder.class);
        if (withBuilder != null) {
            Class builderShape = withBuilder.value();
            // The builder factory also receives the main shape class along with the builder shape.
            ProxyFactory<?> builderFactory = ProxyFactory.builderFactoryFor(builderShape, mmdNode, mapping, shapeClass);
            registerBuilder(builderFactory);
        }
    }

    private void registerSubShapes(ProxyFactory<?> factory) {
        // Each sub shape is registered with its discriminator as the node and a NoMapping built
        // from that discriminator, then goes through this same method.
        factory.getSubShapes().forEach(subShape -> createAndRegisterFactoriesFrom(
                subShape.getDiscriminator(),
                subShape.getClazz(),
                new ProxyFactoryRegistrar.NoMapping(subShape.getDiscriminator())
        ));
    }

}
