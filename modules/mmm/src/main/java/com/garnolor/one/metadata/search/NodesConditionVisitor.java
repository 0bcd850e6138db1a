/*
 * Converts the parser's nodes-condition subtree into a Search.NodesCondition tree. traverseNodes
 * chooses between a compound and a simple condition. nodesConditions recurses through AND, OR and
 * NOT, while simpleNodesCondition builds the ALL, NONE, ANY and COUNT quantifiers. The per-node
 * predicate is handed to NodeConditionVisitor and the COUNT comparison to ScalarConditionVisitor.
 * The same NodeErrorReporter and TypeTracker are passed down every call, so one reporter collects
 * errors from the whole subtree. A parse node that matches no known alternative goes to
 * errorReporter.exhaustive, whose result is returned in place of a condition.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.search.antlr.SearchParser;

import lombok.AllArgsConstructor;

@AllArgsConstructor
class NodesConditionVisitor {

    /**
     * Used only for the COUNT comparison, which is checked against Search.CountCondition.TYPE
     * rather than against a property's type.
     */
    private final ScalarConditionVisitor scalarConditionVisitor;
    private final NodeConditionVisitor nodeConditionVisitor;

    Search.NodesCondition traverseNodes(
        SearchParser.TraverseNodesContext traverseNodes,
        NodeErrorReporter errorReporter,
        TypeTracker typeTracker
    ) {
        if (traverseNodes.nodesCondition() != null) {
            return nodesConditions(traverseNodes.nodesCondition(), errorReporter, typeTracker);
        } else if (traverseNodes.simpleNodesCondition() != null) {
            return simpleNodesCondition(traverseNodes.simpleNodesCondition(), errorReporter, typeTracker);
        }
        return errorReporter.exhaustive(traverseNodes);
    }

    private Search.NodesCondition nodesConditions(
        SearchParser.NodesConditionContext nodesCondition,
        NodeErrorReporter errorReporter,
        TypeTracker typeTracker
    ) {
        var children = nodesCondition.nodesCondition();
        // The operator checks must run before the children check, because AND, OR and NOT nodes
        // also have nested children; AND and OR read exactly the first two children, and NOT reads
        // the first.
        if (nodesCondition.AND() != null) {
            return new Search.AndCondition(
                nodesConditions(children.get(0), errorReporter, typeTracker),
                nodesConditions(children.get(1), errorReporter, typeTracker)
            );
        } else if (nodesCondition.OR() != null) {
            return new Search.OrCondition(
                nodesConditions(children.get(0), errorReporter, typeTracker),
                nodesConditions(children.get(1), errorReporter, typeTracker)
            );
        } else if (nodesCondition.NOT() != null) {
            return new Search.NotCondition(nodesConditions(children.get(0), errorReporter, typeTracker));
        } else if (!children.isEmpty()) {
            // A node with nested children but no operator is unwrapped to its first child, so such
            // a wrapper adds no level to the resulting tree.
            return nodesConditions(children.get(0), errorReporter, typeTracker);
        } else if (nodesCondition.simpleNodesCondition() != null) {
            return simpleNodesCondition(nodesCondition.simpleNodesCondition(), errorReporter, typeTracker);
        }

        return errorReporter.exhaustive(nodesCondition);
    }

    private Search.NodesCondition simpleNodesCondition(
        SearchParser.SimpleNodesConditionContext simpleNodesCondition,
        NodeErrorReporter errorReporter,
        TypeTracker typeTracker
    ) {
        if (simpleNodesCondition.ALL() != null) {
            return new Search.AllCondition(
                nodeConditionVisitor.nodeConditionWithAlias(
                    simpleNodesCondition.nodeConditionWithAlias(),
                    errorReporter,
                    typeTracker
                )
            );
        } else if (simpleNodesCondition.NONE() != null) {
            return new Search.NoneCondition(
                nodeConditionVisitor.nodeConditionWithAlias(
                    simpleNodesCondition.nodeConditionWithAlias(),
                    errorReporter,
                    typeTracker
                )
            );
        } else if (simpleNodesCondition.ANY() != null) {
            // Without a predicate, ANY wraps TrueCondition, so the test is not narrowed by any
            // node property.
            if (simpleNodesCondition.nodeConditionWithAlias() != null) {
                return new Search.AnyCondition(
                    nodeConditionVisitor.nodeConditionWithAlias(
                        simpleNodesCondition.nodeConditionWithAlias(),
                        errorReporter,
                        typeTracker
                    )
                );
            } else {
                return new Search.AnyCondition(Search.TrueCondition.INSTANCE);
            }
        } else if (simpleNodesCondition.COUNT() != null) {
            // The comparison gets its own ScalarErrorReporter because ScalarConditionVisitor
            // reports into that type, not into NodeErrorReporter. Its errors are merged into
            // errorReporter, with false as the merge flag, only after the node predicate has been
            // visited.
            var scalarErrorReporter = new ScalarErrorReporter();
            var comparison = scalarConditionVisitor.scalarCondition(simpleNodesCondition.scalarCondition(), scalarErrorReporter, Search.CountCondition.TYPE);

            // Defaults to TrueCondition, so a COUNT with only a comparison still yields a
            // CountCondition with a non-null node predicate.
            Search.NodeCondition condition = Search.TrueCondition.INSTANCE;
            if (simpleNodesCondition.nodeConditionWithAlias() != null) {
                condition = nodeConditionVisitor.nodeConditionWithAlias(simpleNodesCondition.nodeConditionWithAlias(), errorReporter, typeTracker);
            }
            errorReporter.merge(scalarErrorReporter, false);
            return new Search.CountCondition(condition, comparison);
        }

        return errorReporter.exhaustive(simpleNodesCondition);
    }

}
