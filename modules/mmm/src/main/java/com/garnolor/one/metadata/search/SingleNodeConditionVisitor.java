/*
 * Types and validates a single-node condition from the search grammar: a plain or system
 * identifier ($parent, $left, $right) followed by a nested condition. A plain identifier is
 * resolved as a single property and leads either into an embedded child or into a referenced node,
 * while $parent leads to the possible parent nodes. Each branch builds a narrower TypeTracker,
 * evaluates the nested condition through the NodeConditionVisitor, and re-evaluates it against
 * only the accepted instances when some were rejected. Rejections from the nested tracker are then
 * reported on the outer tracker, and the result is a Search condition that carries the accepted
 * types.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search.PropertyAccessType;
import com.garnolor.one.metadata.search.antlr.SearchParser.IdentifierContext;
import com.garnolor.one.metadata.search.antlr.SearchParser.SingleNodeConditionContext;
import com.garnolor.one.metadata.search.antlr.SearchParser.TraverseNodeWithAliasContext;
import com.garnolor.one.metadata.search.error.SearchError;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Class is responsible for all typing and validation of 'single node conditions' constructs defined by search antlr grammar.
 */
@AllArgsConstructor
class SingleNodeConditionVisitor {

    /**
     * Receives every nested condition reached after a traversal, in either its full or its simple
     * form.
     */
    private final NodeConditionVisitor nodeConditionVisitor;

    /**
     * The grammar's identifier holds either a system identifier or a plain one. A plain identifier
     * is treated as a property name readable from both sides (BOTH). If the parse tree holds
     * neither, the error reporter's exhaustive result is returned.
     */
    Search.NodeCondition singleNodeCondition(SingleNodeConditionContext singleNodeCondition, NodeErrorReporter errorReporter, TypeTracker typeTracker) {
        IdentifierContext identifier = singleNodeCondition.identifier();
        if (identifier.SYSTEM_IDENTIFIER() != null) {
            return singleNodeConditionSystemIdentifier(singleNodeCondition, errorReporter, typeTracker, identifier.SYSTEM_IDENTIFIER());
        } else if (identifier.IDENTIFIER() != null) {
            return singleNodeConditionIdentifier(singleNodeCondition.traverseNodeWithAlias(), errorReporter, typeTracker, identifier.IDENTIFIER(), PropertyAccessType.BOTH);
        }
        return errorReporter.exhaustive(singleNodeCondition);
    }

    private Search.NodeCondition singleNodeConditionSystemIdentifier(SingleNodeConditionContext singleNodeCondition, NodeErrorReporter errorReporter, TypeTracker typeTracker, TerminalNode systemPropertyTerminal) {
        // Only $parent, $left and $right are recognised; any other system identifier is reported
        // as unsupported against the whole condition.
        switch (systemPropertyTerminal.getText()) {
            case "$parent":
                return parentCondition(singleNodeCondition.traverseNodeWithAlias(), systemPropertyTerminal, errorReporter, typeTracker);
            case "$left":
                return leftRightSideCondition(singleNodeCondition.traverseNodeWithAlias(), systemPropertyTerminal, errorReporter, typeTracker, PropertyAccessType.LEFT);
            case "$right":
                return leftRightSideCondition(singleNodeCondition.traverseNodeWithAlias(), systemPropertyTerminal, errorReporter, typeTracker, PropertyAccessType.RIGHT);
            default:
                return errorReporter.unsupportedSystemIdentifier(singleNodeCondition, systemPropertyTerminal);
        }
    }

    /**
     * $left and $right accept only a simple node condition, evaluated on the unchanged tracker
     * with the chosen side; a full node condition yields the shared invalid condition, and no
     * error is reported here.
     */
    private Search.NodeCondition leftRightSideCondition(TraverseNodeWithAliasContext traverseNodeWithAlias, TerminalNode systemPropertyTerminal,
                                                        NodeErrorReporter errorReporter, TypeTracker typeTracker, PropertyAccessType propertyAccessType) {
        if (traverseNodeWithAlias.simpleNodeCondition() != null) {
            return traverseToSimpleNodeCondition(traverseNodeWithAlias, errorReporter, typeTracker, propertyAccessType);
        } else {
            return Search.InvalidCondition.INSTANCE;
        }
    }

