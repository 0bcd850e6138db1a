/*
 * Contract for one kind of shape-method support: a factory names the methods it answers and gives
 * handlers for a live node context, a properties container or an eagerly fetched node.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public interface MethodProxyFactory {

  MethodProxyFactory NOOP = new NoopMethodProxyFactory();

  /**
   * The defaults return not-supported handlers, so a factory serves containers or eager fetches
   * only if it overrides these.
   */
  default InvocationHandler getContainerHandler(IMdPropertiesContainer node) {
    return NotSupportedHandler.MD_PROPERTIES_CONTAINER_NOT_SUPPORTED_HANDLER;
  }

  default InvocationHandler getEagerFetchHandler(FutureFetch.Node node, VersionRequirement versionRequirement,
      MdCoreShapingTransaction transaction) {
    return NotSupportedHandler.TREE_FETCHER_NOT_SUPPORTED_HANDLER;
  }

  Set<Method> getSupportedMethods();

  Collection<String> getDescriptions();

  InvocationHandler getHandler(ProxyContext context);

  /**
   * No sub-shapes unless an implementation overrides this.
   */
  default Set<ShapeType<?>> getSubShapes() {
    return Collections.emptySet();
  }
}
