package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.plugin.Spi;

/**
 * Properties proxy factory registry.
 */
@Spi
public interface PropertiesProxyRegistry {

    /**
     * Registry for properties factory.
     *
     * @param factory proxy factory used to create full properties proxy instance.
     * @param <S>     shape class
     */
    <S> void registerProperties(ProxyFactory<S> factory);

}
