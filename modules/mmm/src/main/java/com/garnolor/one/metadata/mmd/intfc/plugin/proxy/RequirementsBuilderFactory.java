/*
 * Turns the getters and fetcher methods of a shape class into FetchRequirements trees for a
 * metadata node. requirementsBuilderFactoryFor first groups the shape's qualifying methods by the
 * mapped property they read. createBuilder then merges the groups of every shape over the node and
 * its sub-nodes. A Builder walks the node's merged properties, keeps only methods that belong to
 * the requested fetch view, and dispatches on each property's type. Referenced and embedded nodes
 * recurse through the container's sub-builders, all sharing one Context, which detects a shape
 * being re-entered under the same view.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import ch.qos.logback.core.joran.util.beans.BeanUtil;

import com.garnolor.one.metadata.fetch.DeepShapeListSelector;
import com.garnolor.one.metadata.fetch.DeepShapeSelector;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.selector.Ordering;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.RequirementsBuilderFactoryContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.FetchView;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.OrderBy;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

/**
 * Builds the requirements for the proxy generated from a provided shape.
 * <p> Resolved requirements are basically lists of fields that should be fetched per node.
 * The algorithm here processes all requirements in a top-down fashion.
 */
@Slf4j
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class RequirementsBuilderFactory<S> {
    /**
     * Shape class paired with the node it was analyzed for; its class is the key used for loop
     * detection in withBuilder.
     */
    @Getter
    private final ShapeType<S> shape;
    private final IMmdNode node;
    /**
     * Methods of this one shape grouped by the property they read; a list because one property can
     * be served by several methods, such as an id getter and a shape fetcher.
     */
    private final Map<IMmdProperty, List<MethodDefinition>> thisShapeNodePropertyMethods;
    /**
     * Shape methods that the node proxy serves directly; a method named getPermissions here turns
     * on permission fetching.
     */
    private final Set<Method> thisShapeNodeMethods;

    /**
     * Factory function for {@link RequirementsBuilderFactory}.
     * Resolves how to process individual getters of the {@code shape}.
     *
     * @param shape   shape to analyze
     * @param mmdNode mmd node for the shape, determines the part of the metadata that <code>shape</code> projects
     * @param mapping mapping for given shape to metadata
     * @param <S>     shape
     * @return factory for {@link RequirementsBuilderFactoryContainer.RequirementsBuilder}
     */
    public static <S> RequirementsBuilderFactory<S> requirementsBuilderFactoryFor(
            Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {
        // Keys are the properties returned by the mapping, so methods of different names that map
        // to the same property share one list.
        Map<IMmdProperty, List<MethodDefinition>> resolvedMapping = new HashMap<>();
        // Only fetchers and getters of mapped properties pass; everything else on the shape is
        // ignored for requirement building.
        Set<Method> methods = Arrays.stream(shape.getMethods()).filter(m -> isGetterOrFetcher(mapping, m)).collect(Collectors.toSet());
        for (Method method : methods) {
            String propertyName = BeanUtil.getPropertyName(method);
            IMmdProperty property = mapping.getFieldMapping(propertyName);
            // Each definition carries its own ViewResolver, so view membership is decided per
            // method and not per property.
            resolvedMapping.computeIfAbsent(property, k -> new ArrayList<>())
                    .add(new MethodDefinition(new ViewResolver(property, method), method));
        }
        // methods of the shape that are served by the node itself rather than by a property
        NodeMethodProxyFactory<S> getterProxyFactory = NodeMethodProxyFactory.factoryFor(shape);
        Set<Method> supportedNodeMethods = getterProxyFactory.getSupportedMethods();
        // The supported node methods are kept separately from property methods and are merged
        // later in getCombinedShapeMethods.
        return new RequirementsBuilderFactory<>(ShapeType.of(shape, mmdNode), mmdNode, resolvedMapping, supportedNodeMethods);
    }

    /**
     * A method qualifies either as a fetcher accepted by FetcherProxyFactory or as a getter whose
     * bean property name maps to a property.
     */
    private static boolean isGetterOrFetcher(IMmdMapping mapping, Method method) {
        if (FetcherProxyFactory.isValidProperty(method, mapping)) {
            return true;
        }
        // otherwise it has to be a valid getter of a mapped property that does not return a selector
        String propertyName = BeanUtil.getPropertyName(method);
        // Methods without a bean property name cannot be matched to a property, so they are
        // rejected before the mapping lookup.
        if (propertyName == null) {
            return false;
        }
        IMmdProperty property = mapping.getFieldMapping(propertyName);
        if (property == null) {
            return false;
        }
        // Getters returning a Selector are excluded even when the property is mapped.
        return GetterProxyFactory.isValidGetter(method, mapping) && !Selector.class.isAssignableFrom(method.getReturnType());
    }

    /**
     * Returns a builder bound to this factory's node; shapes lists all shape classes combined for
     * the node, and subFactoryProvider yields the factory for a shape and node pair, or null when
     * there is none.
     */
    public RequirementsBuilderFactoryContainer.RequirementsBuilder<S> createBuilder(List<Class<S>> shapes, Function<ShapeType<?>, RequirementsBuilderFactory<?>> subFactoryProvider) {
        return new RequirementsBuilderFactoryContainer.RequirementsBuilder<>() {
            @Override
            public FetchRequirements.NodeRequirements rootNodeRequirement(DeepShapeSelector<S> selector, MdReadOnlyTransaction transaction) {
                // Each root call starts a fresh Context, so loop tracking begins empty and is then
                // shared by every nested sub-builder call.
                Context context = new Context(transaction.getProxyContainer());
                return withBuilder(context, selector.getFetchView(), b -> b.buildNodeRequirement(List.of(selector.getVersionRequirement())));
            }

            @Override
            public FetchRequirements.RootNodesRequirements rootNodesRequirement(DeepShapeListSelector<S> selector, MdReadOnlyTransaction transaction) {
                Context context = new Context(transaction.getProxyContainer());
                return withBuilder(context, selector.getFetchView(), b -> b.buildRootNodesRequirement(selector));
            }

            // Entry point for nested builds: the caller passes its own Context so recursion state
            // is kept across the whole tree.
            @Override
            public FetchRequirements.NodeRequirements nodeRequirements(Collection<VersionRequirement> versionRequirements, Context context, Class<?> view) {
                return withBuilder(context, view, b -> b.buildNodeRequirement(versionRequirements));
            }

            private <T> T withBuilder(Context state, @Nullable Class<?> view, Function<RequirementsBuilderFactory<S>.Builder, T> builderFn) {
                Class<S> shapeClass = shape.getClazz();
                // Records that this shape is being built under this view; the map key may be null
                // when no view is requested. Example: shape A under view V reaches a property that
                // needs A again under V, so add returns false and the build stops with an
                // exception.
                boolean newlyAdded = state.currentlyProcessedViewShapes.computeIfAbsent(view, v -> new HashSet<>()).add(shapeClass);
                if (!newlyAdded) {
                    throw new IllegalStateException("Possible infinite loop in deep shape recursive requirement building detected on shape " + shapeClass + "; use a different fetch view to stop recursion.");
                }
                // The combined methods are recomputed for each build, so every call to withBuilder
                // reflects the current sub-factories.
                CombinedShapeMethods combinedShapeMethods = getCombinedShapeMethods(shapes, subFactoryProvider);
                Builder builder = new Builder(state, view, combinedShapeMethods);
                T result = builderFn.apply(builder);
                // Removing the shape after the build lets sibling branches use the same shape and
                // view again; only nesting on the current path counts as a loop.
                state.currentlyProcessedViewShapes.get(view).remove(shapeClass);
                return result;
            }
        };
    }

    /**
     * Unions the property methods and node methods of every shape over the node and all its
     * sub-nodes.
     */
    private CombinedShapeMethods getCombinedShapeMethods(List<Class<S>> shapes, Function<ShapeType<?>, RequirementsBuilderFactory<?>> subFactoryProvider) {
        Map<IMmdProperty, Set<MethodDefinition>> combinedShapeMethods = new HashMap<>();
        Set<Method> nodeMethods = new HashSet<>();
        // combine the methods of every shape resolved for this node and each of its sub-nodes
        node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream()
                .flatMap(subNode -> shapes.stream().flatMap(shape -> {
                    RequirementsBuilderFactory<?> subFactory = subFactoryProvider.apply(ShapeType.of(shape, subNode));
                    // A null factory is skipped, so a shape without a factory for a sub-node adds
                    // nothing.
                    return Optional.ofNullable(subFactory).stream();
                }))
                .forEach(subFactory -> {
                    // Sets are used because MethodDefinition equality depends only on the Method;
                    // the same Method reached through two sub-factories is kept once.
                    subFactory.thisShapeNodePropertyMethods.forEach((p, l) -> combinedShapeMethods.computeIfAbsent(p, k -> new HashSet<>()).addAll(l));
                    nodeMethods.addAll(subFactory.thisShapeNodeMethods);
                });
        return new CombinedShapeMethods(combinedShapeMethods, nodeMethods);
    }

    /**
     * A method fetches a referenced shape unless its single return type, after unwrapping
     * Optional, is Id or IdWithHcn. Example: Optional<Id> is not a shape fetcher, while
     * Optional<SomeShape> is.
     */
    private static boolean isReferenceShapeFetchingMethod(Method method) {
        Class<?> returnShape = singleReturnType(method);
        return !returnShape.equals(Id.class) && !returnShape.equals(IdWithHcn.class);
    }

    private static Class<?> singleReturnType(Method method) {
        Class<?> returnShape;
        // For Optional return types the element type is taken from the generic parameter.
        if (Optional.class.isAssignableFrom(method.getReturnType())) {
            returnShape = ShapeHelper.getParameterType(method);
        } else {
            returnShape = method.getReturnType();
        }
        return returnShape;
    }

    @Value
    private static class CombinedShapeMethods {
        Map<IMmdProperty, Set<MethodDefinition>> propertyMethods;
        Set<Method> nodeMethods;
    }

    @Getter
    @AllArgsConstructor
    @EqualsAndHashCode(of = "method")
    private static class MethodDefinition {
        final ViewResolver viewResolver;
        final Method method;
    }

    @RequiredArgsConstructor
    public static class Context {
        private final RequirementsBuilderFactoryContainer container;
        /**
         * View to the set of shape classes currently being built under it; entries are added and
         * removed around each build in withBuilder.
         */
        private final Map<Class<?>, Set<Class<?>>> currentlyProcessedViewShapes = new HashMap<>();
    }

    /**
     * Builds the requirements of one node for one required view, using methods already combined
     * across shapes and sub-nodes.
     */
    @AllArgsConstructor
    class Builder {
        private final Context context;
        /**
         * Null means no view was requested, and then every method is part of the view.
         */
        private final Class<?> requiredView;
        private final CombinedShapeMethods combinedShapeMethods;

        public FetchRequirements.NodeRequirements buildNodeRequirement(Collection<VersionRequirement> versions) {
            // The same node-level settings apply whether the node is a root or nested; parent ids
            // are always requested.
            FetchRequirements.NodeRequirements.NodeRequirementsBuilder<?, ?> builder = FetchRequirements.NodeRequirements.builder()
                    .node(node)
                    .withParentId(true)
                    .versionedNodeRequirements(createVersionedNodeRequirements(versions))
                    .permissionRequirements(resolvePermissionRequirements());
            return builder.build();
        }

        public FetchRequirements.PermissionRequirements resolvePermissionRequirements() {
            // Permission fetching depends only on the presence of a node method named
            // getPermissions.
            if (combinedShapeMethods.getNodeMethods().stream().anyMatch(m -> m.getName().equals("getPermissions"))) {
                return FetchRequirements.PermissionRequirements
                        .builder()
                        .withNodePermissions(true)
                        .build();
            }
            // A null result means the node requirement carries no permission requirements.
            return null;
        }

        public FetchRequirements.RootNodesRequirements buildRootNodesRequirement(DeepShapeListSelector<?> selector) {
            FetchRequirements.RootNodesRequirements.RootNodesRequirementsBuilder<?, ?> builder = FetchRequirements.RootNodesRequirements.builder();
            builder.versionSelector(selector.getVersionRequirement());
            builder.node(node);
            // Each optional part of the list selector is copied only when set, so any builder
            // defaults apply otherwise.
            if (selector.getResultSelector() != null) {
                builder.withEdges(selector.getResultSelector().isValues());
                builder.withTotalCount(selector.getResultSelector().isTotalCount());
            }
            if (selector.getPaging() != null) {
                builder.pagingRequest(selector.getPaging());
            }
            if (selector.getFilter() != null) {
                builder.filter(selector.getFilter());
            }
            if (selector.getOrdering() != null) {
                builder.ordering(selector.getOrdering());
            }
            // The node requirement under the list uses the selector's single version requirement.
            builder.nodeRequirements(buildNodeRequirement(List.of(selector.getVersionRequirement())));
            return builder.build();
        }

        /**
         * Maps every requested version to one shared VersionRequirements instance.
         * Collectors.toMap throws IllegalStateException if the collection contains the same
         * version twice.
         */
        private FetchRequirements.VersionedNodeRequirements<FetchRequirements.VersionRequirements> createVersionedNodeRequirements(Collection<VersionRequirement> versionReqs) {
            FetchRequirements.VersionRequirements versionRequirements = versionRequirements();
            return FetchRequirements.VersionedNodeRequirements.<FetchRequirements.VersionRequirements>builder()
                    .versionRequirements(versionReqs.stream().collect(Collectors.toMap(vr -> vr, vr -> versionRequirements)))
                    .build();
        }

        private FetchRequirements.VersionRequirements versionRequirements() {
            FetchRequirements.VersionRequirements.VersionRequirementsBuilder builder = FetchRequirements.VersionRequirements.builder();
            // Walks the node's merged properties, so a property without any method in the view
            // adds no requirement at all.
            node.getProperties(IMmdNode.PropertySource.MERGED).forEach(p -> {
                // Methods are looked up by property, then filtered through each method's own view
                // check against requiredView.
                Collection<MethodDefinition> viewMethods = combinedShapeMethods.getPropertyMethods()
                        .getOrDefault(p, Collections.emptySet())
                        .stream()
                        .filter(md -> md.getViewResolver().isPartOfView(requiredView))
                        .collect(Collectors.toList());
                if (!viewMethods.isEmpty()) {
                    // The visitor picks how the property is fetched from its type: scalar,
                    // reference, embedded array or single embedded object.
                    p.getType().accept(new RequirementBuildingVisitor(builder, p, viewMethods));
                }
            });
            return builder.build();
        }

        /**
         * Adds the requirement of one property to the shared VersionRequirements builder;
         * viewMethods is never empty here because versionRequirements skips empty lists.
         */
        @AllArgsConstructor
        private class RequirementBuildingVisitor implements PropertyTypeVisitor<Void> {
            FetchRequirements.VersionRequirements.VersionRequirementsBuilder builder;
            IMmdProperty property;
            Collection<MethodDefinition> viewMethods;

            @Override
            public Void simple(ScalarType<?> simple) {
                builder.scalarPropertiesRequirement(property);
                return null;
            }

            @Override
            public Void reference(IMmdNodeUsage reference) {
                // A reference property always gets an entry; when every method returns only ids,
                // that entry has no nested node requirements.
                FetchRequirements.VersionRequirements.NodeReferenceRequirements.NodeReferenceRequirementsBuilder requirements = FetchRequirements.VersionRequirements.NodeReferenceRequirements.builder();
                viewMethods.forEach(md -> {
                    // Only methods returning a shape cause the referenced node to be built; each
                    // such method adds its own nested node requirements.
                    if (isReferenceShapeFetchingMethod(md.getMethod())) {
                        Class<?> returnShape = singleReturnType(md.getMethod());
                        RequirementsBuilderFactoryContainer.RequirementsBuilder<?> subBuilder = getSubBuilder(returnShape, reference.getNode());
                        // The method's @FetchView decides the view and versions for the nested
                        // build, so views can switch at each level.
                        FetchRule fetchRule = md.getViewResolver().nextFetchRule(requiredView);
                        FetchRequirements.NodeRequirements req = subBuilder.nodeRequirements(fetchRule.getVersionRequirements(), context, fetchRule.getView());
                        requirements.nodeRequirements(req);
                    }
                });
                builder.referencePropertiesRequirement(property, requirements.build());
                return null;
            }

            @Override
            public Void arrayObject(IMmdNodeUsage object) {
                // An embedded array supports one method per view, because two shapes could ask for
                // conflicting nested requirements.
                if (viewMethods.size() > 1) {
                    throwMultipleMethodsException(viewMethods);
                }
                FetchRequirements.NodesRequirements.NodesRequirementsBuilder<?, ?> nodesRequirements = FetchRequirements.NodesRequirements.builder();
                nodesRequirements.node(object.getNode());
                viewMethods.stream().findFirst().ifPresent(md -> {
                    // The element shape is the generic parameter of the method's return type.
                    Class<?> arrayShape = ShapeHelper.getParameterType(md.getMethod());
                    RequirementsBuilderFactoryContainer.RequirementsBuilder<?> subBuilder = getSubBuilder(arrayShape, object.getNode());
                    FetchRule fetchRule = md.getViewResolver().nextFetchRule(requiredView);
                    FetchRequirements.NodeRequirements nodeRequirements = subBuilder.nodeRequirements(fetchRule.getVersionRequirements(), context, fetchRule.getView());
                    // Edges are requested so the elements of the array are returned.
                    nodesRequirements.withEdges(true);
                    nodesRequirements.nodeRequirements(nodeRequirements);
                    // Ordering is applied only when the method carries @OrderBy.
                    addOrderingFrom(object.getNode(), md.getMethod(), nodesRequirements);
                });
                builder.arrayEmbeddedPropertiesRequirement(property, nodesRequirements.build());
                return null;
            }

            @Override
            public Void singleObject(IMmdNodeUsage object) {
                // A single embedded object also allows only one method in the view.
                if (viewMethods.size() > 1) {
                    throwMultipleMethodsException(viewMethods);
                }
                // The list is not empty at this point, so orElseThrow does not fire in normal
                // flow.
                MethodDefinition methodDefinition = viewMethods.stream().findFirst().orElseThrow(IllegalStateException::new);
                // The return type is unwrapped from Optional before it is used as the sub-shape.
                Class<?> returnShape = singleReturnType(methodDefinition.getMethod());
                FetchRule fetchRule = methodDefinition.getViewResolver().nextFetchRule(requiredView);
                RequirementsBuilderFactoryContainer.RequirementsBuilder<?> subBuilder = getSubBuilder(returnShape, object.getNode());
                FetchRequirements.NodeRequirements nodeRequirements = subBuilder.nodeRequirements(fetchRule.getVersionRequirements(), context, fetchRule.getView());
                builder.singleEmbeddedPropertiesRequirement(property, nodeRequirements);
                return null;
            }

            private RequirementsBuilderFactoryContainer.RequirementsBuilder<?> getSubBuilder(Class<?> shape, IMmdNode node) {
                // Sub-builders come from the container held by the shared Context, not from
                // subFactoryProvider.
                return context.container.getRequirementsBuilderFactory(shape, node);
            }

            private void addOrderingFrom(IMmdNode targetNode, AnnotatedElement e, FetchRequirements.AbstractNodesRequirements.AbstractNodesRequirementsBuilder<?, ?> builder) {
                if (e.isAnnotationPresent(OrderBy.class)) {
                    OrderBy annotation = e.getAnnotation(OrderBy.class);
                    builder.ordering(ordering(targetNode, annotation));
                }
            }

            private OrderingRequest ordering(IMmdNode targetNode, OrderBy annotation) {
                // The @OrderBy value names a property of the target node; an unknown name fails
                // with InvalidProxyMappingException.
                IMmdProperty property = targetNode.getProperty(annotation.value()).orElseThrow(() -> new InvalidProxyMappingException(String.format("Property %s provided by @OrderBy was not found on %s", annotation.value(), targetNode.getName())));
                // The requested ordering is made stable before it is attached to the nodes
                // requirement.
                return OrderingRequest.of(Ordering.orderBy(property, annotation.order())).stable();
            }

            private void throwMultipleMethodsException(Collection<MethodDefinition> viewMethods) {
                throw new IllegalStateException(String.format("Multiple shape fetching methods for one property (%s) is not supported as it can resolve to conflicting requirements in fetch view %s; methods: %s", property, requiredView, viewMethods.stream().map(MethodDefinition::getMethod).collect(Collectors.toList())));
            }
        }
    }

    /**
     * Decides, for one method and the property it reads, whether the method takes part in a view
     * and which view and versions its nested fetch uses.
     */
    @AllArgsConstructor
    private static class ViewResolver {
        private final IMmdProperty property;
        private final Method method;

        boolean isPartOfView(@Nullable Class<?> requiredView) {
            if (requiredView == null) {
                return true;
            }
            // Scalar properties that are not delegates belong to every view.
            if (IMmdProperty.SCALAR.and(Predicate.not(IMmdProperty.DELEGATE)).test(property)) {
                return true;
            }
            // references fetched only as ids are part of every view
            if (IMmdProperty.REFERENCE.test(property) && !isReferenceShapeFetchingMethod(method)) {
                return true;
            }
            // otherwise the method needs a @FetchView matching the required view
            return findAnnotationFor(requiredView) != null;
        }

        /**
         * With no matching annotation the nested fetch gets no view. CurrentView keeps the
         * required view, NoView clears it, and any other class becomes the new view. Example:
         * switchView = B under view A gives next view B.
         */
        FetchRule nextFetchRule(@Nullable Class<?> requiredView) {
            FetchView viewAnn = findAnnotationFor(requiredView);
            Class<?> nextView = null;
            List<VersionRequirement> nextVersionRequirements = null;
            if (viewAnn != null) {
                nextView = viewAnn.switchView();
                if (nextView == FetchView.CurrentView.class) {
                    nextView = requiredView;
                } else if (nextView == FetchView.NoView.class) {
                    nextView = null;
                }
            }
            if (nextVersionRequirements == null) {
                // The nested fetch requests the STORED version type.
                nextVersionRequirements = List.of(VersionType.STORED);
            }
            return new FetchRule(nextView, nextVersionRequirements);
        }

        @Nullable
        FetchView findAnnotationFor(@Nullable Class<?> requiredView) {
            // FetchView is read with getAnnotationsByType, so repeated annotations on one method
            // are all checked in order and the first match wins.
            FetchView[] annotations = method.getAnnotationsByType(FetchView.class);
            if (annotations.length == 0) {
                return null;
            }
            for (FetchView annotation : annotations) {
                // With no required view, only an annotation that lists no views can match.
                if (requiredView == null) {
                    // without a required view only an annotation listing no views matches
                    if (annotation.value().length == 0) {
                        return annotation;
                    }
                } else {
                    for (Class<?> view : annotation.value()) {
                        // A listed view also matches its subtypes. Example: an annotation listing
                        // A matches a required view B that extends A, because
                        // A.isAssignableFrom(B) is true.
                        if (requiredView == view || view.isAssignableFrom(requiredView)) {
                            return annotation;
                        }
                    }
                }
            }
            // Reaching here means no annotation matched, so for a shape-fetching method
            // isPartOfView returns false.
            return null;
        }
    }

    /**
     * View and versions for a nested build; a null view means every method of the nested shape is
     * included.
     */
    @Value
    private static class FetchRule {
        @Nullable
        Class<?> view;
        Collection<VersionRequirement> versionRequirements;
    }
}
