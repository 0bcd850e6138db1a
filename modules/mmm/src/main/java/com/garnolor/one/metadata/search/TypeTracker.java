/*
 * Records, for one root super node, why its concrete sub-types and node instances fail the
 * conditions compiled at one point in a condition tree. Rejections go into one of three stores:
 * errors that hit the whole node, errors per concrete type, and errors per node instance. The
 * condition-building methods (withProperty, filterPath, filterType and the cause methods) fill
 * these stores. The query methods then merge them into per-type or per-instance error lists,
 * summary errors, or the sets of survivors. Trackers are created only through the static track
 * factories, which check that every type and instance shares the root super node; trackers spawned
 * for nested parser contexts are kept in derivedTypeTrackers.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.error.ErrorCode;
import com.garnolor.one.metadata.search.error.ErrorPosition;
import com.garnolor.one.metadata.search.error.SearchError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.NonNull;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Tracks whether a compiled condition can be satisfied for node instances or (sub-)types of a single root super node at
 * a specific position in a tree of conditions.
 */
public class TypeTracker {
    /**
     * The root super node all {@link #concreteNodes} and {@link #nodeInstances} belong to.
     */
    @Getter
    @NonNull
    private final IMmdNode rootSuperNode;

    /**
     * All the concrete sub-nodes that are currently being considered.
     */
    @Getter
    @NonNull
    private final Set<? extends IMmdNode> concreteNodes;

    /**
     * All the node instances that are currently being considered.
     */
    @Getter
    @NonNull
    private final Set<? extends IMmdNodeInstance> nodeInstances;

    /**
     * Errors applying to all {@link #concreteNodes} and {@link #nodeInstances}.
     */
    private final Collection<SearchError> nodeRejections;

    /**
     * Errors applying to specific {@link #concreteNodes}.
     */
    private final Map<IMmdNode, Collection<SearchError>> concreteNodeRejections;

    /**
     * Errors applying to specific {@link #nodeInstances}.
     */
    private final Map<IMmdNodeInstance, Collection<SearchError>> nodeInstanceRejections;

    /**
     * Trackers derived from this one, grouped by the parser context that created them.
     */
    private final Map<ParserRuleContext, Collection<TypeTracker>> derivedTypeTrackers = new HashMap<>();

    /**
     * Builds the placeholder values for messages that concern the whole node. The "node" key fills
     * the {node} placeholder in message templates.
     */
    private Map<String, Object> fromRootSuperNode() {
        return Map.of("node", rootSuperNode.getName());
    }

    /**
     * Adds the "type" entry alongside "node", so messages about one concrete sub-type can fill
     * {type}.
     */
    private Map<String, Object> fromConcreteNode(IMmdNode concreteNode) {
        return Map.of("node", rootSuperNode.getName(), "type", concreteNode.getName());
    }

    /**
     * Places the instance's node path, rendered as a string, under the "path" key, next to the
     * root super node name.
     */
    private Map<String, Object> fromNodeInstance(IMmdNodeInstance nodeInstance) {
        return Map.of("node", rootSuperNode.getName(), "path", nodeInstance.getNodePath().asString());
    }

    /**
     * Supplies "property" and "property-type" for messages. The type is rendered with its
     * toString.
     */
    private Map<String, Object> fromProperty(IMmdProperty property) {
        return Map.of("property", property.getName(), "property-type", property.getType().toString());
    }

    /**
     * Kept private so that every tracker goes through track, which checks the root super node
     * first. The passed sets are stored as given. The rejection maps are LinkedHashMaps, so
     * getCombinedErrors reports types and instances in the order their first rejection was
     * recorded.
     */
    private TypeTracker(@NonNull IMmdNode rootSuperNode, @NonNull Set<? extends IMmdNode> concreteNodes,
                @NonNull Set<? extends IMmdNodeInstance> nodeInstances) {
        this.rootSuperNode = rootSuperNode;
        this.concreteNodes = concreteNodes;
        this.nodeInstances = nodeInstances;
        nodeRejections = new ArrayList<>();
        concreteNodeRejections = new LinkedHashMap<>();
        nodeInstanceRejections = new LinkedHashMap<>();
    }

