/*
 * Builds proxy method handlers that turn shape getters for object-typed metadata properties into
 * other shapes: a single reference, a single embedded node, or an array returned as ListResult or
 * List. factoryFor scans the shape's public methods and keeps those that isValidProperty accepts.
 * For each one, createMapping picks a fetcher, and the results are stored in methodMapping. Two
 * handlers share that map: the lazy one reads the property from a live node and queries the
 * transaction on each call, while the eager one only reads futures already prepared in a
 * FutureFetch node tree and fails when that tree lacks what a call needs. In both cases each
 * resulting node is turned into the requested shape through the transaction's as methods.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import ch.qos.logback.core.joran.util.beans.BeanUtil;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.MdPropertySimplyStored;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

/**
 * Instances come only from factoryFor because the constructor is private; the method map is fixed
 * once built and is shared by every handler this factory creates.
 */
@Slf4j
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class FetcherProxyFactory implements MethodProxyFactory {

    /**
     * Metadata node this factory was built for; it is exposed through the getter and is not read
     * by either handler.
     */
    @Getter
    private final IMmdNode mmdNode;
    /**
     * Keyed by the Method objects from the shape's getMethods, so a handler finds an entry only
     * when invoked with one of those methods; it holds only methods that isValidProperty accepted.
     */
    private final Map<Method, Mapping> methodMapping;

    @Override
    public Set<ShapeType<?>> getSubShapes() {
        // Pairs each fetcher's target shape class with the metadata node of the property's object
        // type; the set drops duplicates, so two getters returning the same shape for the same
        // node type give one entry.
        return methodMapping.values().stream()
                .map(m -> ShapeType.of(m.getExtractor().shape, m.getProperty().getType().asObject().getNode()))
                .collect(Collectors.toSet());
    }

    @Override
    public InvocationHandler getHandler(ProxyContext context) {
        // A new lazy handler per context; the context supplies both the node and the transaction
        // when a getter is called.
        return new LazyMdNodeProxyClass(context);
    }

    @Override
    public InvocationHandler getEagerFetchHandler(FutureFetch.Node node, VersionRequirement versionRequirement, MdCoreShapingTransaction transaction) {
        // versionRequirement here picks which prefetched version of node the eager fetchers read;
        // it is separate from the VersionRequirement argument passed to each getter.
        return new EagerMdNodeProxyClass(node, versionRequirement, transaction);
    }

    /**
     * Call data handed to fetchers: args is the raw argument array of the proxied call, where
     * index 0 is read as the VersionRequirement and, for ListResult getters, index 1 as the
     * ListResultSelector.
     */
    @Getter
    @AllArgsConstructor
    protected static class Context {
        private final MdCoreShapingTransaction transaction;
        private final Object[] args;
    }

    @Getter
    protected static class EagerContext extends Context {
        private final Method method;
        private final VersionRequirement versionRequirement;

        EagerContext(MdCoreShapingTransaction transaction, VersionRequirement versionRequirement, Method method, Object[] args) {
            super(transaction, args);
            this.method = method;
            this.versionRequirement = versionRequirement;
        }
    }

    /**
     * Immutable pair of the metadata property a getter maps to and the fetcher that produces its
     * value.
     */
    @Value
    private static class Mapping {
        IMmdProperty property;
        BaseNodeFetcher extractor;
    }

    private class LazyMdNodeProxyClass implements InvocationHandler {
        private final ProxyContext context;

        public LazyMdNodeProxyClass(ProxyContext context) {
            this.context = context;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            MdCoreShapingTransaction transaction = context.getTransaction();
            // Lazy fetches run queries, so a context without a transaction is rejected before any
            // lookup.
            if (transaction == null) {
                throw new InvalidProxyMappingException("FetcherProxyFactory requires transaction.");
            }

            // The instance property is looked up on the context's node using the metadata property
            // stored for this method.
            Mapping mapping = methodMapping.get(method);
            IMdProperty property = context.getNode().getProperty(mapping.getProperty());

            return mapping.getExtractor().getLazily(property, context.getNode(), new Context(transaction, args));
        }
    }

    private class EagerMdNodeProxyClass implements InvocationHandler {
        private final FutureFetch.Node node;
        private final VersionRequirement versionRequirement;
        private final MdCoreShapingTransaction transaction;

        public EagerMdNodeProxyClass(FutureFetch.Node node, VersionRequirement versionRequirement, MdCoreShapingTransaction transaction) {
            this.node = node;
            this.versionRequirement = versionRequirement;
            this.transaction = transaction;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Unlike the lazy path, there is no transaction check here, and the metadata property
            // is passed as is because the eager data is keyed by it.
            Mapping mapping = methodMapping.get(method);
            IMmdProperty property = mapping.getProperty();
            return mapping.getExtractor().getEagerly(property, node, new EagerContext(transaction, versionRequirement, method, args));
        }
    }

    /**
     * Decorator for getters returning Optional: a null from the wrapped fetcher becomes
     * Optional.empty(), so an unset reference surfaces as an empty Optional rather than null.
     */
    private static class OptionalFetcher extends BaseNodeFetcher {
        private final BaseNodeFetcher delegate;

        OptionalFetcher(Class<?> shape, BaseNodeFetcher delegate) {
            super(shape);
            this.delegate = delegate;
        }

        @Override
        Object getLazily(IMdProperty mdProperty, IMdNode node, Context context) {
            return Optional.ofNullable(delegate.getLazily(mdProperty, node, context));
        }

        @Override
        Object getEagerly(IMmdProperty property, FutureFetch.Node node, EagerContext context) {
            return Optional.ofNullable(delegate.getEagerly(property, node, context));
        }
    }

    /**
     * Holds the shape class that fetched nodes are converted to; subclasses implement a lazy path
     * over a live IMdNode and an eager path over a prefetched FutureFetch.Node.
     */
    @RequiredArgsConstructor
    private abstract static class BaseNodeFetcher {
        protected final Class<?> shape;

        /**
         * Every signature isValidProperty accepts has VersionRequirement as its first parameter,
         * so the first argument of any mapped call can be read this way.
         */
        protected VersionRequirement getVersionRequirement(Context context) {
            return (VersionRequirement) context.getArgs()[0];
        }

        /**
         * Uses the handler's requirement, not the getter's argument, to pick the current node's
         * version future; if the fetch has no entry for that requirement, it was never requested
         * and the error names the method and shape.
         */
        protected FutureFetch.NodeVersion resolveVersion(IMmdProperty property, FutureFetch.Node node, EagerContext context) {
            VersionRequirement versionReq = context.getVersionRequirement();
            Future<FutureFetch.NodeVersion> versionFuture = node.getVersions().get(versionReq);
            if (versionFuture == null) {
                throw versionNotRequestedException(property, context.getMethod(), shape, versionReq);
            }

            return ProxyFactoryUtils.getFuture(versionFuture);
        }

        abstract Object getLazily(IMdProperty mdProperty, IMdNode node, Context context);

        abstract Object getEagerly(IMmdProperty mdProperty, FutureFetch.Node node, EagerContext context);
    }

    private static class SingleReferenceFetcher extends BaseNodeFetcher {

        SingleReferenceFetcher(Class<?> shape) {
            super(shape);
        }

        @Override
        Object getLazily(IMdProperty mdProperty, IMdNode node, Context context) {
            checkNotForbidden(mdProperty, node);

            // When the target node type is simply stored, the referenced node is held in the
            // property itself, so it is shaped directly with no query and no version, treating the
            // property as MdPropertySimplyStored.
            if (mdProperty.getMmd().getType().asObject().getNode().getPersistence().simplyStored()) {
                return context.getTransaction().as(((MdPropertySimplyStored) mdProperty).getSingle(), shape);
            }

            MdCoreShapingTransaction transaction = context.getTransaction();
            VersionRequirement version = getVersionRequirement(context);

            // A null referenced id means the reference is unset and yields null (Optional.empty()
            // when wrapped); otherwise the property's selector is pinned to the getter's version
            // and resolved by the transaction.
            IdWithHcn referencedId = mdProperty.getReferencedId();
            if (referencedId == null) {
                return null;
            } else {
                NodeSelector<?> selector = mdProperty.getNodeSelector().version(version);
                return transaction.getNode(selector, shape);
            }
        }

        @Override
        Object getEagerly(IMmdProperty property, FutureFetch.Node node, EagerContext context) {
            // The property is checked to be an object reference before any future is read.
            property.getType().checkObject();
            property.getType().asObject().checkReference();
            FutureFetch.NodeVersion version = resolveVersion(property, node, context);

            // A missing future means the fetch tree never included this reference.
            Future<FutureFetch.NodeReference> future = version.getReferences().get(property);
            if (future == null) {
                throw illegalFetcherCallException(property, context, shape);
            }

            FutureFetch.NodeReference nodeRef = ProxyFactoryUtils.getFuture(future);
            // A null reference result is an unset reference and gives null; a reference whose node
            // future is absent was found, but its target was not fetched, so it throws instead.
            if (nodeRef == null) {
                return null;
            }
            if (nodeRef.getNode() == null) {
                throw illegalFetcherCallException(property, context, shape);
            }

            FutureFetch.Node refNode = ProxyFactoryUtils.getFuture(nodeRef.getNode());
            // The target is shaped with the getter's own VersionRequirement argument, which can
            // differ from the handler's requirement used to pick the current node's version.
            return context.getTransaction().as(refNode, getVersionRequirement(context), shape);
        }
    }

    private static class ListResultNodeFetcher extends BaseNodeFetcher {

        ListResultNodeFetcher(Class<?> shape) {
            super(shape);
        }

        /**
         * Second argument of the ListResult signature; only getters taking (VersionRequirement,
         * ListResultSelector) reach this.
         */
        ListResultSelector getListSelector(Context context) {
            return (ListResultSelector) context.getArgs()[1];
        }

        @Override
        Object getLazily(IMdProperty mdProperty, IMdNode node, Context context) {
            checkNotForbidden(mdProperty, node);

            ListResultSelector listSelector = getListSelector(context);
            return fetchListResult(mdProperty, context, listSelector);
        }

        ListResult<?> fetchListResult(IMdProperty mdProperty, Context context, ListResultSelector listSelector) {
            MdCoreShapingTransaction transaction = context.getTransaction();
            // Simply stored arrays come from the property's own array, copied into a ListResult
            // with null as its second argument and each node mapped to the shape, so listSelector
            // and the version are unused. Otherwise the nodes selector is pinned to the getter's
            // version and the transaction applies listSelector.
            if (mdProperty.getMmd().getType().asObject().getNode().getPersistence().simplyStored()) {
                return ListResultImpl.<IMdNode>fromList(List.copyOf(((MdPropertySimplyStored) mdProperty).getArray()), null).map(n -> context.getTransaction().as(n, shape));
            } else {
                ListNodesByParentAndPropertySelector<?> selector = mdProperty.getNodesSelector().version(getVersionRequirement(context));
                return transaction.getNodes(selector, listSelector, shape);
            }
        }

        @Override
        Object getEagerly(IMmdProperty property, FutureFetch.Node node, EagerContext context) {
            property.getType().checkObject();
            // Requires an array property; the embedded list comes prebuilt from the fetch tree,
            // and each node is shaped with the getter's VersionRequirement argument.
            property.getType().asObject().checkArray();
            FutureFetch.NodeVersion version = resolveVersion(property, node, context);

            MdCoreShapingTransaction transaction = context.getTransaction();

            ListResult<FutureFetch.Node> list = getEagerListResult(property, context, version);

            return list.map(n -> transaction.as(n, getVersionRequirement(context), shape));
        }

        private ListResult<FutureFetch.Node> getEagerListResult(IMmdProperty property, EagerContext context, FutureFetch.NodeVersion version) {
            // A missing future means the array was not part of the fetch tree.
            Future<ListResult<FutureFetch.Node>> future = version.getArrayEmbedded().get(property);
            if (future == null) {
                throw illegalFetcherCallException(property, context, shape);
            }

            return ProxyFactoryUtils.getFuture(future);
        }
    }

    /**
     * Serves List getters, which take only a VersionRequirement: the lazy path passes
     * ListResultSelector.withoutCounts() in place of a second argument, and both paths return just
     * the values of the result.
     */
    private static class ListNodeFetcher extends ListResultNodeFetcher {

        ListNodeFetcher(Class<?> shape) {
            super(shape);
        }

        @Override
        Object getLazily(IMdProperty mdProperty, IMdNode node, Context context) {
            checkNotForbidden(mdProperty, node);

            ListResult<?> listResult = fetchListResult(mdProperty, context, ListResultSelector.withoutCounts());
            return listResult.values();
        }

        @Override
        Object getEagerly(IMmdProperty property, FutureFetch.Node node, EagerContext context) {
            // The parent's eager path returns the ListResult produced by map, so this cast matches
            // what it returns.
            ListResult<?> listResult = (ListResult<?>) super.getEagerly(property, node, context);
            return listResult.values();
        }
    }

    private static class SingleEmbeddedFetcher extends BaseNodeFetcher {

        SingleEmbeddedFetcher(Class<?> shape) {
            super(shape);
        }

        @Override
        Object getLazily(IMdProperty mdProperty, IMdNode node, Context context) {
            checkNotForbidden(mdProperty, node);

            // As with references, a simply stored target is taken from the property itself and
            // shaped directly, with no query and no version.
            if (mdProperty.getMmd().getType().asObject().getNode().getPersistence().simplyStored()) {
                return context.getTransaction().as(((MdPropertySimplyStored) mdProperty).getSingle(), shape);
            }

            // Unlike the reference fetcher, there is no null-id check; the embedded node is
            // resolved straight from the version-pinned selector.
            VersionRequirement version = getVersionRequirement(context);
            NodeByParentAndPropertySelector<?> selector = mdProperty.getNodeSelector().version(version);
            return context.getTransaction().getNode(selector, shape);
        }

        @Override
        Object getEagerly(IMmdProperty property, FutureFetch.Node node, EagerContext context) {
            // Checks only that the property is an object; createMapping chooses this fetcher for
            // object properties that are neither references nor arrays.
            property.getType().checkObject();
            FutureFetch.NodeVersion version = resolveVersion(property, node, context);

            Future<FutureFetch.Node> future = version.getSingleEmbedded().get(property);
            MdCoreShapingTransaction transaction = context.getTransaction();

            // A missing future means the embedded node was not in the fetch tree.
            if (future == null) {
                throw illegalFetcherCallException(property, context, shape);
            }

            FutureFetch.Node subNode = ProxyFactoryUtils.getFuture(future);
            return transaction.as(subNode, getVersionRequirement(context), shape);
        }
    }

    /**
     * Error for an eager call that the fetch tree cannot answer; the message names the shape,
     * property and method so the missing branch can be found.
     */
    private static IllegalStateException illegalFetcherCallException(IMmdProperty property, EagerContext context, Class<?> shape) {
        return new IllegalStateException(String.format(
                "Eager fetching violated for shape %s through property %s using method %s; consider adding it to the fetch tree.",
                shape, property, context.getMethod()));
    }

    private static IllegalStateException versionNotRequestedException(IMmdProperty property, Method method, Class<?> shape, VersionRequirement versionRequirement) {
        return new IllegalStateException(String.format("Version %s was not requested for shape %s on property %s when calling method %s",
                versionRequirement, shape, property, method));
    }

    /**
     * Runs first in every lazy path, so a forbidden property throws before any data is read; the
     * message gives the property name, node type name and node id.
     */
    private static void checkNotForbidden(IMdProperty mdProperty, IMdNode node) {
        if (mdProperty.isForbidden()) {
            throw new IllegalStateException(String.format("Property %s on node %s, id=%s is forbidden",
                    mdProperty.getMmd().getName(), node.getConcreteType().getName(), node.getId())
            );
        }
    }

    /**
     * Chooses the fetcher from the property kind and the getter's return type. References and
     * single embedded nodes use the return type as the shape, or the Optional's type argument
     * wrapped in OptionalFetcher. Arrays use the type argument of ListResult or List. For example,
     * Optional<Owner> getOwner(VersionRequirement) on a reference property yields
     * OptionalFetcher(Owner, SingleReferenceFetcher(Owner)).
     */
    private static Mapping createMapping(Method method, IMmdProperty property) {
        BaseNodeFetcher extractor = null;
        if (property.getType().isObject()) {
            if (property.getType().asObject().isReference()) {
                if (method.getReturnType().equals(Optional.class)) {
                    Class<?> parameterType = ShapeHelper.getParameterType(method);
                    extractor = new OptionalFetcher(parameterType, new SingleReferenceFetcher(parameterType));
                } else {
                    extractor = new SingleReferenceFetcher(method.getReturnType());
                }
            } else if (!property.getType().asObject().isArray()) {
                if (method.getReturnType().equals(Optional.class)) {
                    Class<?> parameterType = ShapeHelper.getParameterType(method);
                    extractor = new OptionalFetcher(parameterType, new SingleEmbeddedFetcher(parameterType));
                } else {
                    extractor = new SingleEmbeddedFetcher(method.getReturnType());
                }
            } else {
                // Array properties accept only ListResult and List; any other return type throws,
                // and because factoryFor calls this, the whole factory fails to build.
                if (method.getReturnType() == ListResult.class) {
                    extractor = new ListResultNodeFetcher(ShapeHelper.getParameterType(method));
                } else if (method.getReturnType() == List.class) {
                    extractor = new ListNodeFetcher(ShapeHelper.getParameterType(method));
                } else {
                    throw new InvalidProxyMappingException(String.format("Unsupported return type: '%s' of method '%s'", method.getReturnType(), method));
                }
            }
        }

        return new Mapping(property, extractor);
    }

    @Override
    public Set<Method> getSupportedMethods() {
        // Exactly the methods factoryFor mapped; handlers look up only these.
        return methodMapping.keySet();
    }

    @Override
    public Collection<String> getDescriptions() {
        return List.of(
                "Shape get<PropertyName>()",
                "ListResult<Shape> get<PropertyName>(VersionRequirement, ListResultSelector)",
                "List<Shape> get<PropertyName>(VersionRequirement)"
        );
    }

    /**
     * Accepts non-default, non-static methods in four forms: List(VersionRequirement),
     * Optional(VersionRequirement), ListResult(VersionRequirement, ListResultSelector), or a shape
     * return type with one VersionRequirement parameter. The generic checks go through
     * ShapeHelper, and the Optional form uses the same isShapeList test as the list forms. Any
     * failed check returns false rather than throwing, so an unsupported method is just left out.
     */
    static boolean isValidProperty(Method method, IMmdMapping mapping) {
        if (method.isDefault()) {
            return false;
        }

        if ((method.getModifiers() & Modifier.STATIC) != 0) {
            return false;
        }

        if (method.getReturnType() == List.class) {
            if (method.getParameterCount() != 1) {
                return false;
            }
            if (method.getParameterTypes()[0] != VersionRequirement.class) {
                return false;
            }

            if (!ShapeHelper.isShapeList(method)) {
                return false;
            }
        } else if (method.getReturnType() == Optional.class) {
            if (method.getParameterCount() != 1) {
                return false;
            }
            if (method.getParameterTypes()[0] != VersionRequirement.class) {
                return false;
            }

            if (!ShapeHelper.isShapeList(method)) {
                return false;
            }
        } else if (method.getReturnType() == ListResult.class) {
            if (method.getParameterCount() != 2) {
                return false;
            }
            if (method.getParameterTypes()[0] != VersionRequirement.class) {
                return false;
            }
            if (method.getParameterTypes()[1] != ListResultSelector.class) {
                return false;
            }

            if (!ShapeHelper.isShapeList(method)) {
                return false;
            }
        } else {
            if (!ShapeHelper.isShape(method.getReturnType())) {
                return false;
            }
            if (method.getParameterCount() != 1) {
                return false;
            }
            if (method.getParameterTypes()[0] != VersionRequirement.class) {
                return false;
            }
        }

        // The method is also excluded when BeanUtil derives no property name from it, or when the
        // mapping has no field for that name.
        String propertyName = BeanUtil.getPropertyName(method);
        if (propertyName == null) {
            return false;
        }

        IMmdProperty property = mapping.getFieldMapping(propertyName);
        return property != null;
    }

    /**
     * getMethods includes inherited public methods, so getters declared on super-interfaces are
     * mapped as well. The property name and field mapping are looked up again, and isValidProperty
     * has already shown both to be non-null. createMapping throws for an array property whose
     * getter returns Optional or a plain shape, which aborts the whole factory.
     */
    public static <S> FetcherProxyFactory factoryFor(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {
        Map<Method, Mapping> resolvedMapping = new HashMap<>();
        Set<Method> methods = Arrays.stream(shape.getMethods())
                .filter(m -> isValidProperty(m, mapping))
                .collect(Collectors.toSet());

        for (Method method : methods) {
            String propertyName = BeanUtil.getPropertyName(method);
            IMmdProperty property = mapping.getFieldMapping(propertyName);
            resolvedMapping.put(method, createMapping(method, property));
        }

        return new FetcherProxyFactory(mmdNode, resolvedMapping);
    }
}
