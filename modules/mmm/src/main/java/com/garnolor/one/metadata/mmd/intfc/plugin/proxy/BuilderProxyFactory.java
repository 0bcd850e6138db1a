/*
 * Backs node-builder interfaces with reflective invocation handlers. factoryFor runs once per
 * builder type: it matches fixed signatures against a table of built-in operations and matches
 * one-argument methods against the node's property mapping. Each handler from getHandler keeps its
 * own recorded values and alias. Setter calls only record a value and return the proxy. The
 * create, publish and toAddOperation calls turn the recorded values into one add-node operation:
 * create applies it to the context's transaction, publish runs it through editToPublish, and the
 * AndFetch variants then read the node back as the shape type in draft or published version.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.springframework.core.GenericTypeResolver;

/**
 * Proxy factory implementing node builders: one setter per mapped node property plus the built-in
 * create, createAndFetch, publish and publishAndFetch operations.
 */
@AllArgsConstructor
public class BuilderProxyFactory<B, S> implements MethodProxyFactory {

    public static final String CREATE = "create";
    public static final String CREATE_AND_FETCH = "createAndFetch";
    public static final String PUBLISH_AND_FETCH = "publishAndFetch";
    public static final String PUBLISH = "publish";

    /**
     * Each entry is looked up on the builder by exact name and parameter types, and a builder that
     * does not declare a signature simply lacks that operation. The three variants of each
     * operation differ only in how the parent is given, and each is reduced to an
     * MdNodeCoordinate. A handler receives the per-proxy state object, so one static table serves
     * every proxy.
     */
    private static final List<MethodDesc> builtInMethods = List.of(
            new MethodDesc(
                    CREATE,
                    new Class<?>[] { MdNodeShape.class, IMmdProperty.class },
                    Id.class,
                    (proxy, proxied, args) -> proxy.handleCreateBuilder(proxied, args)
            ),
            new MethodDesc(
                    CREATE,
                    new Class<?>[] { IMdNode.class, IMmdProperty.class },
                    Id.class,
                    (proxy, proxied, args) -> proxy.handleCreateNode(proxied, args)
            ),
            new MethodDesc(
                    CREATE,
                    new Class<?>[] { MdNodeCoordinate.class, IMmdProperty.class },
                    Id.class,
                    (proxy, proxied, args) -> proxy.handleCreateNodeCoordinate(proxied, args)
            ),
            new MethodDesc(
                    CREATE_AND_FETCH,
                    new Class<?>[] { MdNodeShape.class, IMmdProperty.class },
                    Object.class,
                    (proxy, proxied, args) -> proxy.handleCreateAndFetchBuilder(proxied, args)
            ),
            new MethodDesc(
                    CREATE_AND_FETCH,
                    new Class<?>[] { IMdNode.class, IMmdProperty.class },
                    Object.class,
                    (proxy, proxied, args) -> proxy.handleCreateAndFetchNode(proxied, args)
            ),
            new MethodDesc(
                    CREATE_AND_FETCH,
                    new Class<?>[] { MdNodeCoordinate.class, IMmdProperty.class },
                    Object.class,
                    (proxy, proxied, args) -> proxy.handleCreateAndFetchNodeCoordinate(proxied, args)
            ),
            new MethodDesc(
                    PUBLISH_AND_FETCH,
                    new Class<?>[] { MdNodeShape.class, IMmdProperty.class },
                    Object.class,
                    (proxy, proxied, args) -> proxy.handlePublishAndFetchBuilder(proxied, args)
            ),
            new MethodDesc(
                    PUBLISH_AND_FETCH,
                    new Class<?>[] { IMdNode.class, IMmdProperty.class },
                    Object.class,
                    (proxy, proxied, args) -> proxy.handlePublishAndFetchNode(proxied, args)
            ),
            new MethodDesc(
                    PUBLISH_AND_FETCH,
                    new Class<?>[] { MdNodeCoordinate.class, IMmdProperty.class },
                    Object.class,
                    (proxy, proxied, args) -> proxy.handlePublishAndFetchNodeCoordinate(proxied, args)
            ),
            new MethodDesc(
                    PUBLISH,
                    new Class<?>[] { MdNodeShape.class, IMmdProperty.class },
                    Object.class,
                    (proxy, proxied, args) -> proxy.handlePublishBuilder(proxied, args)
            ),
            new MethodDesc(
                    PUBLISH,
                    new Class<?>[] { IMdNode.class, IMmdProperty.class },
                    Object.class,
                    (proxy, proxied, args) -> proxy.handlePublishNode(proxied, args)
            ),
            new MethodDesc(
                    PUBLISH,
                    new Class<?>[] { MdNodeCoordinate.class, IMmdProperty.class },
                    Id.class,
                    (proxy, proxied, args) -> proxy.handlePublishNodeCoordinate(proxied, args)
            ),
            new MethodDesc(
                    "toAddOperation",
                    new Class<?>[] { IMmdProperty.class },
                    EditOperations.AddNode.class,
                    (proxy, proxied, args) -> proxy.handleToAddOperation(proxied, args)
            ),
            new MethodDesc(
                    "withAlias",
                    new Class<?>[] { Id.class },
                    NodeBuilder.WithAlias.class,
                    (proxy, proxied, args) -> proxy.handleAlias(proxied, args)
            )
    );