    /**
     * Resolves the property name from the terminal against the root super node. If no type defines
     * it, the whole node is rejected. Otherwise every tracked concrete type outside the defining
     * type's hierarchy gets a missing-property rejection. A failed type predicate adds a
     * wrong-type rejection to each type inside that hierarchy. Example: root A with the property
     * defined on B, and tracked types B, C (a sub-type of B) and D. D is rejected as missing the
     * property, while B and C are rejected only if the predicate fails. The builder runs only when
     * the type is correct.
     */
    Search.NodeCondition withProperty(
            TerminalNode propertyTerminal, Predicate<IMmdProperty> propertyPredicate,
            Function<IMmdProperty, Search.NodeCondition> conditionBuilder) {
        Optional<IMmdNode> propertyDefinerOpt = rootSuperNode.getPropertyDefiner(propertyTerminal.getText());

        if (propertyDefinerOpt.isEmpty()) {
            propertyMissing(propertyTerminal);
            return Search.InvalidCondition.INSTANCE;
        }

        // define rejections
        IMmdNode propertyDefiner = propertyDefinerOpt.get();
        // Copied into a HashSet so that the membership test made for each concrete type is a hash
        // lookup.
        Set<? extends IMmdNode> subNodes = new HashSet<>(propertyDefiner.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF));
        IMmdProperty property = propertyDefiner.getRequiredProperty(propertyTerminal.getText());
        // Tested once, because the same property object is the one seen by every sub-type of the
        // defining type.
        boolean correctType = propertyPredicate.test(property);

        for (IMmdNode concreteNode : concreteNodes) {
            if (subNodes.contains(concreteNode)) {
                // the property exists on the super and thus on this node as well
                if (!correctType) {
                    propertyWrongType(concreteNode, propertyTerminal, property);
                }
            } else {
                propertyMissing(concreteNode, propertyTerminal);
            }
        }

        // When the type is wrong, every tracked type has already been rejected, either as missing
        // or as wrong type, so no condition is built.
        if (!correctType) {
            return Search.InvalidCondition.INSTANCE;
        }

