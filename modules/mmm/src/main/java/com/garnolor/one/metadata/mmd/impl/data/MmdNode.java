package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.core.config.constraints.ConstraintDefinitionFactory;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationContainer;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdBackReferenceProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdTraits;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePersistence;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.valueprovider.ValueProviderFromConfigFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Implementation of {@link IMmdNode}
 */
@EqualsAndHashCode(of = "name")
@ToString(of = "name")
public class MmdNode implements IMmdNode {
    @Getter
    private final String name;

    @Getter(onMethod_ = {@Override})
    @Setter(AccessLevel.PACKAGE)
    private int topologicalOrder;

    private final MmdNode superNode;

    private final OperationContainer operationContainer;

    @Getter(onMethod_ = {@Override})
    private MmdNodeConstraints constraints;

    @Getter
    private final Map<String, MmdPluginApplication> plugins;

    private final Map<String, IMmdProperty> ownProperties = new LinkedHashMap<>();

    private final Map<PropertySource, Map<NodePath, MmdNodeInstance>> instances = new EnumMap<>(IMmdNode.PropertySource.class);

    private final Map<PropertySource, Set<IMmdProperty>> properties = new EnumMap<>(IMmdNode.PropertySource.class);

    private final Map<NodeSource, Collection<MmdNode>> subNodes = new EnumMap<>(IMmdNode.NodeSource.class);
    private final Map<NodeSource, List<MmdNode>> superNodes = new EnumMap<>(IMmdNode.NodeSource.class);

    private final MmdNodePersistenceImpl persistence;

    private final Collection<BackReferenceProperty> ownBackReferenceProperties = new ArrayList<>();

    @Getter(onMethod_ = {@Override})
    private IMmdTraits traits;

    @Getter(onMethod_ = @Override)
    private int subDepth;

    /**
     * Creates the node with its own properties. Constraints, traits and plugins are initialized later
     * in {@link #postConstruct}.
     *
     * @param name name of the created node
     * @param mmdConfig  Base configuration
     * @param superNode super node of this node, may be {@code null}
     * @param operationContainer wrapper for operations
     * @param commonFieldTypeProvider provides common field types
     * @param scalarTypeByNameProvider retrieves scalar data types by their name
     */
    public MmdNode(String name,
                   MmdNodeConfig mmdConfig,
                   MmdNode superNode,
                   OperationContainer operationContainer,
                   CommonFieldTypeProvider commonFieldTypeProvider,
                   ScalarTypeContainer.ScalarTypeByNameProvider scalarTypeByNameProvider) {

        this.name = name;
        this.superNode = superNode;
        // DIRECT and RECURSIVE start empty and are filled only by precalculateSubAndSuperNodes, so
        // any lookup by NodeSource made before that call sees no sub nodes.
        subNodes.put(NodeSource.DIRECT, new LinkedHashSet<>());
        subNodes.put(NodeSource.RECURSIVE, new LinkedHashSet<>());

        // RECURSIVE_WITH_SELF holds this node first, and because it is a LinkedHashSet, the sub
        // nodes added later keep their insertion order behind it.
        Collection<MmdNode> value = new LinkedHashSet<>();
        value.add(this);
        subNodes.put(NodeSource.RECURSIVE_WITH_SELF, value);
        final Map<String, MmdPropertyConfig> configProperties = mmdConfig.getProperties();
        persistence = new MmdNodePersistenceImpl(mmdConfig.getPersistence(), commonFieldTypeProvider);


        for (Map.Entry<String, MmdPropertyConfig> nameToProperty: configProperties.entrySet()) {
            final String propertyName = nameToProperty.getKey();
            final MmdPropertyConfig propertyConfig = nameToProperty.getValue();
            ownProperties.put(propertyName, createProperty(propertyName, propertyConfig, scalarTypeByNameProvider));
        }

        this.operationContainer = operationContainer;
        plugins = MmdUtils.convertPluginApplications(mmdConfig.getPlugins());

        // Every PropertySource gets a map up front, so registerInstance on any node in the
        // hierarchy can put into instances.get(...) without a null check.
        for (PropertySource propertySource : PropertySource.values()) {
            instances.put(propertySource, new HashMap<>());
        }
    }

    private static IMmdProperty createProperty(String propertyName, MmdPropertyConfig propertyConfig, ScalarTypeContainer.ScalarTypeByNameProvider scalarTypeByNameProvider) {
        if (propertyConfig.getType() != null) {
            return new MmdProperty(propertyName, propertyConfig, scalarTypeByNameProvider);
        } else {
            return new MmdDelegateProperty(propertyName, propertyConfig.getDescription());
        }
    }

