package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.plugin.Spi;

/**
 * Graph proxy factory registry.
 */
@Spi
public interface ProxyFactoryRegistry {

    /**
     * Registry for proxy factory. The proxy factory must have different MMD node or requirements predicate
     * than the already registered factory, In such case nothing is registered and false is returned.
     *
     * @param factory proxy factory used to create full node proxy instances.
     * @return true if the factory is registered, false otherwise
     * @param <S> shape class
     */
    <S> boolean register(ProxyFactory<S> factory);

}