    public static <B extends NodeBuilder<?>, S> BuilderProxyFactory<B, S> factoryFor(
        Class<B> builder,
        IMmdNode mmdNode,
        IMmdMapping mapping,
        Class<S> shape
    ) {
        // getMethods also returns public methods inherited from parent interfaces, so setters
        // declared on a shared base builder are picked up too.
        Set<Method> methods = Arrays.stream(builder.getMethods())
                .filter(m -> isBuilderMethod(m, mapping, builder))
                .collect(Collectors.toSet());

        Map<String, SetterMapping> resolvedMapping = new HashMap<>();
        Map<Method, MethodHandler> handlers = createHandlers(builder);
        // Seeded with the built-ins so that the loop below skips them. Otherwise a built-in such
        // as withAlias(Id) or toAddOperation(IMmdProperty) would also be registered as a setter if
        // the mapping had a property of the same name.
        Set<Method> supportedMethods = new HashSet<>(handlers.keySet());

        for (Method method : methods) {
            if (supportedMethods.contains(method)) {
                continue;
            }
            String propertyName = method.getName();
            IMmdProperty property = mapping.getFieldMapping(propertyName);
            // The key is the method name, so same-name overloads share one entry. The last one
            // visited replaces the others, and the set's iteration order is unspecified.
            resolvedMapping.put(propertyName, ProxyFactoryUtils.createMapping(method, property));
            supportedMethods.add(method);
        }

        // Lombok's all-args constructor takes the fields in declaration order (shape, mmdNode,
        // resolvedMapping, supportedMethods, builtInMethodsHandlers), so reordering the fields
        // changes this call.
        return new BuilderProxyFactory<>(shape, mmdNode, resolvedMapping, supportedMethods, handlers);
    }

    private static <B extends NodeBuilder<?>> Map<Method, MethodHandler> createHandlers(Class<B> builder) {
        Map<Method, MethodHandler> handlers = new HashMap<>();
        for (MethodDesc descriptor : builtInMethods) {
            Method method;
            try {
                // A missing signature is not an error; the operation is just not offered.
                method = builder.getMethod(descriptor.getName(), descriptor.getParams());
            } catch (NoSuchMethodException e) {
                continue;
            }
            // The declared return type must be the table's type or a subtype of it. An entry typed
            // Object accepts any reference return type, but not void or a primitive. An Id entry
            // rejects, for example, a create(MdNodeShape, IMmdProperty) declared to return String.
            if (descriptor.getReturnType().isAssignableFrom(method.getReturnType())) {
                handlers.put(method, descriptor.getHandler());
            }
        }

        return handlers;
    }

    private static <S> boolean isBuilderMethod(Method method, IMmdMapping mapping, Class<S> builder) {
        // ignore default methods and static methods
        if (method.isDefault()) {
            return false;
        }

        if ((method.getModifiers() & Modifier.STATIC) != 0) {
            return false;
        }

        // invoke stores only objects[0] for a setter, so only single-argument methods qualify.
        if (method.getParameterCount() != 1) {
            return false;
        }

        String propertyName = method.getName();
        // The method name itself is the property key; a name unknown to the mapping is not a
        // setter.
        IMmdProperty property = mapping.getFieldMapping(propertyName);
        if (property == null) {
            return false;
        }

        // Resolves type variables against the concrete builder, so a method declared to return a
        // generic self-type counts as returning the builder. The result must be the builder or a
        // supertype of it, because the handler returns the proxy itself from a setter.
        Class<?> returnType = GenericTypeResolver.resolveReturnType(method, builder);
        if (!returnType.isAssignableFrom(builder)) {
            return false;
        }

        return checkParamType(method, property);
    }

