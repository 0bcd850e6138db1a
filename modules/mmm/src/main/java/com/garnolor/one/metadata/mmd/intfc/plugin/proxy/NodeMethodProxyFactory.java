/*
 * Serves the fixed set of node-metadata getters, such as ids, history changes, flags, permissions
 * and change type, on shape interfaces. factoryFor looks up each name in NODE_METHODS as a public
 * no-argument method on the shape and keeps the ones that validate accepts. Each handler
 * dispatches on the invoked method's name and reads from a different source. A live IMdNode is
 * answered directly, a FutureFetch.Node by unwrapping its futures, and an IMdPropertiesContainer
 * answers only getId and getConcreteType. A missing node gets the shared
 * NullNodeNotAllowedHandler.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.md.intfc.node.PermissionsContainer;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * Factory for Shapes methods of type:
 * <p>
 * {@link Id} getId()
 * {@link IdWithHcn} getIdWithHcn()
 * {@link Id} getParentId()
 * {@link IMmdNode} getConcreteType()
 * {@link HistoryChange} getFrom()
 * {@link HistoryChange} getTo()
 * boolean isPublished()
 * boolean isHistoric()
 * {@link IMmdNodeInstance} getNodeInstance()
 * {@link PermissionsContainer} getPermissions()
 * {@link ChangeType} getChangeType()
 */