    private Search.NodeCondition parentCondition(TraverseNodeWithAliasContext traverseNodeWithAlias, TerminalNode systemPropertyTerminal,
                                                 NodeErrorReporter errorReporter, TypeTracker typeTracker) {
        // Candidate concrete parent types: for each instance with a parent, the parent's node, or
        // the definer of the parent property when the parent node is not a sub-node of that
        // definer. The node of each instance with recursive properties is added too, since such an
        // instance can act as its own parent. Every candidate is widened to all its sub-nodes
        // including itself, and the set drops duplicates.
        Set<IMmdNode> parentConcreteNodes = Stream
                .concat(
                        typeTracker.getNodeInstances().stream()
                                .filter(IMmdNodeInstance::hasParentInstance)
                                .map(it -> {
                                    IMmdNode parentNode = it.getParentInstance().getNode();
                                    // The parent node may be a super node but we only want concrete nodes, so we fetch the node definer.
                                    // The property may have been inherited through super node, so we may get a super node again, for which we return just the parent super-node.
                                    // But only if the node is still a sub-node of the definer.
                                    IMmdNode propertyDefiner = parentNode
                                            .getPropertyDefiner(it.getParentProperty().getName())
                                            .orElseThrow();
                                    return parentNode.isSubNode(IMmdNode.NodeSource.RECURSIVE_WITH_SELF, propertyDefiner) ? parentNode : propertyDefiner;
                                }),
                        typeTracker.getNodeInstances().stream()
                                .filter(IMmdNodeInstance::hasRecursiveProperties)
                                .map(IMmdNodeInstance::getNode))
                .flatMap(n -> n.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream())
                .collect(Collectors.toSet());
        // Candidate parent instances mirror the node set: the actual parent instances plus the
        // recursive instances themselves.
        Set<IMmdNodeInstance> parentNodeInstances = Stream.concat(
                        typeTracker.getNodeInstances().stream()
                                .filter(IMmdNodeInstance::hasParentInstance)
                                .map(IMmdNodeInstance::getParentInstance),
                        typeTracker.getNodeInstances().stream()
                                .filter(IMmdNodeInstance::hasRecursiveProperties))
                .collect(Collectors.toSet());
        // The returned map is keyed by root super node, which is how the rejection loop below
        // looks the trackers up again.
        Map<IMmdNode, TypeTracker> parentTypeTrackers = typeTracker.track(traverseNodeWithAlias, parentConcreteNodes, parentNodeInstances);

        Map<Search.ParentCondition.ParentConditionKey, Search.NodeConditionWrapper> results = new HashMap<>();
        for (TypeTracker parentTypeTracker : parentTypeTrackers.values()) {
            // This first pass records rejections in the parent tracker, which the loop below
            // reads, so it must run even when its condition is later replaced.
            Search.NodeCondition condition = traverseNodeWithAlias(traverseNodeWithAlias, errorReporter, parentTypeTracker);
            // A parent type that rejects every instance adds no entry to the result, but its
            // tracker stays in the map for the rejection check.
            if (parentTypeTracker.isAllRejected()) {
                continue;
            }
            TypeTracker withoutRejected = parentTypeTracker.withoutRejected();
            // When only some instances were rejected, the condition is typed again against the
            // accepted ones, so the stored condition matches the stored type request.
            if (parentTypeTracker.isAnyRejected()) {
                condition = traverseNodeWithAlias(traverseNodeWithAlias, errorReporter, withoutRejected);
            }
            // One entry per parent type hierarchy, because the key is the root super node.
            results.put(
                    new Search.ParentCondition.ParentConditionKey(withoutRejected.getRootSuperNode()),
                    new Search.NodeConditionWrapper(withoutRejected.toTypeRequest(), condition));
        }

        // We're trying to track the multiple parent instances... Losing information along the way.
        // So for each node instance, we verify that it's checked against every allowed parent node.
        for (IMmdNodeInstance nodeInstance : typeTracker.getNodeInstances()) {
            IMmdNodeInstance parentInstance = nodeInstance.getParentInstance();
            if (parentInstance == null && !nodeInstance.hasRecursiveProperties()) {
                // Without a parent instance and without recursive properties, the node instance has no parent to match.
                typeTracker.parentDoesNotExist(systemPropertyTerminal, nodeInstance);
                continue;
            }
            // Identity-based set: the same error object reached through both the parent and the
            // recursive path is kept once, while distinct but equal errors are both kept.
            Collection<SearchError> rejections = Collections.newSetFromMap(new IdentityHashMap<>());
            boolean withoutRejections = false;
            if (parentInstance != null) {
                Collection<SearchError> parentRejections = parentTypeTrackers.get(parentInstance.getNode().getRootSuperNode()).getRejections(nodeInstance);
                rejections.addAll(parentRejections);
                // At this point the set holds only the parent path's errors, so the flag means
                // that the parent path passed.
                withoutRejections |= rejections.isEmpty();
            }
            if (nodeInstance.hasRecursiveProperties()) {
                Collection<SearchError> recursiveRejections = parentTypeTrackers.get(nodeInstance.getNode().getRootSuperNode()).getRejections(nodeInstance);
                rejections.addAll(recursiveRejections);
                // Once the parent path has set this flag to true, OR-ing keeps it true. Otherwise
                // it becomes true only if the recursive path produced no rejections.
                withoutRejections |= recursiveRejections.isEmpty();
            }
            // An instance is reported only when every path it has was rejected. For example, one
            // rejection on the parent path and none on the recursive path sets the flag, so
            // nothing is reported; otherwise the errors from both paths are passed together.
            if (!withoutRejections) {
                typeTracker.parentNotAllowed(traverseNodeWithAlias, nodeInstance, rejections);
            }
        }

        return new Search.ParentCondition(results);
    }