    private static boolean checkParamType(Method method, IMmdProperty property) {
        // Whether the argument type fits the property is decided by ProxyFactoryUtils.checkType.
        Class<?> paramType = method.getParameterTypes()[0];
        return ProxyFactoryUtils.checkType(property, paramType);
    }

    @Value
    @AllArgsConstructor
    private static class MethodDesc {
        String name;
        Class<?>[] params;
        Class<?> returnType;
        MethodHandler handler;
    }

    @FunctionalInterface
    private interface MethodHandler {

        /**
         * proxy is the per-handler state holding values and alias; proxied is the proxy instance,
         * which fluent handlers return.
         */
        Object handle(BuilderProxyFactory<?, ?>.MdNodeProxyClass proxy, Object proxied, Object[] args);
    }

    /**
     * Class that fetched nodes are converted to by the AndFetch operations.
     */
    private final Class<S> shape;

    @Getter
    private final IMmdNode mmdNode;

    /**
     * Keyed by setter name; looked up for every recorded value when the add operation is built.
     */
    private final Map<String, SetterMapping> resolvedMapping;

    @Getter
    private final Set<Method> supportedMethods;

    private final Map<Method, MethodHandler> builtInMethodsHandlers;

    @Override
    public InvocationHandler getHandler(ProxyContext context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
        // A fresh state object per call, so proxies never share recorded values or aliases.
        return new MdNodeProxyClass(context);
    }

    @Override
    public InvocationHandler getContainerHandler(IMdPropertiesContainer node) {
        // This factory only produces node handlers; the container path always throws.
        throw new RuntimeException("Not supported");
    }

    @Override
    public Collection<String> getDescriptions() {
        return List.of(
                "Builder methods for defined node properties - <Builder> <PropertyName>(<PropertyType> value)",
                "Id create()",
                "<Shape> createAndFetch()"
        );
    }

    @RequiredArgsConstructor
    public class MdNodeProxyClass implements InvocationHandler {

        /**
         * Stays null until withAlias or the first build sets it, and is then kept. A second create
         * on the same proxy therefore reuses the same alias.
         */
        private Id alias;

        /**
         * Calling a setter again overwrites its earlier value. Because this is a HashMap, child
         * operations are added in hash order, not in call order.
         */
        private final Map<String, Object> values = new HashMap<>();

        private final ProxyContext context;

        @Override
        public Object invoke(Object o, Method method, Object[] objects) {
            // The keys come from builder.getMethod, so a built-in is found by Method equality on
            // what the proxy passes in.
            MethodHandler methodHandler = builtInMethodsHandlers.get(method);

            if (methodHandler == null) { // property setter, if not handled otherwise
                // Any method without a built-in handler goes down the setter path: its first
                // argument is recorded, and the proxy is returned so calls can be chained.
                handleSetValue(method, objects[0]);
                return o;
            }

            return methodHandler.handle(this, o, objects);
        }

        private void handleSetValue(Method method, Object value) {
            String propertyName = method.getName();
            values.put(propertyName, value);
        }

        private Object handlePublishAndFetchBuilder(Object o, Object[] params) {
            return handlePublishAndFetch(((MdNodeShape) params[0]).toNodeCoordinate(), (IMmdProperty) params[1]);
        }

        private Object handlePublishBuilder(Object o, Object[] params) {
            return handlePublish(((MdNodeShape) params[0]).toNodeCoordinate(), (IMmdProperty) params[1]);
        }

        private Object handlePublishAndFetchNode(Object o, Object[] params) {
            return handlePublishAndFetch(((IMdNode) params[0]).toNodeCoordinate(), (IMmdProperty) params[1]);
        }

        private Object handlePublishNode(Object o, Object[] params) {
            return handlePublish(((IMdNode) params[0]).toNodeCoordinate(), (IMmdProperty) params[1]);
        }

        private Object handlePublishAndFetchNodeCoordinate(Object o, Object[] params) {
            return handlePublishAndFetch((MdNodeCoordinate) params[0], (IMmdProperty) params[1]);
        }

