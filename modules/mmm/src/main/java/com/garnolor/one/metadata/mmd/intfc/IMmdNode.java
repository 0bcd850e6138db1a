package com.garnolor.one.metadata.mmd.intfc;

import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginApplication;
import com.garnolor.one.metadata.operations.Operation;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * MMD Node.
 */
public interface IMmdNode extends HasTraits {

    /**
     * Node source.
     */
    enum NodeSource {

        /**
         * Only direct node.
         */
        DIRECT,
        /**
         * Include all sub-nodes ({@link NodeSource#RECURSIVE}).
         */
        RECURSIVE,
        /**
         * Include recursive sub-nodes. Node itself is always first.
         */
        RECURSIVE_WITH_SELF,

    }

    /**
     * @return name of a node
     */
    String getName();

    /**
     * @return parent node
     */
    Optional<? extends IMmdNode> getSuperNode();

    /**
     * Returns super nodes. In case of {@link NodeSource#RECURSIVE_WITH_SELF} node itself is always as first element in stream.
     *
     * @return stream of super nodes
     */
    default Stream<? extends IMmdNode> getSuperNodes(NodeSource source) {
        // The switch covers every NodeSource constant, so adding a constant fails compilation here
        // until it is handled.
        return switch (source) {
            case DIRECT -> getSuperNode().stream();
            // Walks up the super node chain until a node has no super node; the starting super
            // node comes first and the root last. A cycle in the chain would never end.
            case RECURSIVE -> Stream.iterate((IMmdNode) getSuperNode().orElse(null), Objects::nonNull, node -> node.getSuperNode().orElse(null));
            // The node itself is prepended, so it is always the first element.
            case RECURSIVE_WITH_SELF -> Stream.concat(Stream.of(this), getSuperNodes(NodeSource.RECURSIVE));
        };
    }

    /**
     * Returns root super node of node hierarchy.
     *
     * @return root super node for this node
     */
    default IMmdNode getRootSuperNode() {
        if (isRootSuperNode()) {
            return this;
        }

        // Keeps the last element of the chain, which is the topmost super node; orElse is only a
        // fallback since the stream always has this node.
        return getSuperNodes(NodeSource.RECURSIVE_WITH_SELF).<IMmdNode>map(n -> n).reduce((a, b) -> b) //
                .orElse(this);
    }

    /**
     * @return is this node a root super node
     */
    default boolean isRootSuperNode() {
        // Only a node with no super node is a root.
        return getSuperNode().isEmpty();
    }

    /**
     * Returns topological order specifying where object resides in the inheritance hierarchy. Root node has order {@code 0} and subnode has an order
     * higher than its super nodes.
     */
    int getTopologicalOrder();

    /**
     * Checks whether the given node is super node of this node.
     *
     * @param source
     *            not present source means any source
     *
     * @return is super node
     */
    default boolean isSubNode(NodeSource source, IMmdNode other) {
        // Despite the name, this returns true when the given node is among this node's super nodes
        // for the given source; with DIRECT it checks only the immediate super node.
        return getSuperNodes(source).anyMatch(sup -> sup.equals(other));
    }

    /**
     * Checks whether this and other node has the same root super node.
     *
     * @param other
     *            node to compare with
     *
     * @return whether nodes has same rood super node
     */
    default boolean hasSameRootSuperNode(IMmdNode other) {
        // Two nodes in different hierarchies return false even if their names match, as roots are
        // compared with equals.
        return getRootSuperNode().equals(other.getRootSuperNode());
    }

    /**
     * @param source
     *            not present to only select current node or only direct sub-nodes
     *
     * @return all sub-nodes of this node
     */
    Collection<? extends IMmdNode> getSubNodes(NodeSource source);

    /**
     * @return sub node of a given name (including the node itself)
     */
    default Optional<? extends IMmdNode> getSubNode(String nodeName) {
        // The node itself is a candidate, so asking for this node's own name returns this node.
        return getSubNodes(NodeSource.RECURSIVE_WITH_SELF).stream() //
                .filter(sub -> sub.getName().equals(nodeName)).findFirst();
    }