        return conditionBuilder.apply(property);
    }

    /**
     * Filtering works only through rejections: each instance whose path fails the predicate gets a
     * PATH_NOT_ALLOWED error, and the returned condition always holds. Calling it again with
     * another predicate appends further errors to the same instances.
     */
    Search.NodeCondition filterPath(ParserRuleContext ctx, Predicate<NodePath> predicate) {
        // define rejections for failed nodes instances
        getNodeInstances().stream()
                .filter(inst -> !predicate.test(inst.getNodePath()))
                .forEach(inst -> pathNotAllowed(ctx, inst));

        return Search.TrueCondition.INSTANCE;
    }

    /**
     * Like filterPath, but tests each concrete type's name. Failing types are rejected instead of
     * instances, and a true condition is returned.
     */
    Search.NodeCondition filterType(ParserRuleContext ctx, Predicate<String> predicate) {
        // define rejections for failed concrete nodes
        getConcreteNodes().stream()
                .filter(concreteNode -> !predicate.test(concreteNode.getName()))
                .forEach(concreteNode -> typeNotAllowed(ctx, concreteNode));

        return Search.TrueCondition.INSTANCE;
    }

    /**
     * Stored as a node-level rejection, so getNotRejectedNodeInstances and
     * getNotRejectedConcreteNodes return empty sets afterwards.
     */
    private void propertyMissing(TerminalNode propertyTerminal) {
        SearchError error = new SearchError(
                ErrorCode.PROPERTY_MISSING,
                ErrorReporter.positionFromTerminal(propertyTerminal),
                "Property {token-text} of node {node} does not exist on any sub-type.",
                ErrorReporter.fromTerminal(propertyTerminal),
                fromRootSuperNode());
        nodeRejections.add(error);
    }

    private void propertyMissing(IMmdNode concreteNode, TerminalNode propertyTerminal) {
        SearchError error = new SearchError(
                ErrorCode.PROPERTY_MISSING_SUB,
                ErrorReporter.positionFromTerminal(propertyTerminal),
                "Property {token-text} of node {node} does not exist on sub-type {type}.",
                ErrorReporter.fromTerminal(propertyTerminal),
                fromConcreteNode(concreteNode));
        // The list is created on the first error for a type. Being present as a key is what counts
        // as rejected in the survivor and isAllRejected checks.
        concreteNodeRejections.computeIfAbsent(concreteNode, k -> new ArrayList<>()).add(error);
    }

    private void propertyWrongType(IMmdNode concreteNode, TerminalNode propertyTerminal, IMmdProperty property) {
        SearchError error = new SearchError(
                ErrorCode.PROPERTY_WRONG_TYPE,
                ErrorReporter.positionFromTerminal(propertyTerminal),
                "Property {property} of node {node} has wrong type {property-type}",
                ErrorReporter.fromTerminal(propertyTerminal),
                fromConcreteNode(concreteNode),
                fromProperty(property));
        // Shares the per-type list with missing-property and type-not-allowed errors, so one type
        // can collect several causes.
        concreteNodeRejections.computeIfAbsent(concreteNode, k -> new ArrayList<>()).add(error);
    }

    private void pathNotAllowed(ParserRuleContext ctx, IMmdNodeInstance nodeInstance) {
        SearchError error = new SearchError(
                ErrorCode.PATH_NOT_ALLOWED,
                ErrorReporter.positionFromContext(ctx),
                "The node instance {node-instance} was explicitly rejected by a condition.",
                ErrorReporter.fromContext(ctx),
                fromNodeInstance(nodeInstance));
        // The instance becomes a key in the instance rejection map, which excludes it from
        // getNotRejectedNodeInstances.
        nodeInstanceRejections.computeIfAbsent(nodeInstance, k -> new ArrayList<>()).add(error);
    }

    private void typeNotAllowed(ParserRuleContext ctx, IMmdNode concreteNode) {
        SearchError error = new SearchError(
                ErrorCode.TYPE_NOT_ALLOWED,
                ErrorReporter.positionFromContext(ctx),
                "The sub-type {type} of node {node} was explicitly rejected by a condition.",
                ErrorReporter.fromContext(ctx),
                fromConcreteNode(concreteNode));
        // The same per-type store used by the property rejections, so a type filtered here is also
        // reported through getRejections(IMmdNode).
        concreteNodeRejections.computeIfAbsent(concreteNode, k -> new ArrayList<>()).add(error);
    }

    /* ===== Full tracking plain cause methods ===== */

    void invalidScalarCondition(IMmdProperty property, ParserRuleContext ctx, Collection<SearchError> errors) {
        // The given errors are nested as causes of one node-level error, which rejects every type
        // and instance of this tracker.
        nodeRejections.add(new SearchError(
                ErrorCode.INVALID_PROPERTY_SCALAR_CONDITION,
                ErrorReporter.positionFromContext(ctx),
                "Property {property} of node {node} has incorrect scalar condition.",
                errors,
                ErrorReporter.fromContext(ctx),
                fromRootSuperNode(),
                fromProperty(property)));
    }

    void parentDoesNotExist(TerminalNode systemProperty, IMmdNodeInstance nodeInstance) {
        // Rejects only this instance, using the system-property terminal as the error position.
        SearchError error = new SearchError(
                ErrorCode.PARENT_DOES_NOT_EXIST,
                ErrorReporter.positionFromTerminal(systemProperty),
                "The node instance {node-instance} of node {node} does not have any parent.",
                ErrorReporter.fromTerminal(systemProperty),
                fromNodeInstance(nodeInstance));
        nodeInstanceRejections.computeIfAbsent(nodeInstance, k -> new ArrayList<>()).add(error);
    }

    void parentNotAllowed(ParserRuleContext ctx, IMmdNodeInstance nodeInstance, Collection<SearchError> errors) {
        // The parent's failures are wrapped as causes, and the rejection is recorded against the
        // child instance whose parent failed.
        SearchError error = new SearchError(
                ErrorCode.PARENT_NOT_ALLOWED,
                ErrorReporter.positionFromContext(ctx),
                "The node instance {node-instance} of node {node} does not satisfy model condition for its parent.",
                errors,
                ErrorReporter.fromContext(ctx),
                fromNodeInstance(nodeInstance));
        nodeInstanceRejections.computeIfAbsent(nodeInstance, k -> new ArrayList<>()).add(error);
    }

    void childNotAllowed(IMmdProperty property, ParserRuleContext ctx, IMmdNodeInstance childNodeInstance, Collection<SearchError> errors) {
        // The instance that gets blamed depends on the property: for a recursive object type the
        // child instance itself is rejected, otherwise its parent instance is.
        IMmdNodeInstance nodeInstance = property.getType().asObject().isRecursive() ? childNodeInstance : childNodeInstance.getParentInstance();
        SearchError error = new SearchError(
                ErrorCode.CHILD_NOT_ALLOWED,
                ErrorReporter.positionFromContext(ctx),
                "The child node instance of the node instance {node-instance} of node {node} via property {property} does not satisfy model condition.",
                errors,
                ErrorReporter.fromContext(ctx),
                fromNodeInstance(nodeInstance),
                fromProperty(property));
        nodeInstanceRejections.computeIfAbsent(nodeInstance, k -> new ArrayList<>()).add(error);
    }

    Search.NodeCondition noReferenceAllowed(IMmdProperty property, ParserRuleContext ctx) {
        // No reference target matched, so a node-level rejection is recorded and an invalid
        // condition returned; every type and instance counts as rejected.
        SearchError error = new SearchError(
                ErrorCode.NO_TARGET_ALLOWED,
                ErrorReporter.positionFromContext(ctx),
                "No referenced node instance of node {node} via property {property} satisfies model condition.",
                ErrorReporter.fromContext(ctx),
                fromRootSuperNode(),
                fromProperty(property));
        nodeRejections.add(error);
        return Search.InvalidCondition.INSTANCE;
    }

    public Search.NodeCondition backReferenceDoesNotExist(ParserRuleContext ctx, String node, String property, IMmdNode concreteNode) {
        // The referencing node and property go into a separate mutable map that supplies the
        // {ref-node} and {ref-property} placeholders.
        Map<String, Object> map = new HashMap<>();
        map.put("ref-node", node);
        map.put("ref-property", property);
        SearchError error = new SearchError(
                ErrorCode.BACK_REFERENCE_DOES_NOT_EXIST,
                ErrorReporter.positionFromContext(ctx),
                "No back reference (node {ref-node}, property {ref-property}) instance of node {node} exists.",
                ErrorReporter.fromContext(ctx),
                fromConcreteNode(concreteNode),
                map);
        // Recorded at node level even though a concrete node is named, so it rejects everything,
        // not just that type.
        nodeRejections.add(error);
        return Search.InvalidCondition.INSTANCE;
    }

    Search.NodeCondition noBackReferenceAllowed(ParserRuleContext ctx, IMmdNode concreteNode) {
        SearchError error = new SearchError(
                ErrorCode.NO_BACK_REFERENCE_ALLOWED,
                ErrorReporter.positionFromContext(ctx),
                "No back reference node instance of node {node} satisfies model condition.",
                ErrorReporter.fromContext(ctx),
                fromConcreteNode(concreteNode));
        // Also node-level, with the concrete node only filling the message placeholders.
        nodeRejections.add(error);
        return Search.InvalidCondition.INSTANCE;
    }

    /* ===== Full tracking conclusion ===== */

    public Collection<SearchError> getRejections() {
        // Returns the internal live collection of node-level errors, not a copy.
        return nodeRejections;
    }

    /**
     * Merges the type's own errors with the node-level ones. Instance errors are added only when
     * every instance of the type (looked up with INHERITED) is rejected. Example: instances i1 and
     * i2 with only i1 rejected leave out i1's errors; with both rejected, both lists are appended.
     * A type with no instances passes the check but adds nothing.
     */
    public Collection<SearchError> getRejections(IMmdNode concreteNode) {
        // rejections specific to the concrete node
        Stream<SearchError> errorsOnConcreteNode = concreteNodeRejections
                .getOrDefault(concreteNode, Collections.emptyList()).stream();

        Stream<SearchError> errorStream = Stream.concat(errorsOnConcreteNode, nodeRejections.stream());

        // check node instances
        Collection<? extends IMmdNodeInstance> instances = concreteNode.getInstances(IMmdNode.PropertySource.INHERITED);
        if (instances.stream().allMatch(nodeInstanceRejections::containsKey)) {
            Stream<SearchError> errorsOnNodeInstances = instances.stream()
                    // get all rejection for each node instance
                    .flatMap(nodInstance -> nodeInstanceRejections.getOrDefault(nodInstance, Collections.emptyList()).stream());
            errorStream = Stream.concat(errorStream, errorsOnNodeInstances);
        }

        return errorStream.collect(Collectors.toList());
    }

    /**
     * The mirror of the type lookup. Sub-type errors are added only if every sub-type of the
     * instance's node, itself included, has a rejection entry. The sub-types are taken from the
     * model, not from the tracked set.
     */
    public Collection<SearchError> getRejections(IMmdNodeInstance nodeInstance) {
        // rejections specific to the node instance
        Stream<SearchError> errorsOnNodeInstance = nodeInstanceRejections
                .getOrDefault(nodeInstance, Collections.emptyList()).stream();

        Stream<SearchError> errorStream = Stream.concat(errorsOnNodeInstance, nodeRejections.stream());

        // check sub-types
        Collection<? extends IMmdNode> subNodes = nodeInstance.getNode().getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF);
        if (subNodes.stream().allMatch(concreteNodeRejections::containsKey)) {
            Stream<SearchError> errorsOnConcreteNodes = subNodes.stream()
                    // get all rejection for each sub-node
                    .flatMap(concreteNode -> concreteNodeRejections.getOrDefault(concreteNode, Collections.emptyList()).stream());
            errorStream = Stream.concat(errorStream, errorsOnConcreteNodes);
        }

        return errorStream.collect(Collectors.toList());
    }

    /**
     * Wraps each store into summary errors without position: one node error if any, then one per
     * rejected instance, then one per rejected type, each carrying its collected errors as causes.
     */
    public Collection<SearchError> getCombinedErrors() {
        List<SearchError> errors = new ArrayList<>();

        if (!nodeRejections.isEmpty()) {
            errors.add(new SearchError(ErrorCode.NODE_REJECTED, ErrorPosition.NO_POSITION,
                    "Node {node} was rejected.", nodeRejections, fromRootSuperNode()));
        }

        nodeInstanceRejections.forEach((inst, rejections) -> errors.add(new SearchError(ErrorCode.NODE_INSTANCE_REJECTED,
                ErrorPosition.NO_POSITION, "Node instance {node-instance} of node {node} was rejected.",
                rejections, fromNodeInstance(inst))));

        concreteNodeRejections.forEach((concreteNode, rejections) -> errors.add(new SearchError(ErrorCode.CONCRETE_NODE_REJECTED,
                ErrorPosition.NO_POSITION, "Node type {type} of node {node} was rejected.", rejections,
                fromConcreteNode(concreteNode))));

        return errors;
    }

    /**
     * Any node-level error empties the result. Otherwise the tracked instances without an entry in
     * the instance rejection map are returned as a new set.
     */
    public Set<IMmdNodeInstance> getNotRejectedNodeInstances() {
        if (!nodeRejections.isEmpty()) {
            // everything has been rejected
            return Collections.emptySet();
        }

        return nodeInstances.stream()
                .filter(inst -> !nodeInstanceRejections.containsKey(inst))
                .collect(Collectors.toSet());
    }

    /**
     * Same rule as for instances, applied to the tracked concrete types.
     */
    public Set<IMmdNode> getNotRejectedConcreteNodes() {
        if (!nodeRejections.isEmpty()) {
            // everything has been rejected
            return Collections.emptySet();
        }

        return concreteNodes.stream()
                .filter(concreteNode -> !concreteNodeRejections.containsKey(concreteNode))
                .collect(Collectors.toSet());
    }

    /**
     * Compares the counts of rejection map entries with the sizes of the tracked sets, without
     * checking membership. Example: three tracked instances and three rejected ones give true. An
     * empty tracked set matches an empty map, so a tracker with no instances reports true.
     */
    public boolean isAllRejected() {
        return !nodeRejections.isEmpty()
                || nodeInstanceRejections.size() == nodeInstances.size()
                || concreteNodeRejections.size() == concreteNodes.size();
    }

    /**
     * True as soon as any store holds an error.
     */
    public boolean isAnyRejected() {
        return !nodeRejections.isEmpty()
                || nodeInstanceRejections.size() > 0
                || concreteNodeRejections.size() > 0;
    }

    /**
     * The new tracker starts with no rejections and no derived trackers. Only the surviving types
     * and instances carry over.
     */
    TypeTracker withoutRejected() {
        return new TypeTracker(rootSuperNode, getNotRejectedConcreteNodes(), getNotRejectedNodeInstances());
    }

    /**
     * Builds a partial request from the survivors, so a node-level rejection yields empty type and
     * instance sets.
     */
    TypeRequest toTypeRequest() {
        return TypeRequest.partial(rootSuperNode, getNotRejectedConcreteNodes(), getNotRejectedNodeInstances());
    }

    /**
     * Every type and instance must share the given root super node, or an IllegalArgumentException
     * is thrown. The inputs are copied into HashSets, which drops duplicates.
     */
    static TypeTracker track(IMmdNode rootSuperNode, Collection<? extends IMmdNode> concreteNodes,
                             Collection<? extends IMmdNodeInstance> nodeInstances) {
        if (concreteNodes.stream().allMatch(n -> n.hasSameRootSuperNode(rootSuperNode))
                && nodeInstances.stream().allMatch(inst -> inst.getNode().hasSameRootSuperNode(rootSuperNode))) {
            return new TypeTracker(rootSuperNode, new HashSet<>(concreteNodes), new HashSet<>(nodeInstances));
        } else {
            throw new IllegalArgumentException("Not all node and instances have the root super node " + rootSuperNode);
        }
    }

    /**
     * Same check as the static form, and also files the new tracker under the parser context so
     * getDerivedTypeTrackers can expose it.
     */
    TypeTracker track(ParserRuleContext ctx, IMmdNode rootSuperNode, Collection<? extends IMmdNode> concreteNodes,
                      Collection<? extends IMmdNodeInstance> nodeInstances) {
        TypeTracker track = track(rootSuperNode, concreteNodes, nodeInstances);
        derivedTypeTrackers.computeIfAbsent(ctx, k -> new ArrayList<>()).add(track);
        return track;
    }

    /**
     * Groups types and instances by root super node and creates trackers only for roots present in
     * both groups. Example: types under roots R and S with instances only under R give a map
     * holding just R. The grouping satisfies the check in track by construction.
     */
    static Map<IMmdNode, TypeTracker> track(Collection<? extends IMmdNode> concreteNodes,
                                            Collection<? extends IMmdNodeInstance> nodeInstances) {
        Map<IMmdNode, Set<IMmdNode>> r1 = concreteNodes.stream().collect(
                Collectors.groupingBy(IMmdNode::getRootSuperNode, Collectors.toSet()));
        Map<IMmdNode, Set<IMmdNodeInstance>> r2 = nodeInstances.stream().collect(
                Collectors.groupingBy(ni -> ni.getNode().getRootSuperNode(), Collectors.toSet()));

        Set<IMmdNode> rootSuperNodes = new HashSet<>(r1.keySet());
        rootSuperNodes.retainAll(r2.keySet());

        return rootSuperNodes.stream().collect(Collectors.toMap(r -> r, r -> track(r, r1.get(r), r2.get(r))));
    }

    /**
     * Registers every tracker that was created under one context entry. If no root has both types
     * and instances, nothing is added, although the context's list is still created.
     */
    Map<IMmdNode, TypeTracker> track(ParserRuleContext ctx, Collection<? extends IMmdNode> concreteNodes,
                                     Collection<? extends IMmdNodeInstance> nodeInstances) {
        Map<IMmdNode, TypeTracker> track = track(concreteNodes, nodeInstances);
        derivedTypeTrackers.computeIfAbsent(ctx, k -> new ArrayList<>()).addAll(track.values());
        return track;
    }

    /**
     * Moves tracking down into an embedded object property. The tracked types become the property
     * node's whole sub-type hierarchy, and each current instance is mapped to its embedded child.
     * Collecting into a set merges children that turn out equal. The result is registered under
     * ctx.
     */
    TypeTracker trackEmbedded(ParserRuleContext ctx, IMmdProperty property) {
        IMmdNode node = property.getType().asObject().getNode();
        Collection<? extends IMmdNode> childConcreteNodes = node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF);
        Set<IMmdNodeInstance> childNodeInstances = getNodeInstances().stream()
                .map(inst -> inst.traverseEmbeddedProperty(property))
                .collect(Collectors.toSet());
        return track(ctx, node.getRootSuperNode(), childConcreteNodes, childNodeInstances);
    }

    /**
     * Returns the live internal map keyed by parser context. Each context can hold several
     * trackers, added by the track methods and trackEmbedded.
     */
    public Map<ParserRuleContext, Collection<TypeTracker>> getDerivedTypeTrackers() {
        return derivedTypeTrackers;
    }
}
