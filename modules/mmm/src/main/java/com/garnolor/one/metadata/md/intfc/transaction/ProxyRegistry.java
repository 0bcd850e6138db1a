package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.plugin.Spi;

/**
 * Graph proxy factory registry.
 */
@Spi
public interface ProxyRegistry extends ProxyFactoryRegistry, PropertiesProxyRegistry, BuilderProxyFactoryRegistry,
        RequirementsBuilderFactoryRegistry {

    /**
     * Creates and registers all proxy factories for the given MMD node and shape with the given mapping.
     *
     * @param node MMD node
     * @param shape interface shape class
     * @param mapping the name mapping between node properties and shape method names
     */
    void createAndRegisterFactoriesFrom(IMmdNode node, Class<?> shape, IMmdMapping mapping);

}