    /**
     * @return sub node of a given name (including the node itself)
     */
    default IMmdNode getRequiredSubNode(String nodeName) {
        // The error lists the node itself and all recursive sub-nodes, sorted by name.
        return getSubNode(nodeName).orElseThrow(() -> new IllegalArgumentException(String.format("Unknown mmd sub node with name %s. Defined sub nodes %s.",
                                                                                                 nodeName,
                                                                                                 getSubNodes(NodeSource.RECURSIVE_WITH_SELF).stream().map(IMmdNode::getName).sorted().collect(Collectors.toList()))));
    }

    /**
     * Returns inheritance depth. Node without super nodes has depth {@code 0}
     *
     * @return inheritance depth
     */
    default int getSubDepth() {
        // Recurses up the chain, e.g. a node whose super node has a super node has depth 2; a
        // cycle would overflow the stack.
        return getSuperNode().map(p -> p.getSubDepth() + 1).orElse(0);
    }

    /**
     * @return this node if it has no sub-nodes
     *
     * @throws IllegalStateException
     *             if node has sub-nodes
     */
    default IMmdNode requireNoSubNodes() {
        // Only direct sub-nodes are checked; an empty collection passes.
        if (getSubNodes(NodeSource.DIRECT).isEmpty()) {
            return this;
        }
        throw new IllegalStateException("No sub-nodes required, found: " +
                                        getSubNodes(NodeSource.DIRECT).stream().map(IMmdNode::getName).sorted().collect(Collectors.toList()));
    }

    /**
     * Checks if this node is a same node as the given one or it is its sub-node.
     *
     * @param node
     *            node instance to compare to
     *
     * @return is in super node - sub node relationship
     */
    default boolean isSameOrSubNodeOf(IMmdNode node) {
        // True when this equals the given node or is any recursive sub-node of it.
        return node.getSubNodes(NodeSource.RECURSIVE_WITH_SELF).contains(this);
    }

    /**
     * @return whether the node has any recursive properties
     */
    default boolean isRecursive() {
        // Looks at merged properties, so a recursive property from any inheritance hierarchy
        // counts.
        return getProperties(PropertySource.MERGED, IMmdProperty.RECURSIVE).findFirst().isPresent();
    }

    /**
     * Returns instances of this node.
     *
     * @param source
     *            property source to determine which node instances should be returned
     *
     * @return node instances
     */
    Collection<? extends IMmdNodeInstance> getInstances(PropertySource source);

    /**
     * Returns all instances of this node.
     *
     * @return node instances
     * @see #getInstances(PropertySource)
     * @see PropertySource#INHERITED
     */
    @Deprecated
    default Collection<? extends IMmdNodeInstance> getInstances() {
        // Same as asking for inherited instances.
        return getInstances(PropertySource.INHERITED);
    }

    /**
     * Returns node instance traversed the given path.
     *
     * @param nodePath
     *            instance path
     *
     * @return instance or empty optional if path is wrong
     */
    default Optional<? extends IMmdNodeInstance> getInstance(NodePath nodePath) {
        // order is not important here
        return getInstances(PropertySource.MERGED).stream() //
                .filter(inst -> inst.getNodePath().equals(nodePath)) //
                .findFirst();
    }

    /**
     * @param nodePath
     *            instance path
     *
     * @return instance or throws exception if path is wrong
     */
    default IMmdNodeInstance getRequiredInstance(NodePath nodePath) {
        // Uses merged instances in both the lookup and the error list, so the listed paths are
        // exactly those searched.
        return getInstance(nodePath).orElseThrow(() -> new IllegalArgumentException(String.format("Unknown mmd node instance with path %s. Defined node instances %s.",
                                                                                                 nodePath,
                                                                                                 getInstances(PropertySource.MERGED).stream().map((iMmdNodeInstance) -> iMmdNodeInstance.getNodePath()).sorted().collect(Collectors.toList()))));
    }