        private Object handlePublishNodeCoordinate(Object o, Object[] params) {
            return handlePublish((MdNodeCoordinate) params[0], (IMmdProperty) params[1]);
        }

        private Object handleCreateAndFetchBuilder(Object o, Object[] params) {
            return handleCreateAndFetch(((MdNodeShape) params[0]).toNodeCoordinate(), (IMmdProperty) params[1]);
        }

        private Object handleCreateAndFetchNode(Object o, Object[] params) {
            return handleCreateAndFetch(((IMdNode) params[0]).toNodeCoordinate(), (IMmdProperty) params[1]);
        }

        private Object handleCreateAndFetchNodeCoordinate(Object o, Object[] params) {
            return handleCreateAndFetch((MdNodeCoordinate) params[0], (IMmdProperty) params[1]);
        }

        private Object handleCreateNode(Object o, Object[] params) {
            return handleCreate(((IMdNode) params[0]).toNodeCoordinate(), (IMmdProperty) params[1]);
        }

        private Object handleCreateBuilder(Object o, Object[] params) {
            return handleCreate(((MdNodeShape) params[0]).toNodeCoordinate(), (IMmdProperty) params[1]);
        }

        private Object handleCreateNodeCoordinate(Object o, Object[] params) {
            return handleCreate((MdNodeCoordinate) params[0], (IMmdProperty) params[1]);
        }

        private Object handleToAddOperation(Object o, Object[] params) {
            // Returns the operation without applying it to the transaction, but still fixes the
            // alias on this proxy.
            return handleToAddOperation((IMmdProperty) params[0]).build();
        }

        private Object handleAlias(Object o, Object[] params) {
            // Must come before a build to take effect, because the build only allocates an alias
            // when none is set.
            this.alias = (Id) params[0];
            return o;
        }

        private Object fetch(Id id, VersionRequirement version) {
            // The alias returned by create or publish serves as the node id here, selecting a node
            // of mmdNode's type at the requested version.
            NodeByIdSelector<?> selector = context.getTransaction().getNodeByIdSelector(TypeRequest.forNode(mmdNode), id).version(version);
            return context.getTransaction().getNode(selector, shape);
        }

        private Object handleCreateAndFetch(MdNodeCoordinate root, IMmdProperty property) {
            Id id = handleCreate(root, property);
            // Draft, because handleCreate only edits the current transaction and does not publish.
            return fetch(id, VersionType.DRAFT);
        }

        private Object handlePublishAndFetch(MdNodeCoordinate root, IMmdProperty property) {
            Id id = handlePublish(root, property);
            return fetch(id, VersionType.PUBLISHED);
        }

        private Id handleCreate(MdNodeCoordinate editNodeCoord, IMmdProperty property) {
            EditOperations.AddNode.AddNodeBuilder builder = handleToAddOperation(property);
            // Adds the node under the given parent coordinate in the context's transaction. The
            // returned alias is the id that fetch later looks up.
            context.getTransaction().edit(editNodeCoord, builder.build());
            return this.alias;
        }

        private Id handlePublish(MdNodeCoordinate editNodeCoord, IMmdProperty property) {
            EditOperations.AddNode.AddNodeBuilder builder = handleToAddOperation(property);
            // Unlike create, the edit goes through an editToPublish flow and is performed right
            // away.
            context.getTransaction().editToPublish().edit(editNodeCoord, builder.build()).perform();
            return this.alias;
        }

        private EditOperations.AddNode.AddNodeBuilder handleToAddOperation(IMmdProperty property) {
            if (this.alias == null) {
                // Allocated from the transaction, so the first build fixes the id that every later
                // build on this proxy reuses.
                this.alias = context.getTransaction().newAlias();
            }

            // property is the parent's property under which the new mmdNode-typed node is added.
            EditOperations.AddNode.AddNodeBuilder builder = property.addNode(mmdNode);
            builder.alias(alias);

            values.forEach((propertyName, value) -> {
                SetterMapping mapping = resolvedMapping.get(propertyName);
                // The creator turns one recorded value into zero or more child operations, all
                // appended to the add-node builder. values is not cleared, so a repeated build
                // includes the same children again.
                mapping.getCreator().apply(mapping.getProperty(), value)
                       .forEach(builder::childOperation);
            });

            return builder;
        }
    }
}
