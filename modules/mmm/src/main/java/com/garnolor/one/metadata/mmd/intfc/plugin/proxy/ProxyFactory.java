/*
 * Builds java.lang.reflect proxies that implement a shape interface by combining several
 * MethodProxyFactory instances, each of which claims a set of the interface's methods.
 * Construction maps every claimed Method to a lookup that selects the owning factory's handler by
 * the factory's class name. It fails if two factories claim the same method, and it rejects
 * abstract shape methods that no factory claims. Each proxy call then asks every factory for an
 * InvocationHandler for that node, stores the handlers by class name in a fresh map and wraps them
 * in MdNodeProxy, which routes each call through the shared method mapping. The proxy implements
 * both the shape and MdNodeShape.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;

/**
 * The generated constructor takes the factories, the shape and the method-to-handler lookup in
 * that order; the static factoryFor methods build and check the lookup before calling it.
 */
@AllArgsConstructor
public class ProxyFactory<S> {

    private final Set<MethodProxyFactory> methodFactories;
    @Getter
    private final ShapeType<S> shape;
    /**
     * Built once per factory and shared by every proxy it creates; each value ignores every
     * handler except the one stored under its factory's class name, so a proxy's own handler map
     * decides which handler instance runs.
     */
    private final Map<Method, Function<Map<String, InvocationHandler>, InvocationHandler>> handlerMapping;

    private static <S> ProxyFactory<S> factoryFor(ShapeType<S> shape, Set<MethodProxyFactory> methodFactories) {
        final var shapeInterface = shape.getClazz();

        ProxyFactoryUtils.checkInterface(shapeInterface);
        final Map<Method, Function<Map<String, InvocationHandler>, InvocationHandler>> handlerMap = new HashMap<>();
        for (var methodFactory : methodFactories) {
            // The class name is also the key createProxy uses for the per-proxy handler map, so
            // both sides must agree; two factories of the same class would share one entry there.
            final var factoryName = methodFactory.getClass().getName();
            methodFactory.getSupportedMethods().forEach(method ->
            {
                // A method claimed by a second factory throws here, so factory sets must not
                // overlap, and that includes user factories added to the default set.
                if (handlerMap.containsKey(method))
                    throw new InvalidProxyMappingException(String.format("Method %s already handled by %s", method, handlerMap.get(method)));
                else
                    handlerMap.put(method, h -> h.get(factoryName));
            });
        }

        // Runs only after every factory has registered, so an abstract method is reported only if
        // no factory claims it.
        validate(shapeInterface, handlerMap.keySet(), methodFactories);

        return new ProxyFactory<>(methodFactories, shape, handlerMap);
    }

    /**
     * Adds the caller's factories to the default set; a user factory that claims a method already
     * handled by a default one makes construction throw.
     */
    public static <S> ProxyFactory<S> factoryFor(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping, List<MethodProxyFactory> userFactories) {
        final Set<MethodProxyFactory> methodFactories = getProxyFactories(shape, mmdNode, mapping);

        methodFactories.addAll(userFactories);

        return factoryFor(ShapeType.of(shape, mmdNode), methodFactories);
    }

