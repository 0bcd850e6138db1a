/*
 * Declares a plugin-service registry that takes one proxy factory per call, typed by its builder
 * interface.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.plugin.Spi;

@Spi
public interface BuilderProxyFactoryRegistry {

    <S> void registerBuilder(ProxyFactory<S> factory);
}