    /**
     * Returns node instance if it is a single instance.
     *
     * @return instance or throws exception if node instances are not single
     */
    default IMmdNodeInstance getSingleInstance() {
        // Uses inherited instances, unlike getInstance which searches merged ones.
        Collection<? extends IMmdNodeInstance> instances = getInstances(PropertySource.INHERITED);
		// Zero or several instances both throw; the message lists the found paths sorted.
		if (instances.size() == 1) {
			return instances.iterator().next();
		}
        throw new IllegalStateException("A single instance required, found: " +
                                        instances.stream().map((iMmdNodeInstance) -> iMmdNodeInstance.getNodePath()).sorted().collect(Collectors.toList()));
    }

    /**
     * @param source
     *            source determines whether property are returned just for this node or also for its super nodes
     * @param filter
     *            predicate to filter produced property stream
     *
     * @return properties of this node
     * @see #getProperties(PropertySource)
     */
    Stream<? extends IMmdProperty> getProperties(PropertySource source, Predicate<IMmdProperty> filter);

    /**
     * Source of inherited or defined properties. This determines properties behavior when there are multiple implicit or explicit inheritance
     * hierarchies.
     */
    enum PropertySource {

        /**
         * Only directly defined properties for this node. For all properties from all inheritance hierarchies see {@link #MERGED} property.
         */
        OWN,

        /**
         * Properties including merged properties from single inheritance hierarchy.
         */
        INHERITED,

        /**
         * Properties including merged properties from more inheritance hierarchies. There is special way of resolution and ordering of properties. In
         * case of multiple inheritance there are two inheritance hierarchies - implicit hierarchy by {@link IMmdNode#getSuperNode()} and all
         * explicit hierarchies by {@link IMmdTraits#getBases()}.
         * <ul>
         * <li>Property ordering "<i>extends A, B</i>". First properties from {@link IMmdNode#getSuperNode()}, A properties, and B properties.</li>
         * <li>More complicated properties ordering "<i>extends A extends B extends C</i>" will look like <i>B, A, C, "the rest"</i>. Property ordering
         * is in topological order. Conflicting properties (2+ property with the same name) are always ordered as {@link IMmdNode#getSuperNode()} or
         * then according to the order in {@link IMmdTraits#getBases()}.</li>
         * </ul>
         */
        MERGED;

    }

    /**
     * Returns all properties of this node including inherited properties. In case of multiple inheritance there are two inheritance hierarchies -
     * implicit hierarchy by {@link #getSuperNode()} and all explicit hierarchies by {@link IMmdTraits#getBases()}.
     * <ul>
     * <li>Property ordering "<i>extends A, B</i>". First properties from {@link #getSuperNode()}, A properties, and B properties.</li>
     * <li>More complicated properties ordering "<i>extends A extends B extends C</i>" will look like <i>B, A, C, "the rest"</i>.
     * Property ordering is in topological order. Conflicting properties (2+ property with the same name) are always ordered as {@link #getSuperNode()}
     * or then according to the order in {@link IMmdTraits#getBases()}.</li>
     * </ul>
     *
     * @return properties of this node
     */
    default Stream<? extends IMmdProperty> getProperties(PropertySource source) {
        // Passes a filter that accepts every property.
        return getProperties(source, IMmdProperty.ALL);
    }

    /**
     * @return property of the node including discrimination field
     */
    default Optional<? extends IMmdProperty> getProperty(String propertyName) {
        // Searches merged properties and returns the first by merged order, so on a name clash the
        // super node's definition wins over bases.
        return getProperties(PropertySource.MERGED, p -> p.getName().equals(propertyName)).findFirst();
    }