    /**
     * Uses only the mmd property factory, so every abstract method of the shape must map to an mmd
     * property or validation throws.
     */
    public static <S> ProxyFactory<S> propertiesFactoryFor(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {
        final Set<MethodProxyFactory> methodFactories = getPropertiesFactories(shape, mmdNode, mapping);

        return factoryFor(ShapeType.of(shape, mmdNode), methodFactories);
    }

    /**
     * Builds proxies for the builder interface B with a single BuilderProxyFactory, which also
     * receives the shape class S.
     */
    public static <B extends NodeBuilder<S>, S> ProxyFactory<B> builderFactoryFor(Class<B> builder, IMmdNode mmdNode, IMmdMapping mapping, Class<S> shape) {
        final Set<MethodProxyFactory> methodFactories = getBuilderFactories(builder, mmdNode, mapping, shape);

        return factoryFor(ShapeType.of(builder, mmdNode), methodFactories);
    }

    public static <S> ProxyFactory<S> factoryFor(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {
        return factoryFor(ShapeType.of(shape, mmdNode), getProxyFactories(shape, mmdNode, mapping));
    }

    /**
     * Collects the public abstract instance methods of the interface, inherited ones included,
     * that no factory claimed, and throws UnhandledMethodException listing them together with the
     * factories tried.
     */
    private static <S> void validate(Class<S> shape, Set<Method> handledMethods, Set<MethodProxyFactory> methodFactories) {
        final List<Method> unhandledMethods =
                Stream.of(shape.getMethods())
                      .filter(m -> !m.isDefault())
                      .filter(m -> (m.getModifiers() & Modifier.STATIC) == 0)
                      .filter(m -> !handledMethods.contains(m))
                      .filter(unhandledMethod ->
                      {
                          try {
                              // getMethods can return several Method objects with the same
                              // signature from different superinterfaces; only the one that
                              // getMethod selects is kept, so the others cannot be reported.
                              final var method = shape.getMethod(unhandledMethod.getName(), unhandledMethod.getParameterTypes());
                              return method.equals(unhandledMethod);
                          } catch (NoSuchMethodException e) {
                              throw new InvalidProxyMappingException(String.format("Method '%s' not found in shape '%s'", unhandledMethod.getName(), shape));
                          }
                      })
                      .collect(Collectors.toList());

        if (!unhandledMethods.isEmpty())
            throw new UnhandledMethodException(shape, unhandledMethods, methodFactories);
    }

    /**
     * The default set for plain shapes covers setters, getters, node methods, md and mmd
     * properties, fetchers, the parent fetcher and attach.
     */
    private static <S> Set<MethodProxyFactory> getProxyFactories(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {

        final HashSet<MethodProxyFactory> factories = new HashSet<>();
        factories.add(SetterProxyFactory.factoryFor(shape, mmdNode, mapping));
        factories.add(GetterProxyFactory.factoryFor(shape, mmdNode, mapping));
        factories.add(NodeMethodProxyFactory.factoryFor(shape));
        factories.add(MdPropertyProxyFactory.factoryFor(shape, mmdNode, mapping));
        factories.add(MmdPropertyProxyFactory.factoryFor(shape, mmdNode, mapping));
        factories.add(FetcherProxyFactory.factoryFor(shape, mmdNode, mapping));
        factories.add(ParentFetcherProxyFactory.factoryFor(shape, mmdNode));
        factories.add(AttachProxyFactory.factoryFor(shape));
        return factories;
    }

    private static <S> Set<MethodProxyFactory> getPropertiesFactories(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {
        final Set<MethodProxyFactory> factories = new HashSet<>();
        factories.add(MmdPropertyProxyFactory.factoryFor(shape, mmdNode, mapping));
        return factories;
    }

    private static <B extends NodeBuilder<S>, S> Set<MethodProxyFactory> getBuilderFactories(Class<B> builder, IMmdNode mmdNode, IMmdMapping mapping, Class<S> shape) {
        final Set<MethodProxyFactory> factories = new HashSet<>();
        factories.add(BuilderProxyFactory.factoryFor(builder, mmdNode, mapping, shape));
        return factories;
    }


    public S proxy(@NonNull IMdNode node) {
        return proxy(node, null);
    }

    /**
     * One ProxyContext is shared by all handlers of this proxy; the transaction may be null, which
     * is what the single-argument overload passes.
     */
    public S proxy(IMdNode node, MdCoreShapingTransaction transaction) {
        final var context = new ProxyContext(node, transaction);

        return createProxy(node, f -> f.getHandler(context));
    }

    public S proxyContainer(@Nullable IMdPropertiesContainer node) {
        return createProxy(node, f -> f.getContainerHandler(node));
    }

    public S proxyTree(@Nullable FutureFetch.Node node, VersionRequirement versionRequirement, MdCoreShapingTransaction transaction) {
        return createProxy(node, f -> f.getEagerFetchHandler(node, versionRequirement, transaction));
    }

    /**
     * Each call builds a new handler map, so proxies never share handler instances even though
     * they share handlerMapping.
     */
    private S createProxy(@Nullable Object node, Function<MethodProxyFactory, InvocationHandler> handlerFunction) {
        final Map<String, InvocationHandler> handlerMap = new HashMap<>();
        methodFactories.forEach(factory ->
        {
            final var invocationHandler = handlerFunction.apply(factory);
            handlerMap.put(factory.getClass().getName(), invocationHandler);
        });

        final MdNodeProxy proxy = new MdNodeProxy(node, handlerMap);
        // The unchecked cast holds because the proxy's interface list starts with the shape class,
        // loaded through the shape's own class loader.
        return (S) Proxy.newProxyInstance(shape.getClazz().getClassLoader(), new Class[]{shape.getClazz(), MdNodeShape.class}, proxy);
    }

    /**
     * Creates a proxy with no backing node and a context that holds neither a node nor a
     * transaction.
     */
    public S proxy() {
        return createProxy(null, f -> f.getHandler(new ProxyContext(null, null)));
    }

    public IMmdNode getMmdNode() {
        return shape.getDiscriminator();
    }

    /**
     * Unions the sub-shapes that every factory reports; duplicates collapse in the HashSet.
     */
    public Set<ShapeType<?>> getSubShapes() {
        final Set<ShapeType<?>> subShapes = new HashSet<>();
        methodFactories.stream().map(MethodProxyFactory::getSubShapes).forEach(subShapes::addAll);
        return subShapes;
    }

    protected class MdNodeProxy extends AbstractMappingProxyInvoker<Object> {

        private final Map<String, InvocationHandler> handlers;

        public MdNodeProxy(Object delegate, Map<String, InvocationHandler> handlers) {
            super(delegate);
            this.handlers = handlers;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The lookup relies on Method equality against the methods the factories listed as
            // supported when this factory was built.
            final var handlerFunction = handlerMapping.get(method);
            if (handlerFunction == null) {
                // method not mapped to any factory, fall back to the base invoker
                return super.invoke(proxy, method, args);
            }
            // Applying the function picks this proxy's handler for the owning factory out of the
            // map built in createProxy.
            final var handler = handlerFunction.apply(handlers);
            return handler.invoke(proxy, method, args);
        }
    }

}