    private Search.NodeCondition singleNodeConditionIdentifier(TraverseNodeWithAliasContext traverseNodeWithAlias, NodeErrorReporter errorReporter,
                                                               TypeTracker typeTracker, TerminalNode propertyTerminal, PropertyAccessType propertyAccessType) {
        // Resolves the name to a property accepted by SINGLE or SINGLE_ARBITRARY_REFERENCE; the
        // callback then picks reference or embedded handling from the property's object type.
        return typeTracker.withProperty(propertyTerminal, IMmdProperty.SINGLE.or(IMmdProperty.SINGLE_ARBITRARY_REFERENCE),
                property -> {
                    IMmdNodeUsage iMmdNodeUsage = property.getType().asObject();
                    if (iMmdNodeUsage.isReference()) {
                        return singleReferencePropertyNodeCondition(traverseNodeWithAlias, errorReporter, typeTracker, property, iMmdNodeUsage.getNode(), propertyAccessType);
                    } else {
                        return singleEmbeddedPropertyNodeCondition(traverseNodeWithAlias, errorReporter, typeTracker, property);
                    }
                });
    }

    private Search.NodeCondition singleEmbeddedPropertyNodeCondition(TraverseNodeWithAliasContext traverseNodeWithAlias, NodeErrorReporter errorReporter,
                                                                     TypeTracker typeTracker, IMmdProperty property) {
        // Child tracker for the embedded value; its rejections are copied onto the outer tracker
        // below.
        TypeTracker childTypeTracker = typeTracker.trackEmbedded(traverseNodeWithAlias, property);
        Search.NodeCondition condition = traverseNodeWithAlias(traverseNodeWithAlias, errorReporter, childTypeTracker);
        // We're trying to track the multiple child instances... Losing information along the way.
        // So for each node instance, we verify that it satisfies all children node conditions.
        TypeTracker withoutRejected = childTypeTracker.withoutRejected();
        // When every child instance is rejected, the first-pass condition is kept and still
        // returned, and the outer tracker carries the rejections.
        if (childTypeTracker.isAnyRejected()) {
            if (!childTypeTracker.isAllRejected()) {
                condition = traverseNodeWithAlias(traverseNodeWithAlias, errorReporter, withoutRejected);
            }
            for (IMmdNodeInstance childNodeInstance : childTypeTracker.getNodeInstances()) {
                Collection<SearchError> rejections = childTypeTracker.getRejections(childNodeInstance);
                if (!rejections.isEmpty()) {
                    // Only children with at least one rejection are reported, each against the
                    // property that embeds them.
                    typeTracker.childNotAllowed(property, traverseNodeWithAlias, childNodeInstance, rejections);
                }
            }
        }
        return new Search.SingleEmbeddedPropertyCondition(property, withoutRejected.toTypeRequest(), condition);
    }