    /**
     * @return property of the node including discrimination field
     */
    default IMmdProperty getRequiredProperty(String propertyName) {
        // The error lists every merged property name sorted alphabetically, not in property order.
        return getProperty(propertyName)
                .orElseThrow(() -> new IllegalArgumentException(String.format("Unknown property '%s' in '%s'. Only properties %s are known.",
                                                                 propertyName,
                                                                 getName(),
                                                                 getProperties(PropertySource.MERGED).map(IMmdProperty::getName).sorted().collect(Collectors.toList()))));
    }

    /**
     * Whether given property is own or inherited property of this node.
     *
     * @param property
     *            property to test
     *
     * @return true if property is own or inherited property of this node
     */
    default boolean hasProperty(PropertySource source, IMmdProperty property) {
        // Matches by equals on the property object, not by name.
        return getProperties(source).anyMatch(property::equals);
    }

    /**
     * Returns unique node definer for the given property. This means that all offspring/descendant nodes contain the given property definition (or they
     * inherit it) and the returned node is the sub-most node implementing the property. Returned node might me itself.
     *
     * @param propertyName
     *            property name to search for
     *
     * @return property definer or empty optional if there is no such consistency for this node
     * @see PropertySource#INHERITED
     */
    default Optional<IMmdNode> getPropertyDefiner(String propertyName) {
        // Super nodes are searched first, nearest first, then this node and its sub-nodes; the
        // first that owns the property wins, so a super node definer takes priority.
        return Stream.concat(getSuperNodes(NodeSource.RECURSIVE), getSubNodes(NodeSource.RECURSIVE_WITH_SELF).stream())
                .filter(n -> n.getProperties(PropertySource.OWN, p -> p.getName().equals(propertyName)).findAny().isPresent())
                .findFirst();
    }

    /**
     * Returns unique node definer for the given property. This means that all offspring/descendant nodes contain the given property definition (or they
     * inherit it) and the returned node is the sub-most node implementing the property.
     *
     * @param property
     *            property to search for
     *
     * @return property definer or empty optional if there is no such consistency for this node
     * @see PropertySource#INHERITED
     */
    default Optional<IMmdNode> getPropertyDefiner(IMmdProperty property) {
        // Only the property name is used, so any property of that name finds the same definer.
        return getPropertyDefiner(property.getName());
    }

    /**
     * @return back references properties of this node
     */
    Stream<? extends IMmdBackReferenceProperty> getBackReferenceProperties(PropertySource source);

    /**
     * @return constraints of this node
     */
    IMmdNodeConstraints getConstraints();

    /**
     * @return operations available for this node. It does not provide all possible operations - see
     *         {@link #getAllOperations(PropertySource, Predicate)}.
     */
    Set<OperationName> getOperations(PropertySource source);

    /**
     * @return operations available for this node and its properties
     */
    default List<Operation> getAllOperations(PropertySource source, Predicate<Operation> predicate) {
        // The predicate filters both node-level and property operations.
        Stream<Operation> nodeOperations = getOperations(source).stream()
                .map(op -> new Operation(op, null))
                .filter(predicate);
        // Each property operation is tied to its property, while node operations carry null as the
        // property.
        Stream<Operation> propertyOperations = getProperties(source).flatMap(property -> property.getOperations().stream()
                .map(op -> new Operation(op, property))
                .filter(predicate));
        // The combined list is sorted by Operation's natural order.
        return Stream.concat(nodeOperations, propertyOperations) //
                .sorted() //
                .collect(Collectors.toList());
    }

    /**
     * Returns MMD plugins configuration for this metadata node but without plugin applications from metadata sub nodes.
     *
     * @return valid plugin names with plugin applications
     */
    Map<String, ? extends IMmdPluginApplication> getPlugins();

    /**
     * Persistence settings of the node; the standalone checks and the persistence predicates in
     * IMmdProperty read it.
     */
    MmdNodePersistence getPersistence();

    /**
     * Throws IllegalStateException unless the persistence reports standalone access.
     */
    default void checkStandaloneListable() {
        if (!getPersistence().standaloneAccessible()) {
            throw new IllegalStateException("Not standalone listable: " + this);
        }
    }
}
