/*
 * Builds invocation handlers that answer parameterless getters on a shape interface by reading
 * metadata node properties. factoryFor scans the shape's public methods and keeps those that
 * isValidGetter accepts. It resolves each kept method into a Mapping that holds the property, a
 * lazy extractor that reads an IMdProperty and an eager extractor that reads a prefetched
 * FutureFetch.NodeVersion. The three handler kinds share resolvedMapping: MdNodeProxyClass reads a
 * live IMdNode, MdPropertiesContainerProxyClass reads raw container values, and
 * EagerNodeProxyClass reads futures of one chosen version. A null node in any handler request
 * yields NullNodeNotAllowedHandler instead.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import ch.qos.logback.core.joran.util.beans.BeanUtil;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.scalar.ScalarTypes;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class GetterProxyFactory implements MethodProxyFactory {
  @Getter
  private final IMmdNode mmdNode;
  /**
   * Keyed by the shape's Method objects, and every handler looks up the invoked method here, so a
   * handler only answers methods that getSupportedMethods returns.
   */
  private final Map<Method, Mapping> resolvedMapping;

  @Override
  public InvocationHandler getHandler(ProxyContext context) {
    IMdNode node = context == null ? null : context.getNode();
    // Without a context, an empty map means no getter has a fixed value.
    Map<String, Object> values = context == null ? new HashMap<>() : context.getValues();
    if (node == null) {
      return NullNodeNotAllowedHandler.INSTANCE;
    }
    return new MdNodeProxyClass(node, values);
  }

  @Override
  public InvocationHandler getContainerHandler(IMdPropertiesContainer node) {
    if (node == null) {
      return NullNodeNotAllowedHandler.INSTANCE;
    }
    return new MdPropertiesContainerProxyClass(node);
  }

  @Override
  public InvocationHandler getEagerFetchHandler(FutureFetch.Node node,
      VersionRequirement versionRequirement, MdCoreShapingTransaction transaction) {
    if (node == null) {
      return NullNodeNotAllowedHandler.INSTANCE;
    }
    // Each call on the resulting proxy reads the version matching versionRequirement from the
    // node's prefetched versions.
    return new EagerNodeProxyClass(node, versionRequirement);
  }

  @Override
  public Set<Method> getSupportedMethods() {
    return resolvedMapping.keySet();
  }

  @Override
  public Collection<String> getDescriptions() {
    return Collections.singleton(
        "Getters for defined node properties - scalars, enums, references and selectors supported");
  }

  /**
   * Accepts only non-default, non-static, parameterless methods whose name yields a bean property
   * name that the mapping knows, and whose return type ProxyFactoryUtils.checkType accepts for
   * that property.
   */
  static boolean isValidGetter(Method method, IMmdMapping mapping) {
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
    // Null when the method name gives no bean property name; getName, for example, gives name.
    String propertyName = BeanUtil.getPropertyName(method);
    if (propertyName == null) {
      // must be 'is' or 'get' method
      return false;
    }
    IMmdProperty property = mapping.getFieldMapping(propertyName);
    if (property == null) {
      // must be a property
      return false;
    }
    return checkReturnType(method, property);
  }

  @SuppressWarnings("unchecked")
  public static <S> GetterProxyFactory factoryFor(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {

    // Resolution happens once here, so each proxy call needs only a map lookup.
    var resolvedMapping = new HashMap<Method, Mapping>();
    var methods = Arrays.stream(shape.getMethods())
        .filter(m -> isValidGetter(m, mapping))
        .collect(Collectors.toSet());

    for (Method method : methods) {
      // The name and property are derived the same way as in isValidGetter, so each kept method
      // finds the same property again.
      final String propertyName = BeanUtil.getPropertyName(method);
      final IMmdProperty property = mapping.getFieldMapping(propertyName);
      resolvedMapping.put(method, createMapping(method, property));
    }
    return new GetterProxyFactory(mmdNode, resolvedMapping);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object enumValueExtractor(Object propertyValue, Method method) {
    if (propertyValue == null) {
      return null;
    }
    return Enum.valueOf((Class<Enum>) method.getReturnType(), (String) propertyValue);
  }

  @SuppressWarnings("unchecked")
  private static Mapping createMapping(Method method, IMmdProperty property) {
    Function<IMdProperty, ?> lazyExtractor;
    // This default throws, so eager fetching works only for the scalar and the Id or IdWithHcn
    // reference cases, which replace it below. Array selectors and node selectors keep the
    // throwing extractor.
    Function<FutureFetch.NodeVersion, ?> eagerExtractor = version -> { throw notSupportedTypeException(property.getType(), method); };

    if (property.getType().isSimple()) {
      // Reads the property's scalar future from the version; a missing entry means the scalar was
      // not requested, and that throws instead of returning null.
      final Function<FutureFetch.NodeVersion, Object> scalarEagerExtractor = version -> resolveFuture(
          (Future<?>) version.getScalars().get(property),
          () -> scalarNotRequestedException(property, method));

      // A string-typed property behind an enum getter is converted on both paths; any other simple
      // type is returned as stored.
      if (method.getReturnType().isEnum() && ScalarTypes.STRING.equals(property.getType())) {
        lazyExtractor = mdProperty -> enumValueExtractor(mdProperty.getValue(), method);
        eagerExtractor = version -> enumValueExtractor(scalarEagerExtractor.apply(version), method);
      } else {
        lazyExtractor = IMdProperty::getValue;
        eagerExtractor = scalarEagerExtractor;
      }
    } else if (property.getType().asObject().isArray()) {
      // Array-typed properties return a selector over many nodes.
      lazyExtractor = IMdProperty::getNodesSelector;
    } else if (method.getReturnType().equals(Id.class)) {
      // return id directly
      lazyExtractor = mdProperty -> mdProperty.getReferencedId() == null ? null : mdProperty.getReferencedId().getId();
      eagerExtractor = version -> {
        // A missing reference future throws. A future that resolves to null, or to a reference
        // without an id, gives null.
        FutureFetch.NodeReference reference = (FutureFetch.NodeReference) resolveFuture(
            (Future<?>) version.getReferences().get(property),
            () -> referenceNotRequestedException(property, method));
        if (reference == null || reference.getIdWithHcn() == null) {
          return null;
        }
        return reference.getIdWithHcn().getId();
      };
    } else if (method.getReturnType().equals(IdWithHcn.class)) {
      // return id with hcn directly
      lazyExtractor = IMdProperty::getReferencedId;
      // Works like the Id case but returns the whole IdWithHcn.
      eagerExtractor = version -> {
        FutureFetch.NodeReference reference = (FutureFetch.NodeReference) resolveFuture(
            (Future<?>) version.getReferences().get(property),
            () -> referenceNotRequestedException(property, method));
        if (reference == null || reference.getIdWithHcn() == null) {
          return null;
        }
        return reference.getIdWithHcn();
      };
    } else {
      // Any other object type is treated as a single reference and returns a node selector when
      // read lazily.
      lazyExtractor = IMdProperty::getNodeSelector;
    }

    return new Mapping(property, lazyExtractor, eagerExtractor);
  }

  /**
   * A null future means the value was not part of the fetch, so the supplier's exception is
   * thrown; unwrapping a present future is left to ProxyFactoryUtils.getFuture.
   */
  private static <T> T resolveFuture(Future<T> future, Supplier<RuntimeException> errorThrower) {
    if (future == null) {
      throw errorThrower.get();
    }
    return ProxyFactoryUtils.getFuture(future);
  }

  private static boolean checkReturnType(Method method, IMmdProperty property) {
    Class<?> returnType = method.getReturnType();
    return ProxyFactoryUtils.checkType(property, returnType);
  }

  private static IllegalStateException versionNotRequestedException(IMmdProperty property, Method method,
      VersionRequirement versionRequirement) {
    return new IllegalStateException(
        String.format("Node version %s was not requested; trying to get property %s using method %s.", versionRequirement, property, method));
  }

  private static IllegalStateException scalarNotRequestedException(IMmdProperty property, Method method) {
    return new IllegalStateException(
        String.format("Property %s was not requested for method %s; "
            + "in case of delegated property, it must be requested by a fetch view.",
            property, method));
  }

  private static IllegalStateException referenceNotRequestedException(IMmdProperty property, Method method) {
    return new IllegalStateException(
        String.format("Property %s was not requested for method %s; "
            + "in case of delegated property, it must be requested by a fetch view.",
            property, method));
  }

  private static IllegalStateException notSupportedTypeException(PropertyType propertyType, Method method) {
    return new IllegalStateException(
        String.format("Property type %s is not supported for deep shape fetching for method %s.", propertyType, method));
  }

  @AllArgsConstructor
  private class MdNodeProxyClass implements InvocationHandler {
    IMdNode node;
    Map<String, Object> values;


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
      // The fixed values are keyed by the bean property name, so getName reads the key name.
      Mapping mapping = resolvedMapping.get(method);
      var mmdProperty = mapping.getProperty();
      String propertyName = BeanUtil.getPropertyName(method);
      // containsKey rather than a null check, so a key mapped to null overrides the node and the
      // getter returns null.
      if (this.values.containsKey(propertyName)) {
        // fixed value - return the provided value
        return this.values.get(propertyName);
      }
      // The node is asked for the metadata property, then the lazy extractor picks the value, id
      // or selector chosen in createMapping.
      var property = this.node.getProperty(mmdProperty);
      return mapping.getLazyExtractor().apply(property);
    }
  }

  @AllArgsConstructor
  private class MdPropertiesContainerProxyClass implements InvocationHandler {
    IMdPropertiesContainer node;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
      Mapping mapping = resolvedMapping.get(method);
      IMmdProperty property = mapping.getProperty();
      Object value = this.node.getPropertyValue(property);
      // Containers hold raw values (a scalar, or the IdWithHcn of a single reference), so enum and
      // id getters convert them as createMapping does; a selector needs a node, which is not here.
      if (property.getType().isSimple()) {
        return method.getReturnType().isEnum() && ScalarTypes.STRING.equals(property.getType()) ? enumValueExtractor(value, method) : value;
      }
      if (method.getReturnType().equals(Id.class)) {
        return value == null ? null : ((IdWithHcn) value).getId();
      }
      if (method.getReturnType().equals(IdWithHcn.class)) {
        return value;
      }
      // Reached for non-simple properties whose getter returns neither Id nor IdWithHcn.
      throw new MethodCallNotAllowedException(String.format("Method '%s' cannot be invoked if proxy was created with IMdPropertiesContainer.", method.getName()));
    }
  }

    @AllArgsConstructor
    private class EagerNodeProxyClass implements InvocationHandler {
        FutureFetch.Node node;
        VersionRequirement versionRequirement;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                Mapping mapping = resolvedMapping.get(method);
                Future<FutureFetch.NodeVersion> versionFuture =
                    this.node.getVersions().get(versionRequirement);
                // The version must have been requested when the node was fetched; a missing future
                // fails at once, naming the property and the requirement.
                if (versionFuture == null) {
                    throw versionNotRequestedException(mapping.getProperty(), method, versionRequirement);
                }
                // The version future is resolved through ProxyFactoryUtils.getFuture, then the
                // eager extractor reads the property's own future from that version.
                FutureFetch.NodeVersion version = ProxyFactoryUtils.getFuture(versionFuture);
                return mapping.getEagerExtractor().apply(version);
            } catch (Throwable ex) {
                throw ex;
            }
        }
    }

  @Value
  private static class Mapping {
    IMmdProperty property;
    Function<IMdProperty, ?> lazyExtractor;
    Function<FutureFetch.NodeVersion, ?> eagerExtractor;
  }
}