    /**
     * Provides access to all properties by {@code source} that satisfy the {@code predicate}.
     *
     * @param source {@link PropertySource}
     * @param predicate filter the properties according to this predicate
     * @return {@link Stream} through all properties that satisfy the {@code predicate}.
     */
    @Override
    public Stream<IMmdProperty> getProperties(PropertySource source, Predicate<IMmdProperty> predicate) {
        return properties.get(source).stream()
                .filter(predicate);
    }

    @Override
    public boolean hasProperty(PropertySource source, IMmdProperty property) {
        return properties.get(source).contains(property);
    }

    @Override
    public Optional<MmdNode> getSuperNode() {
        return Optional.ofNullable(superNode);
    }

    /**
     * Provides access to all sub nodes by {@code source}
     * @param source {@link NodeSource}
     * @return Sub nodes by {@code source}
     */
    @Override
    public Collection<MmdNode> getSubNodes(NodeSource source) {
        return Collections.unmodifiableCollection(subNodes.get(source));
    }

    /**
     * Get MMD node instances by {@code source}. Instances are uniquely identified by {@link NodePath}.
     *
     * @param source {@link PropertySource}
     * @return MMD node instances by {@code source}
     */
    @Override
    public Collection<MmdNodeInstance> getInstances(PropertySource source) {
        return instances.get(source).values();
    }

    /**
     * Get {@link MmdNodeInstance} uniquely identified by {@link NodePath}
     * @param nodePath path to {@link MmdNodeInstance}
     * @return {@link MmdNodeInstance} identified by {@link NodePath}
     */
    public Optional<MmdNodeInstance> getInstance(NodePath nodePath) {
        return Optional.ofNullable(instances.get(PropertySource.MERGED).get(nodePath));
    }

    /**
     * Get back reference properties; the merged source also includes backreferences from sub nodes.
     *
     * @param source by type of properties
     * @return Stream of backreference properties
     */
    @Override
    public Stream<BackReferenceProperty> getBackReferenceProperties(PropertySource source) {
        switch (source) {
            case OWN:
                return ownBackReferenceProperties.stream();
            case INHERITED:
                // RECURSIVE_WITH_SELF includes this node, so INHERITED contains the OWN back
                // references together with those of every super node.
                return getSuperNodes(NodeSource.RECURSIVE_WITH_SELF).flatMap(sup -> sup.getBackReferenceProperties(PropertySource.OWN));
            case MERGED:
                // MERGED adds the back references of all recursive sub nodes. This works only
                // after precalculateSubAndSuperNodes, because before it the super node list is
                // absent.
                return Stream.concat(getBackReferenceProperties(PropertySource.INHERITED), getSubNodes(NodeSource.RECURSIVE).stream()
                        .flatMap(sub -> sub.getBackReferenceProperties(PropertySource.OWN)));
            default:
                throw new IllegalStateException("Unexpected value: " + source);
        }
    }

    /**
     * Operations allowed on the node.
     * For a root super node or a source other than {@code OWN}, the row access and view access
     * operations are added as well.
     *
     * @param source by type of properties
     *
     * @return all allowed operations for the node by property type
     */
    @Override
    public Set<OperationName> getOperations(PropertySource source) {
        Set<OperationName> nodeOperations = operationContainer.getNodeOperations(this, source);
        // When a new set has to be built, the set from the container is copied first so that the
        // set it returned is left unchanged.
        if (isRootSuperNode() || source != PropertySource.OWN) {
            nodeOperations = new HashSet<>(nodeOperations);
            nodeOperations.add(InternalOperations.ACCESS_ROW);
            nodeOperations.add(InternalOperations.VIEW_ACCESS);
        }
        return nodeOperations;
    }

    /**
     * Stores the given sub nodes and precomputes super nodes, properties and sub depth.
     *
     * @param subNodes all sub nodes
     */
    public void precalculateSubAndSuperNodes(Set<MmdNode> subNodes) {
        // A sub node counts as direct only when its super node equals this node. Every node passed
        // in must have a super node, otherwise orElseThrow fails.
        this.subNodes.get(NodeSource.DIRECT).addAll(subNodes.stream()
                .filter(sub -> sub.getSuperNode().orElseThrow().equals(this))
                .collect(Collectors.toSet()));
        this.subNodes.get(NodeSource.RECURSIVE).addAll(subNodes);
        this.subNodes.get(NodeSource.RECURSIVE_WITH_SELF).addAll(subNodes);

        // The order is required: precomputeProperties reads superNodes, and the sub depth is
        // computed only after both collections are filled.
        precalculateSuperNodes();
        precomputeProperties();
        subDepth = IMmdNode.super.getSubDepth();
    }

