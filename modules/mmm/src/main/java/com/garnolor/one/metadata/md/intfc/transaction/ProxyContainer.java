package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.plugin.Spi;

/**
 * Container for dynamic proxies.
 */
@Spi
public interface ProxyContainer extends ProxyFactoryContainer, PropertiesProxyContainer,
        BuilderProxyFactoryContainer, RequirementsBuilderFactoryContainer {

}
