package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.plugin.Spi;

/**
 * Container for dynamic proxies.
 */
@Spi
public interface ProxyFactoryContainer {

    /**
     * Returns the fully initialized proxy factory for creating node proxy instances.
     *
     * @param shape interface type
     * @param node the node type, inheritance is considered for better method matching
     * @param <S> proxy type
     * @return the factory to create initialized proxy objects
     */
    <S> ProxyFactory<S> getFactory(Class<S> shape, IMmdNode node);

    /**
     * Returns the partially initialized proxy factory for creating future node proxy instances where the node is
     * not loaded yet.
     *
     * @param shape interface type
     * @param node the future node for lookup optimization
     * @param <S> proxy type
     * @return the factory to create proxy objects lacking a single node
     */
    <S> ProxyFactory<S> getFactory(Class<S> shape, FutureFetch.Node node);

}
