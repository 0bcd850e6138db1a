/*
 * Declares a plugin-service interface that returns a ProxyFactory typed by the requested builder
 * interface, chosen for the given metadata node.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.plugin.Spi;

@Spi
public interface BuilderProxyFactoryContainer {

    <S> ProxyFactory<S> getBuilderFactory(Class<S> builderInterface, IMmdNode node);
}
