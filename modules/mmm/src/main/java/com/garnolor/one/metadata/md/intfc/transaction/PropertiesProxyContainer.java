package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.plugin.Spi;

/**
 * Container for dynamic properties proxies.
 */
@Spi
public interface PropertiesProxyContainer {

    /**
     * Returns proxy object for provided node and desired interface.
     *
     * @param shape class of desired interface
     * @param node  node containing properties
     * @param <S>   type of proxy object
     * @return shaped node proxy object
     */
    <S> S getPropertiesProxy(Class<S> shape, IMmdNode node);

}
