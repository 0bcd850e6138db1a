/*
 * Turns an array-nodes condition from the parse tree into a search condition, either over an
 * embedded or arbitrary-reference array property or over the nodes that point back at the current
 * node. The incoming TypeTracker says which node types are in scope; a child tracker is built for
 * the nested condition, the condition is visited once, and if some child types were rejected it is
 * visited again with those types removed while the rejections are reported on the parent tracker.
 * System identifiers and grammar alternatives it does not handle end in a reported error and the
 * invalid condition.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.mmd.intfc.IMmdBackReferenceProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.antlr.SearchParser.ArrayNodesConditionContext;
import com.garnolor.one.metadata.search.antlr.SearchParser.BackReferenceIdentifierContext;
import com.garnolor.one.metadata.search.antlr.SearchParser.IdentifierContext;
import com.garnolor.one.metadata.search.antlr.SearchParser.TraverseNodesContext;
import com.garnolor.one.metadata.search.error.SearchError;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.antlr.v4.runtime.tree.TerminalNode;

@AllArgsConstructor
class ArrayNodesConditionVisitor {

    private final NodesConditionVisitor nodesConditionVisitor;

    /**
     * The plain identifier branch is checked before the back-reference branch; a system identifier
     * is reported as unsupported, while a regular identifier names the array property to traverse.
     */
    Search.NodeCondition arrayNodesCondition(ArrayNodesConditionContext arrayNodesCondition, NodeErrorReporter errorReporter, TypeTracker typeTracker) {
        if (arrayNodesCondition.identifier() != null) {
            var identifier = arrayNodesCondition.identifier();
            if (identifier.SYSTEM_IDENTIFIER() != null) {
                return arrayNodesConditionSystemIdentifier(arrayNodesCondition, errorReporter, identifier.SYSTEM_IDENTIFIER());
            } else if (identifier.IDENTIFIER() != null) {
                return traverseNodes(arrayNodesCondition.traverseNodes(), errorReporter, typeTracker, identifier.IDENTIFIER());
            } else {
                return errorReporter.exhaustive(identifier);
            }
        } else if (arrayNodesCondition.backReferenceIdentifier() != null) {
            return backReference(arrayNodesCondition, errorReporter, typeTracker);
        } else {
            return errorReporter.exhaustive(arrayNodesCondition);
        }
    }

    private Search.NodeCondition arrayNodesConditionSystemIdentifier(ArrayNodesConditionContext arrayNodesCondition, NodeErrorReporter errorReporter, TerminalNode systemPropertyTerminal) {
        return errorReporter.unsupportedSystemIdentifier(arrayNodesCondition, systemPropertyTerminal);
    }

    private Search.NodeCondition traverseNodes(TraverseNodesContext traverseNodes, NodeErrorReporter errorReporter, TypeTracker typeTracker, TerminalNode propertyTerminal) {
        // The property must be an embedded array or an arbitrary-reference array; only then does
        // the lambda build the condition for it.
        return typeTracker.withProperty(propertyTerminal, IMmdProperty.ARRAY_EMBEDDED.or(IMmdProperty.ARRAY_ARBITRARY_REFERENCE),
                property -> arrayEmbeddedPropertyCondition(traverseNodes, errorReporter, typeTracker, property)
        );
    }

    private Search.NodeCondition arrayEmbeddedPropertyCondition(TraverseNodesContext traverseNodes, NodeErrorReporter errorReporter, TypeTracker typeTracker, IMmdProperty property) {
        TypeTracker childTypeTracker = typeTracker.trackEmbedded(traverseNodes, property);
        // This first visit also lets the child tracker record which child types reject the nested
        // condition.
        Search.NodesCondition condition = nodesConditionVisitor.traverseNodes(traverseNodes, errorReporter, childTypeTracker);
        var withoutRejected = childTypeTracker.withoutRejected();
        if (childTypeTracker.isAnyRejected()) {
            // When only some types were rejected the condition is rebuilt without them; when all
            // were rejected the first result is kept.
            if (!childTypeTracker.isAllRejected()) {
                condition = nodesConditionVisitor.traverseNodes(traverseNodes, errorReporter, withoutRejected);
            }
            // Each child instance that was rejected is reported on the parent tracker together
            // with its reasons.
            for (IMmdNodeInstance childNodeInstance : childTypeTracker.getNodeInstances()) {
                Collection<SearchError> rejections = childTypeTracker.getRejections(childNodeInstance);
                if (!rejections.isEmpty()) {
                    typeTracker.childNotAllowed(property, traverseNodes, childNodeInstance, rejections);
                }
            }
        }
        // The type request always comes from the tracker without rejected types, even when every
        // type was rejected.
        return new Search.ArrayEmbeddedPropertyCondition(property, withoutRejected.toTypeRequest(), condition);
    }

    private Search.NodeCondition backReference(ArrayNodesConditionContext arrayNodesCondition, NodeErrorReporter errorReporter, TypeTracker typeTracker) {
        TraverseNodesContext traverseNodes = arrayNodesCondition.traverseNodes();
        BackReferenceIdentifierContext backReferenceIdentifier = arrayNodesCondition.backReferenceIdentifier();
        IdentifierContext identifier = backReferenceIdentifier.identifier();
        // The inner identifier is optional; only its system-identifier and unhandled cases stop
        // processing here.
        if (identifier != null) {
            if (identifier.SYSTEM_IDENTIFIER() != null) {
                return errorReporter.unsupportedSystemIdentifier(arrayNodesCondition, identifier.SYSTEM_IDENTIFIER());
            } else if (identifier.IDENTIFIER() == null) {
                return errorReporter.exhaustive(identifier);
            }
        }

        // Either name may stay null and is passed to isRelevantFor as it is.
        String refNodeName = backReferenceIdentifier.IDENTIFIER() == null ? null : backReferenceIdentifier.IDENTIFIER().getText();
        String refPropertyName = identifier == null ? null : identifier.getText();

        // Gathers the matching back-reference properties of every concrete node currently in
        // scope.
        Set<? extends IMmdBackReferenceProperty> backReferenceProperties = typeTracker.getConcreteNodes().stream()
                .flatMap(n -> n.getBackReferenceProperties(IMmdNode.PropertySource.MERGED))
                .filter(br -> br.isRelevantFor(refNodeName, refPropertyName))
                .collect(Collectors.toSet());

        // Every node that a matching back reference can reach is its referencing property's object
        // node or one of that node's sub-nodes; a concrete node outside this set gets a missing
        // back-reference error.
        Set<? extends IMmdNode> targetConcreteNodes = backReferenceProperties.stream()
                .flatMap(br -> br.getReferencingProperty().getType().asObject().getNode().getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream())
                .collect(Collectors.toSet());
        for (IMmdNode concreteNode : typeTracker.getConcreteNodes()) {
            if (!targetConcreteNodes.contains(concreteNode)) {
                typeTracker.backReferenceDoesNotExist(arrayNodesCondition, refNodeName, refPropertyName, concreteNode);
            }
        }

        // The nodes holding the referencing properties, together with all their sub-nodes and
        // their instances, are the types the nested condition is checked against.
        Set<? extends IMmdNode> backReferenceConcreteNodes = backReferenceProperties.stream()
                .map(IMmdBackReferenceProperty::getReferencingNode)
                .flatMap(n -> n.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream())
                .collect(Collectors.toSet());
        Set<? extends IMmdNodeInstance> backReferenceInstances = backReferenceConcreteNodes.stream()
                .flatMap(n -> n.getInstances(IMmdNode.PropertySource.MERGED).stream())
                .collect(Collectors.toSet());
        // Returns one tracker for each IMmdNode key; each one is visited on its own below.
        Map<IMmdNode, TypeTracker> backReferenceTrackers = typeTracker.track(traverseNodes, backReferenceConcreteNodes, backReferenceInstances);

        Map<Search.BackReferenceCondition.BackReferenceConditionKey, Search.NodesConditionWrapper> results = new HashMap<>();
        for (TypeTracker backReferenceTracker : backReferenceTrackers.values()) {
            Search.NodesCondition condition = nodesConditionVisitor.traverseNodes(traverseNodes, errorReporter, backReferenceTracker);
            // A tracker that rejects every type adds no entry to the result.
            if (backReferenceTracker.isAllRejected()) {
                continue;
            }
            TypeTracker withoutRejected = backReferenceTracker.withoutRejected();
            if (backReferenceTracker.isAnyRejected()) {
                condition = nodesConditionVisitor.traverseNodes(traverseNodes, errorReporter, withoutRejected);
            }
            // Copied to an effectively final local so the lambda below can capture it.
            Search.NodesCondition finalCondition = condition;
            // Only back-reference properties whose referencing node shares this tracker's root
            // super node get the condition, keyed by referencing node and property.
            backReferenceProperties.stream()
                    .filter(br -> br.getReferencingNode().hasSameRootSuperNode(backReferenceTracker.getRootSuperNode()))
                    .forEach(br -> results.put(new Search.BackReferenceCondition.BackReferenceConditionKey(br.getReferencingNode(), br.getReferencingProperty()),
                            new Search.NodesConditionWrapper(withoutRejected.toTypeRequest(), finalCondition)));
        }

        return new Search.BackReferenceCondition(results);
    }
}
