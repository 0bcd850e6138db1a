/*
 * Base for config property types whose value is backed by a metadata node. A subclass supplies the
 * node for a property through getNode. This class uses that node to build the property's mapping
 * and, when the property declares a shape, to register proxy factories. registerProxyFactory looks
 * the mapping up by the property's name, which is the same key createMapping stores it under.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.md.intfc.transaction.ProxyRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginConfiguration;
import com.garnolor.one.metadata.plugin.config.ConfigProperty;
import com.garnolor.one.metadata.plugin.config.ConfigWrapper;

import java.util.Map;

public abstract class NodeConfigPropertyType<T> extends BaseConfigPropertyType<T> {

    protected NodeConfigPropertyType(Class<?>... supportedTypes) {
        super(supportedTypes);
    }

    @Override
    public void createMapping(Map<String, IMmdMapping> mappings, ConfigProperty property, IMmdPluginConfiguration configuration) {
        IMmdNode node = getNode(property);
        // The mapping is built with the property's alias but stored under the property's name, and
        // Map.put replaces any earlier entry with that name.
        IMmdMapping mapping = createMapping(node, property.getAlias(), configuration);
        mappings.put(property.getName(), mapping);
    }

    protected abstract IMmdNode getNode(ConfigProperty property);

    @Override
    public void registerProxyFactory(ProxyRegistry registry, ConfigWrapper configWrapper, ConfigProperty property) {
        Class<?> shape = property.getShape();
        // A property without a shape gets no proxy factory, and its node is not resolved at all.
        if (shape != null) {
            IMmdNode node = getNode(property);
            IMmdMapping mapping = configWrapper.getMapping(property.getName());
            registry.createAndRegisterFactoriesFrom(node, shape, mapping);
        }
    }

}