    private void precalculateSuperNodes() {
        superNodes.put(NodeSource.DIRECT, getSuperNode()
                .map(List::of)
                .orElse(List.of()));
        // Walks the superNode chain upwards until it reaches null, so the list runs from the
        // nearest super node to the root. For a chain C extends B extends A, the list is [B, A].
        List<MmdNode> recursive = Stream.<MmdNode>iterate(getSuperNode().orElse(null), Objects::nonNull, node -> node.getSuperNode().orElse(null))
                .collect(Collectors.toList());
        superNodes.put(NodeSource.RECURSIVE, Collections.unmodifiableList(recursive));
        // Prepends this node, which for C gives [C, B, A].
        superNodes.put(NodeSource.RECURSIVE_WITH_SELF, Collections.unmodifiableList(Stream.concat(Stream.of(this), recursive.stream())
                .collect(Collectors.toList())));
    }

    private void precomputeProperties() {
        properties.put(PropertySource.OWN, new LinkedHashSet<>(ownProperties.values()));

        Set<IMmdProperty> inheritedProperties = new LinkedHashSet<>();
        // add properties starting from the topmost super node down to this node
        List<MmdNode> allSuperNodes = superNodes.get(NodeSource.RECURSIVE_WITH_SELF);
        // Iterates from the end, so the root's properties come first. For [C, B, A], A's
        // properties are added, then B's, then C's, and the LinkedHashSet keeps that order.
        for (int i = allSuperNodes.size() - 1; i >= 0; i--) {
            inheritedProperties.addAll(allSuperNodes.get(i).ownProperties.values());
        }

        properties.put(PropertySource.INHERITED, inheritedProperties);

        // MERGED is INHERITED followed by the own properties of every recursive sub node, in sub
        // node order. A property object already present is not added twice.
        Set<IMmdProperty> mergedProperties = new LinkedHashSet<>(inheritedProperties);

        subNodes.get(NodeSource.RECURSIVE).forEach(sn -> mergedProperties.addAll(sn.ownProperties.values()));
        properties.put(PropertySource.MERGED, mergedProperties);

    }

    void postConstruct(MmdModel mmdModel,
                       MmdNodeConfig thisNodeConfig,
                       ConstraintDefinitionFactory constraintDefinitionFactory,
                       ValueProviderFromConfigFactory valueProviderFromConfigFactory,
                       TraitDefinitionContainer traitDefinitionContainer) {
        // Properties are initialized before the node constraints, traits and plugins are. All
        // nodes of the model must already exist, because initNodeUsage receives the full node
        // collection.
        postConstructProperties(mmdModel.getNodes(), thisNodeConfig, constraintDefinitionFactory, valueProviderFromConfigFactory, traitDefinitionContainer);
        initConstraints(thisNodeConfig, constraintDefinitionFactory);
        initTraits(thisNodeConfig, traitDefinitionContainer);
        initPlugins(mmdModel);
    }

    @Override
    public Stream<MmdNode> getSuperNodes(NodeSource source) {
        return superNodes.get(source).stream();
    }

    /**
     * Initializes the own properties of {@code this} node.
     *
     * @param allNodes all nodes inside {@link MmdModel}
     * @param thisNodeConfig configuration of {@code this} node
     * @param constraintDefinitionFactory used by {@link MmdProperty} to create defined constraints
     * @param valueProviderFromConfigFactory creates value providers
     * @param traitDefinitionContainer container of all trait definitions used to create traits
     */
    public void postConstructProperties(Collection<MmdNode> allNodes,
                                        MmdNodeConfig thisNodeConfig,
                                        ConstraintDefinitionFactory constraintDefinitionFactory,
                                        ValueProviderFromConfigFactory valueProviderFromConfigFactory,
                                        TraitDefinitionContainer traitDefinitionContainer) {
        // The false bucket holds typed MmdProperty instances and the true bucket holds delegates.
        // partitioningBy always creates both keys, so neither get returns null.
        Map<Boolean, List<IMmdProperty>> propertiesByDelegation = ownProperties.values().stream()
                .collect(Collectors.partitioningBy(MmdDelegateProperty.class::isInstance));

        for (IMmdProperty property : propertiesByDelegation.get(false)) {
            // Relies on every own property having an entry in this node's config, since both were
            // built from the same config map in the constructor.
            MmdPropertyConfig propertyConfig = thisNodeConfig.getProperties().get(property.getName());
            MmdProperty mmdProperty = (MmdProperty) property;
            mmdProperty.initNodeUsage(propertyConfig, allNodes, this);
            mmdProperty.initConstraints(propertyConfig, constraintDefinitionFactory);
            mmdProperty.initTraits(propertyConfig, traitDefinitionContainer, persistence);
            mmdProperty.initValueProvider(propertyConfig, this, valueProviderFromConfigFactory);
        }

        for (IMmdProperty property : propertiesByDelegation.get(true)) {
            MmdPropertyConfig propertyConfig = thisNodeConfig.getProperties().get(property.getName());
            MmdDelegateProperty delegateProperty = (MmdDelegateProperty) property;
            delegateProperty.initDelegated(propertyConfig.getDelegate(), this);
            delegateProperty.initTraits(propertyConfig, traitDefinitionContainer);
        }
    }

