/*
 * Builds handlers for shape methods that return a node's IMdProperty itself rather than its value.
 * factoryFor keeps the parameterless, non-default, non-static methods whose name resolves to a
 * mapped property and whose return type is exactly IMdProperty. It stores each such method with
 * its property, and the handler asks the node for that property on each call. Container and eager
 * requests fall back to the interface's not-supported handlers.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class MdPropertyProxyFactory implements MethodProxyFactory {
  @Getter
  private final IMmdNode mmdNode;
  private final Map<Method, IMmdProperty> mappedProperties;

  @Override
  public InvocationHandler getHandler(ProxyContext context) {
    // Unlike GetterProxyFactory, this expects a non-null context; only a null node is turned into
    // the null-node handler.
    var node = context.getNode();
    if (node == null) {
      return NullNodeNotAllowedHandler.INSTANCE;
    }
    return new MdNodeProxyClass(node);
  }

  @Override
  public Set<Method> getSupportedMethods() {
    return mappedProperties.keySet();
  }

  @Override
  public Collection<String> getDescriptions() {
    return Collections.singleton("IMdProperty getters: `IMdProperty property****()`");
  }

  public static boolean isValidProperty(Method method, IMmdMapping mapping) {
    if (method.isDefault()) {
      return false;
    }
    if ((method.getModifiers() & Modifier.STATIC) != 0) {
      // exclude static methods
      return false;
    }
    if (method.getParameterCount() > 0) {
      // must be a parameterless getter
      return false;
    }
    // The property comes from ProxyFactoryUtils.resolveProperty with the "property" marker,
    // matching the property****() naming in the description.
    IMmdProperty property = ProxyFactoryUtils.resolveProperty(mapping::getFieldMapping, method.getName(), "property");

    if (property == null) {
      // must be a property
      return false;
    }
    return checkReturnType(method);
  }

  public static <S> MdPropertyProxyFactory factoryFor(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {
    var resolvedMapping = new HashMap<Method, IMmdProperty>();
    var methods = Arrays.stream(shape.getMethods())
        .filter(m -> isValidProperty(m, mapping))
        .collect(Collectors.toSet());

    for (Method method : methods) {
      final IMmdProperty property = ProxyFactoryUtils.resolveProperty(mapping::getFieldMapping, method.getName(), "property");
      resolvedMapping.put(method, property);
    }
    return new MdPropertyProxyFactory(mmdNode, resolvedMapping);
  }

  private static boolean checkReturnType(Method method) {
    // Exact class match, so a method returning a subtype or supertype of IMdProperty is rejected.
    return method.getReturnType().equals(IMdProperty.class);
  }

  @AllArgsConstructor
  private class MdNodeProxyClass implements InvocationHandler {
    IMdNode node;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
      // The method must be a supported key; the node resolves the property on every call, and
      // nothing is cached.
      return this.node.getProperty(mappedProperties.get(method));
    }
  }
}