@Slf4j
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class NodeMethodProxyFactory<S> implements MethodProxyFactory {
    /**
     * These names drive both discovery in factoryFor and dispatch in every handler switch, so
     * renaming one changes both which shape method is found and how it is answered.
     */
    private static final String METHOD_ID = "getId";
    private static final String METHOD_ID_WITH_HCN = "getIdWithHcn";
    private static final String METHOD_PARENT_ID = "getParentId";
    private static final String METHOD_TYPE = "getConcreteType";
    private static final String METHOD_FROM = "getFrom";
    private static final String METHOD_TO = "getTo";
    private static final String METHOD_PUBLISHED = "isPublished";
    private static final String METHOD_HISTORIC = "isHistoric";
    private static final String METHOD_NODE_INSTANCE = "getNodeInstance";
    static final String METHOD_PERMISSIONS = "getPermissions";
    private static final String METHOD_CHANGE_TYPE = "getChangeType";

    /**
     * Set.of is immutable with unspecified iteration order, which does not matter because
     * factoryFor collects into a set.
     */
    private static final Set<String> NODE_METHODS = Set.of(
            METHOD_ID,
            METHOD_ID_WITH_HCN,
            METHOD_PARENT_ID,
            METHOD_TYPE,
            METHOD_FROM,
            METHOD_TO,
            METHOD_PUBLISHED,
            METHOD_HISTORIC,
            METHOD_NODE_INSTANCE,
            METHOD_PERMISSIONS,
            METHOD_CHANGE_TYPE
    );

    /**
     * Methods found on the shape that passed validate. The set is empty if the shape declares none
     * of the names.
     */
    private final Set<Method> methods;

    @Override
    public InvocationHandler getContainerHandler(IMdPropertiesContainer node) {
        return new NodeMethodContainerProxyClass(node);
    }

    @Override
    public Set<Method> getSupportedMethods() {
        return methods;
    }

    @Override
    public Collection<String> getDescriptions() {
        return Collections.singleton("Node methods: " + NODE_METHODS);
    }

    @Override
    public InvocationHandler getHandler(ProxyContext context) {
        IMdNode node = context.getNode();
        // Without a node, proxy creation still succeeds, but every call routed here throws
        // MethodCallNotAllowedException.
        if (node == null) {
            return NullNodeNotAllowedHandler.INSTANCE;
        }
        return new NodeMethodProxyClass(node);
    }

    @Override
    public InvocationHandler getEagerFetchHandler(FutureFetch.Node node, VersionRequirement versionRequirement, MdCoreShapingTransaction transaction) {
        // The version requirement and transaction are not used, because all values come from the
        // futures held by the fetched node.
        return new EagerNodeMethodProxyClass(node);
    }

    /**
     * Structural checks come first, so the return-type check only sees abstract, instance,
     * no-argument methods.
     */
    private static boolean validate(Method method) {
        if (method.isDefault()) {
            return false;
        }
        if ((method.getModifiers() & Modifier.STATIC) != 0) {
            return false;
        }
        if (method.getParameterCount() > 0) {
            return false;
        }
        if (!checkReturnType(method)) {
            return false;
        }
        // at this stage, return type is guaranteed, we just need to filter method name
        return isNodeMethod(method);
    }

    /**
     * Scans the given shape for methods, which are valid Node methods.
     */
    public static <S> NodeMethodProxyFactory<S> factoryFor(Class<S> shape) {
        // getMethod(name) finds only a public zero-argument method, inherited ones included. For
        // example, a shape with getId() returning Id and isPublished() returning Boolean yields
        // both, while getId(String) is never found and the name maps to null and is dropped.
        Set<Method> methods = NODE_METHODS
                .stream()
                .map(m -> {
                    try {
                        return shape.getMethod(m);
                    } catch (NoSuchMethodException e) {
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .filter(NodeMethodProxyFactory::validate)
                .collect(Collectors.toSet());
        return new NodeMethodProxyFactory<>(methods);
    }

    private static boolean isNodeMethod(Method method) {
        return NODE_METHODS.contains(method.getName());
    }

    /**
     * Types must match exactly, so a getter whose return type is a subtype of the expected class
     * is rejected. The boolean getters accept both primitive and boxed forms.
     */
    private static boolean checkReturnType(Method method) {
        switch (method.getName()) {
            case METHOD_ID:
            case METHOD_PARENT_ID:
                return checkReturnType(method, Id.class);
            case METHOD_ID_WITH_HCN:
                return checkReturnType(method, IdWithHcn.class);
            case METHOD_NODE_INSTANCE:
                return checkReturnType(method, IMmdNodeInstance.class);
            case METHOD_TYPE:
                return checkReturnType(method, IMmdNode.class);
            case METHOD_FROM:
            case METHOD_TO:
                return checkReturnType(method, HistoryChange.class);
            case METHOD_PERMISSIONS:
                return checkReturnType(method, PermissionsContainer.class);
            case METHOD_PUBLISHED:
            case METHOD_HISTORIC:
                return method.getReturnType().equals(boolean.class) || method.getReturnType().equals(Boolean.class);
            case METHOD_CHANGE_TYPE:
                return checkReturnType(method, ChangeType.class);

            // All eleven names are covered above, so this branch is reached only for names outside
            // NODE_METHODS.
            default:
                return false;
        }
    }

    private static boolean checkReturnType(Method method, Class<?> requiredType) {
        return method.getReturnType().equals(requiredType);
    }

    @AllArgsConstructor
    private static class NodeMethodContainerProxyClass implements InvocationHandler {

        private final IMdPropertiesContainer node;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // getIdWithHcn is not listed among the rejected names, so it falls to the default
            // branch and raises UnsupportedOperationException instead of
            // MethodCallNotAllowedException.
            switch (method.getName()) {
                case METHOD_ID:
                    return node.getId();
                case METHOD_TYPE:
                    return node.getConcreteType();
                case METHOD_PARENT_ID:
                case METHOD_FROM:
                case METHOD_TO:
                case METHOD_PUBLISHED:
                case METHOD_NODE_INSTANCE:
                case METHOD_CHANGE_TYPE:
                case METHOD_HISTORIC:
                case METHOD_PERMISSIONS:
                    throw new MethodCallNotAllowedException("Method " + method + " is not supported for IMdPropertiesContainer.");
                default:
                    throw new UnsupportedOperationException("Method " + method + " is not supported.");
            }
        }
    }

    /**
     * Used for fetching.
     */
    @AllArgsConstructor
    private static class EagerNodeMethodProxyClass implements InvocationHandler {
        /**
         * Fetched node whose values are futures that are resolved on each call.
         */
        private final FutureFetch.Node node;

        /**
         * Resolves the single-version future on every call with no caching, and throws
         * NullPointerException with this message when it resolves to null.
         */
        public FutureFetch.NodeVersion getVersion() {
            return Objects.requireNonNull(
                    ProxyFactoryUtils.getFuture(node.getSingleVersion()),
                    "Expected single node version to be returned, but it was null"
            );
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case METHOD_ID:
                    return node.getId();
                case METHOD_PARENT_ID:
                    return ProxyFactoryUtils.getFuture(node.getParentId());
                case METHOD_NODE_INSTANCE:
                    return node.getNodeInstance();
                case METHOD_TYPE:
                    return node.getConcreteType();
                case METHOD_ID_WITH_HCN:
                    // The hcn comes from the version's effective-from change. If that future
                    // resolves to null, the IdWithHcn carries a null hcn.
                    return IdWithHcn.of(
                            node.getId(),
                            Optional
                                    .ofNullable(ProxyFactoryUtils.getFuture(getVersion().getEffectiveFrom()))
                                    .map(eff -> eff.getHcn())
                                    .orElse(null)
                    );
                case METHOD_FROM:
                    return toHistoryChange(getVersion().getFrom());
                case METHOD_TO:
                    return toHistoryChange(getVersion().getTo());
                // Published means the version has a resolved from change, and historic (below)
                // means it has a resolved to change. Both are derived here rather than read as
                // flags.
                case METHOD_PUBLISHED:
                    return toHistoryChange(getVersion().getFrom()) != null;
                case METHOD_HISTORIC:
                    return toHistoryChange(getVersion().getTo()) != null;
                case METHOD_CHANGE_TYPE:
                    return getVersion().getChangeType();
                case METHOD_PERMISSIONS:
                    // The method is passed so the error can name which getter was called without
                    // fetched permissions.
                    return toPermissionsContainer(node.getPermissions(), method);
            }

            throw new UnsupportedOperationException("Method " + method + " is not supported.");
        }

        /**
         * A future resolving to null yields null. Otherwise the result is an adapter over the
         * fetched change whose author future is resolved, and its descriptor read, only when
         * getAuthor is called.
         */
        private HistoryChange toHistoryChange(Future<FutureFetch.HistoryChange> changeFuture) {
            FutureFetch.HistoryChange change = ProxyFactoryUtils.getFuture(changeFuture);
            if (change == null) {
                return null;
            }

            return new HistoryChange() {
                @Override
                public HistoryChangeNumber getHistoryChangeNumber() {
                    return change.getHcn();
                }

                @Override
                public String getAuthor() {
                    return ProxyFactoryUtils.getFuture(change.getAuthor()).getDescriptor();
                }

                @Override
                public OffsetDateTime getTimestamp() {
                    return change.getTimestamp();
                }
            };
        }

        private PermissionsContainer toPermissionsContainer(Future<FutureFetch.Permissions> permissions, Method method) {
            // A null future means permissions were not part of the fetch, which is an error. A
            // fetched but empty value instead yields null below.
            if (permissions == null) {
                throw unexpectedMethodCallException(method, PermissionsContainer.class);
            }

            FutureFetch.Permissions nodePermissions = ProxyFactoryUtils.getFuture(permissions);
            if (nodePermissions == null) {
                return null;
            }

            // A null node permissions value also maps to null; otherwise it is wrapped in
            // NodePermissions.
            return nodePermissions.getNodePermissions() == null
                    ? null
                    : new NodePermissions(nodePermissions.getNodePermissions());
        }

        private static IllegalStateException unexpectedMethodCallException(Method method, Class<?> returnType) {
            return new IllegalStateException(String.format("Unexpected call to %s; there were no requirements for fetching %s", method, returnType));
        }
    }

    @AllArgsConstructor
    private static class NodeMethodProxyClass implements InvocationHandler {
        /**
         * Live node to which every supported getter is delegated one to one.
         */
        private final IMdNode node;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case METHOD_ID:
                    return node.getId();
                case METHOD_ID_WITH_HCN:
                    return node.getIdWithHcn();
                case METHOD_PARENT_ID:
                    return node.getParentId();
                case METHOD_TYPE:
                    return node.getConcreteType();
                case METHOD_FROM:
                    return node.getFrom();
                case METHOD_TO:
                    return node.getTo();
                case METHOD_PUBLISHED:
                    return node.isPublished();
                case METHOD_HISTORIC:
                    return node.isHistoric();
                case METHOD_NODE_INSTANCE:
                    return node.getNodeInstance();
                case METHOD_PERMISSIONS:
                    return node.getPermissions();
                case METHOD_CHANGE_TYPE:
                    return node.getChangeType();
            }

            // Reached only when the invoked method's name is not one of the eleven node names.
            throw new UnsupportedOperationException("Method " + method + " is not supported.");
        }
    }
}