    /**
     * Creates the node constraints using {@code constraintDefinitionFactory}
     *
     * @param thisNodeConfig configuration of {@code this} node
     * @param constraintDefinitionFactory creates the constraint definitions
     */
    private void initConstraints(MmdNodeConfig thisNodeConfig, ConstraintDefinitionFactory constraintDefinitionFactory) {
        constraints = new MmdNodeConstraints(this,
                constraintDefinitionFactory.createDefinitions(this, thisNodeConfig.getConstraints())
        );
    }

    /**
     * Creates the node traits using {@code traitDefinitionContainer}
     *
     * @param thisNodeConfig configuration of {@code this} node
     * @param traitDefinitionContainer creates the node traits
     */
    private void initTraits(MmdNodeConfig thisNodeConfig, TraitDefinitionContainer traitDefinitionContainer) {
        // The created traits are copied into a mutable HashMap so that addExtraNodeTraits can add
        // persistence-derived traits without changing the container's result.
        final Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> nodeTraits = new HashMap<>(traitDefinitionContainer.createNodeTraits(this, thisNodeConfig.getTraits()));
        MmdTraitsUtils.addExtraNodeTraits(nodeTraits, getPersistence());
        traits = new MmdTraits(nodeTraits);
    }


    private void initPlugins(IMmdModel mmdModel) {
        for (MmdPluginApplication application : plugins.values()) {
            application.initMapping(mmdModel);
        }
    }

    /**
     * Save an information about an instance of {@code this} node
     *
     * @param instance node instance to register
     */
    void registerInstance(MmdNodeInstance instance) {
        final NodePath nodePath = instance.getNodePath();
        // OWN holds only instances whose node is this one. INHERITED is filled on this node and on
        // all its sub nodes, and MERGED on this node, its sub nodes and its super nodes.
        this.instances.get(PropertySource.OWN).put(nodePath, instance);
        subNodes.get(NodeSource.RECURSIVE_WITH_SELF).forEach(node -> node.instances.get(PropertySource.INHERITED).put(nodePath, instance));
        subNodes.get(NodeSource.RECURSIVE_WITH_SELF).forEach(node -> node.instances.get(PropertySource.MERGED).put(nodePath, instance));

        // Super nodes receive the instance only in MERGED. A query on a super node's INHERITED set
        // therefore never includes instances of its sub nodes.
        superNodes.get(IMmdNode.NodeSource.RECURSIVE).forEach(node -> node.instances.get(PropertySource.MERGED).put(nodePath, instance));
    }

    /**
     * Saves an information about back reference properties. The entire list is returned with
     * {@link #getBackReferenceProperties(PropertySource)}.
     *
     * @param referencingNode node that is holding a back reference property.
     * @param referencingProperty property in {@code referencingNode} that is a back reference.
     */
    void registerBackReference(MmdNode referencingNode, MmdProperty referencingProperty) {
        ownBackReferenceProperties.add(new BackReferenceProperty(referencingNode, referencingProperty));
    }

    @Override
    public MmdNodePersistence getPersistence() {
        return persistence;
    }

    // Pair of the referencing node and its property that references this node
    @Data
    private static final class BackReferenceProperty implements IMmdBackReferenceProperty {
        private final MmdNode referencingNode;
        private final MmdProperty referencingProperty;

        /**
         * This is an overload, not Object.equals. It matches by node and property name only and
         * has no effect on the Lombok-generated equals.
         */
        public boolean equals(String referencingNodeName, String referencingPropertyName) {
            return referencingNode.getName().equals(referencingNodeName) && referencingProperty.getName().equals(referencingPropertyName);
        }
    }
}