    private Search.NodeCondition singleReferencePropertyNodeCondition(TraverseNodeWithAliasContext traverseNodeWithAlias, NodeErrorReporter errorReporter,
                                                                      TypeTracker typeTracker, IMmdProperty property, IMmdNode targetNode, PropertyAccessType propertyAccessType) {
        // Node can be a super node, but we need to check all the potential nodes...
        IMmdNode node = property.getType().asObject().getNode();
        // The declared type may be a super node, so the tracker covers all of its sub-nodes
        // including itself, together with its merged instances.
        Collection<? extends IMmdNode> targetConcreteNodes = node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF);
        Collection<? extends IMmdNodeInstance> targetNodeInstances = node.getInstances(IMmdNode.PropertySource.MERGED);
        TypeTracker targetTypeTracker = typeTracker.track(traverseNodeWithAlias, targetNode.getRootSuperNode(), targetConcreteNodes, targetNodeInstances);
        Search.NodeCondition condition = traverseNodeWithAlias(traverseNodeWithAlias, errorReporter, targetTypeTracker);
        TypeTracker withoutRejected = targetTypeTracker.withoutRejected();
        // Same pattern as the embedded case: re-type against the accepted targets only when the
        // rejection is partial.
        if (targetTypeTracker.isAnyRejected() && !targetTypeTracker.isAllRejected()) {
            condition = traverseNodeWithAlias(traverseNodeWithAlias, errorReporter, withoutRejected);
        }
        // When no target instance is accepted, the whole reference is reported, and that result
        // replaces the condition built above.
        if (targetTypeTracker.isAllRejected()) {
            return typeTracker.noReferenceAllowed(property, traverseNodeWithAlias);
        }
        // Keeps the caller's access type, which is BOTH on the plain-identifier path.
        return new Search.ReferencePropertyCondition(property, withoutRejected.toTypeRequest(), condition, propertyAccessType);
    }

    /**
     * Dispatches the part after a traversal: a full node condition goes to the visitor unchanged,
     * and a simple one is read from both sides; anything else gets the reporter's exhaustive
     * result.
     */
    private Search.NodeCondition traverseNodeWithAlias(TraverseNodeWithAliasContext traverseNodeWithAlias, NodeErrorReporter errorReporter, TypeTracker typeTracker) {
        if (traverseNodeWithAlias.nodeCondition() != null) {
            return nodeConditionVisitor.nodeCondition(traverseNodeWithAlias.nodeCondition(), errorReporter, typeTracker);
        } else if (traverseNodeWithAlias.simpleNodeCondition() != null) {
            return traverseToSimpleNodeCondition(traverseNodeWithAlias, errorReporter, typeTracker, PropertyAccessType.BOTH);
        } else {
            return errorReporter.exhaustive(traverseNodeWithAlias);
        }
    }

    private Search.NodeCondition traverseToSimpleNodeCondition(TraverseNodeWithAliasContext traverseNodeWithAlias, NodeErrorReporter errorReporter, TypeTracker typeTracker, PropertyAccessType propertyAccessType) {
        return nodeConditionVisitor.simpleNodeCondition(traverseNodeWithAlias.simpleNodeCondition(), errorReporter, typeTracker, propertyAccessType);
    }
}
