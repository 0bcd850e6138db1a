package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MethodProxyFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.NodeBuilder;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.RequirementsBuilderFactory;

import java.util.Collections;
import java.util.List;

import org.pf4j.ExtensionPoint;

/**
 * Register plugin factories.
 */
public interface ProxyFactoryRegistrar extends ExtensionPoint {

    /**
     * Registers proxy factory registry.
     *
     * @param registry proxy factory registry
     */
    void register(ProxyRegistry registry);

    /**
     * Creates proxy factory based on node, requirements predicate, mapping and method mapping factories.
     *
     * @param node requirements predicate
     * @param shape node proxy shape
     * @param mapping mapping of MMD nodes and their properties to Java method in the shape
     * @param userFactories custom method invocation factories
     * @param <S> node proxy shape type
     * @return proxy factory
     */
    default <S> ProxyFactory<S> createFactory(IMmdNode node, Class<S> shape, IMmdMapping mapping,
                                              List<MethodProxyFactory> userFactories) {
        // All other createFactory overloads end up here; userFactories may be empty but is passed
        // on as given.
        return ProxyFactory.factoryFor(shape, node, mapping, userFactories);
    }

    /**
     * Creates proxy factory based on node, requirements predicate, mapping and method mapping factories.
     *
     * @param node requirements predicate
     * @param shape node proxy shape
     * @param mapping mapping of MMD nodes and their properties to Java method in the shape
     * @param customFactory custom factory mapping shape node invocations
     * @param <S> node proxy shape type
     * @return proxy factory
     */
    default <S> ProxyFactory<S> createFactory(IMmdNode node, Class<S> shape, IMmdMapping mapping,
                                                        MethodProxyFactory customFactory) {
        // singletonList gives an immutable one-element list, so customFactory is the only user
        // factory.
        return createFactory(node, shape, mapping, Collections.singletonList(customFactory));
    }

    /**
     * Creates proxy factory based on node, requirements predicate and mapping factories.
     *
     * @param node requirements predicate
     * @param shape node proxy shape
     * @param mapping mapping of MMD nodes and their properties to Java method in the shape
     * @param <S> node proxy shape type
     * @return proxy factory
     */
    default <S> ProxyFactory<S> createFactory(IMmdNode node, Class<S> shape, IMmdMapping mapping) {
        // No user factories, so only the mapping decides how shape methods bind to node
        // properties.
        return createFactory(node, shape, mapping, Collections.emptyList());
    }

    /**
     * Creates proxy factory based on shape interface. Names of node properties are deduced from methods names
     * in the shape interface.
     *
     * @param node requirements predicate
     * @param shape node proxy shape
     * @param <S> node proxy shape type
     * @return proxy factory
     */
    default <S> ProxyFactory<S> createFactoryWithoutMapping(IMmdNode node, Class<S> shape) {
        // Property names come from the shape's method names through NoMapping, so a method must be
        // named like a node property to resolve.
        return createFactory(node, shape, new NoMapping(node));
    }

    /**
     * Creates builder proxy factory based on builder and shape interfaces. Names of node properties are deduced from
     * names of methods in the shape interface.
     *
     * @param node requirements predicate
     * @param builder builder interface type
     * @param shape node proxy shape
     * @param <B> build interface type
     * @param <S> node proxy shape type
     * @return builder proxy factory
     */
    default <B extends NodeBuilder<S>, S> ProxyFactory<B> createBuilderWithoutMapping(
            IMmdNode node, Class<B> builder, Class<S> shape) {
        // The builder factory also receives the shape so the builder can produce instances of it;
        // mapping is by name as above.
        return ProxyFactory.builderFactoryFor(builder, node, new NoMapping(node), shape);
    }

    /**
     * Creates properties proxy factory based on shape interface. Names of node properties are deduced from methods names
     * in the shape interface.
     *
     * @param node requirements predicate
     * @param shape node properties factory
     * @param <S> node properties factory shape type
     * @return proxy factory
     */
    default <S> ProxyFactory<S> createPropertiesWithoutMapping(IMmdNode node, Class<S> shape) {
        // Same name-based resolution as createFactoryWithoutMapping, but yields a properties proxy
        // factory.
        return ProxyFactory.propertiesFactoryFor(shape, node, new NoMapping(node));
    }

    /**
     * Creates selector fetch requirements factory based on proxy shape.
     *
     * @param node requirements predicate
     * @param shape node requirements factory shape
     * @param <S> node requirements factory shape type
     * @return selector fetch requirements factory
     */
    default <S> RequirementsBuilderFactory<S> createRequirements(IMmdNode node, Class<S> shape) {
        // Requirements are derived from the shape with the same name-based mapping.
        return RequirementsBuilderFactory.requirementsBuilderFactoryFor(shape, node, new NoMapping(node));
    }

    /**
     * Mapping that resolves each field to the node property of the same name.
     */
    class NoMapping implements IMmdMapping {
        private final IMmdNode node;

        public NoMapping(IMmdNode node) {
            this.node = node;
        }

        @Override
        public IMmdNode getNode() {
            return node;
        }

        @Override
        public IMmdProperty getFieldMapping(String field) {
            // A field with no property of that name maps to null instead of throwing, so callers
            // must handle a missing mapping.
            return node.getProperty(field).orElse(null);
        }
    }

}
