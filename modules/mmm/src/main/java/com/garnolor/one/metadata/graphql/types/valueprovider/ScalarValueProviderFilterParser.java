/*
 * Parses a filter string written against a scalar type by handing the search parser a synthetic
 * node model that holds one property of that type. The synthetic node is built once per scalar
 * type and kept in a synchronized map for reuse. It serves as its own single instance, has no
 * parent or super node, no back references, and returns empty constraints, traits, plugins and
 * operations; its one property carries the name from ValueProviderFetchers.VALUE_PROPERTY_NAME.
 * The bean is registered only at application level MMD_MODEL or above.
 */
package com.garnolor.one.metadata.graphql.types.valueprovider;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.mmd.impl.data.MmdTraits;
import com.garnolor.one.metadata.mmd.intfc.IMmdBackReferenceProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeConstraints;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdTraits;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePersistence;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginApplication;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.search.SearchParser;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@RequiredArgsConstructor
class ScalarValueProviderFilterParser {

    /**
     * Resolves the property references in a filter against the node passed to it.
     */
    private final SearchParser parser;

    // Dummy value nodes cached per scalar type
    private final Map<ScalarType<?>, IMmdNode> valueNodes = Collections.synchronizedMap(new HashMap<>());

    /**
     * A null filter returns null without building or looking up any node.
     */
    Filter parseFilter(String filter, ScalarType<?> scalarType) {
        if (filter == null) {
            return null;
        }
        return parser.parse(filter, getValueNode(scalarType));
    }

    /**
     * Return a node that contains one single property of type {@link ScalarType}
     */
    private IMmdNode getValueNode(ScalarType<?> scalarType) {
        // computeIfAbsent on a Collections.synchronizedMap runs under the map's lock, so
        // concurrent callers get the same node for one scalar type.
        return valueNodes.computeIfAbsent(scalarType, scalar -> createDummyNode(createDummyProperty(scalar)));
    }

    /**
     * Construct a property of type {@link ScalarType} with name {@code "value"}
     */
    private IMmdProperty createDummyProperty(ScalarType<?> type) {
        // The property's name must match what filters and ordering use for the value, which is why
        // it reuses the fetchers' constant; its traits object is rebuilt on each call.
        return new IMmdProperty() {

            @Override
            public String getName() {
                return ValueProviderFetchers.VALUE_PROPERTY_NAME;
            }

            public String getDescription() {
                return "scalar value";
            }

            @Override
            public PropertyType getType() {
                return type;
            }

            public Set<OperationName> getOperations() {
                return Collections.emptySet();
            }

            @Override
            public IMmdTraits getTraits() {
                return new MmdTraits(Collections.emptyMap());
            }
        };
    }

    /**
     * Shared, stateless constraints: no definitions, nothing found by any type, and null for any
     * required constraint id.
     */
    private static final IMmdNodeConstraints EMPTY_CONSTRAINT = new IMmdNodeConstraints() {

        @Override
        public Collection<MmdConstraintDefinition> asCollection() {
            return Collections.emptyList();
        }

        public List<MmdConstraintDefinition> findByType(String constraintTypeId) {
            return Collections.emptyList();
        }

        public MmdConstraintDefinition getRequiredConstraint(String constraintTypeId) {
            return null;
        }
    };

    /**
     * Construct a node that contains just the given {@code property}
     */
    private NodeAndInstance createDummyNode(IMmdProperty property) {
        // The anonymous object is both node and instance: getNode, getMmdNodeInstances,
        // getInstances and getSubNodes with RECURSIVE_WITH_SELF all return this same object.
        return new NodeAndInstance() {

            @Override
            public IMmdNode getNode() {
                return this;
            }

            public IMmdNodeInstance getParentInstance() {
                return null;
            }

            public Collection<IMmdProperty> getRecursiveProperties() {
                return Collections.emptyList();
            }

            @Override
            public IMmdProperty getParentProperty() {
                return null; // scalar node is a root node of filter
            }

            @Override
            public NodePath getNodePath() {
                // With no parent property, the path is derived from this root instance alone.
                return NodePath.fromNodeInstance(this);
            }

            public List<IMmdNodeInstance> getMmdNodeInstances() {
                return Collections.singletonList(this);
            }

            public IMmdNodeInstance traverseEmbeddedProperty(IMmdProperty embeddedProperty) {
                // The single property is a scalar, so no embedded property can be traversed and
                // any call throws.
                throw new UnsupportedOperationException("No embedded property exists.");
            }

            @Override
            public Collection<? extends IMmdNodeInstance> getInstances(IMmdNode.PropertySource source) {
                return Collections.singleton(this);
            }

            @Override
            public Stream<? extends IMmdProperty> getProperties(IMmdNode.PropertySource source, Predicate<IMmdProperty> propertyFilter) {
                // The caller's predicate is applied to the one property, so the stream holds zero
                // or one element; the property source is ignored.
                return Stream.of(property).filter(propertyFilter);
            }

            @Override
            public String getName() {
                return "dummyScalarNode";
            }

            public Stream<? extends IMmdBackReferenceProperty> getBackReferenceProperties(IMmdNode.PropertySource source) {
                return Stream.empty();
            }

            @Override
            public Map<String, ? extends IMmdPluginApplication> getPlugins() {
                return Collections.emptyMap();
            }

            @Override
            public IMmdTraits getTraits() {
                return new MmdTraits(Collections.emptyMap());
            }

            @Override
            public IMmdNodeConstraints getConstraints() {
                return EMPTY_CONSTRAINT;
            }

            @Override
            public Set<OperationName> getOperations(IMmdNode.PropertySource source) {
                return Collections.emptySet();
            }

            public Optional<? extends IMmdNode> getSuperNode() {
                return Optional.empty();
            }

            public int getTopologicalOrder() {
                return 0;
            }

            @Override
            public Collection<? extends IMmdNode> getSubNodes(IMmdNode.NodeSource source) {
                // Only RECURSIVE_WITH_SELF includes the node itself; every other source yields an
                // empty set, as there are no real subnodes.
                return source == IMmdNode.NodeSource.RECURSIVE_WITH_SELF ? Set.of(this) : Set.of();
            }

            public MmdNodePersistence getPersistence() {
                // Any call throws; the synthetic node has no persistence.
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Combination of {@link IMmdNode} and {@link IMmdNodeInstance} just for convenience
     */
    private interface NodeAndInstance extends IMmdNode, IMmdNodeInstance {}
}
