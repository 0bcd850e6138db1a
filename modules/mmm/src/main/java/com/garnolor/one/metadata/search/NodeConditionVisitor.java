/*
 * Recursively turns a node-condition parse tree into Search conditions. The constructor wires up
 * the visitors for each kind of simple condition; the nodes-condition visitor and the single-node
 * visitor get this instance back, so nested conditions come back into nodeCondition. One error
 * reporter and the current TypeTracker are passed down through every call, so errors collect in
 * one place and each sub-visitor sees the same node types.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeAQLConverter.AQLScalar;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeAQLConverter.AQLType;
import com.garnolor.one.metadata.scalar.ScalarTypes;
import com.garnolor.one.metadata.search.antlr.SearchParser.NodeConditionContext;
import com.garnolor.one.metadata.search.antlr.SearchParser.NodeConditionWithAliasContext;
import com.garnolor.one.metadata.search.antlr.SearchParser.SimpleNodeConditionContext;
import com.garnolor.one.metadata.search.antlr.SearchParser.TrivialConditionContext;

import java.util.List;

class NodeConditionVisitor {

    private final ScalarTypeContainer.ScalarTypeAQLConverterProvider scalarTypeAQLConverters;
    private final NullConditionVisitor nullConditionVisitor;
    private final ScalarPropertyConditionVisitor scalarPropertyConditionVisitor;
    private final SingleNodeConditionVisitor singleNodeConditionVisitor;
    private final ArrayNodesConditionVisitor arrayNodesConditionVisitor;

    /**
     * One scalar-condition visitor is shared by the nodes-condition and scalar-property visitors.
     * Because this is passed to sub-visitors before all fields are set, they must not call back
     * into it while being built.
     */
    NodeConditionVisitor(ScalarTypeContainer.ScalarTypeAQLConverterProvider scalarTypeAQLConverters) {
        this.scalarTypeAQLConverters = scalarTypeAQLConverters;
        var scalarConditionVisitor = new ScalarConditionVisitor(scalarTypeAQLConverters);
        var nodesConditionVisitor = new NodesConditionVisitor(scalarConditionVisitor, this);
        this.nullConditionVisitor = new NullConditionVisitor();
        this.scalarPropertyConditionVisitor = new ScalarPropertyConditionVisitor(scalarConditionVisitor);
        this.singleNodeConditionVisitor = new SingleNodeConditionVisitor(this);
        this.arrayNodesConditionVisitor = new ArrayNodesConditionVisitor(nodesConditionVisitor);
    }

    /**
     * Only the inner condition is translated; the alias part is not used here.
     */
    Search.NodeCondition nodeConditionWithAlias(NodeConditionWithAliasContext nodeConditionWithAlias, NodeErrorReporter errorReporter, TypeTracker typeTracker) {
        return nodeCondition(nodeConditionWithAlias.nodeCondition(), errorReporter, typeTracker);
    }

    /**
     * Operators are checked before the lone-child case. For example, a AND b becomes
     * AndCondition(visit a, visit b), with both sides visited against the same tracker; a single
     * child with no operator is unwrapped.
     */
    Search.NodeCondition nodeCondition(NodeConditionContext nodeCondition, NodeErrorReporter errorReporter, TypeTracker typeTracker) {
        List<NodeConditionContext> children = nodeCondition.nodeCondition();
        if (nodeCondition.AND() != null) {
            return new Search.AndCondition(nodeCondition(children.get(0), errorReporter, typeTracker), nodeCondition(children.get(1), errorReporter, typeTracker));
        } else if (nodeCondition.OR() != null) {
            return new Search.OrCondition(nodeCondition(children.get(0), errorReporter, typeTracker), nodeCondition(children.get(1), errorReporter, typeTracker));
        } else if (nodeCondition.NOT() != null) {
            return new Search.NotCondition(nodeCondition(children.get(0), errorReporter, typeTracker));
        } else if (!children.isEmpty()) {
            return nodeCondition(children.get(0), errorReporter, typeTracker);
        } else if (nodeCondition.simpleNodeCondition() != null) {
            // A simple condition reached from here allows both kinds of property access; other
            // callers may pass a narrower access type.
            return simpleNodeCondition(nodeCondition.simpleNodeCondition(), errorReporter, typeTracker, Search.PropertyAccessType.BOTH);
        } else {
            return errorReporter.exhaustive(nodeCondition);
        }
    }

    Search.NodeCondition simpleNodeCondition(SimpleNodeConditionContext simpleNodeCondition, NodeErrorReporter errorReporter, TypeTracker typeTracker, Search.PropertyAccessType propertyAccessType) {
        if (simpleNodeCondition.trivialCondition() != null) {
            return trivialCondition(simpleNodeCondition.trivialCondition());
        } else if (simpleNodeCondition.propertyNull() != null) {
            return nullConditionVisitor.propertyNull(simpleNodeCondition.propertyNull(), errorReporter, typeTracker, propertyAccessType);
        } else if (simpleNodeCondition.scalarPropertyCondition() != null) {
            return scalarPropertyConditionVisitor.scalarPropertyCondition(simpleNodeCondition.scalarPropertyCondition(), errorReporter, typeTracker, propertyAccessType);
        } else if (simpleNodeCondition.singleNodeCondition() != null) {
            return singleNodeConditionVisitor.singleNodeCondition(simpleNodeCondition.singleNodeCondition(), errorReporter, typeTracker);
        } else if (simpleNodeCondition.arrayNodesCondition() != null) {
            return arrayNodesConditionVisitor.arrayNodesCondition(simpleNodeCondition.arrayNodesCondition(), errorReporter, typeTracker);
        } else {
            return errorReporter.exhaustive(simpleNodeCondition);
        }
    }

    /**
     * The boolean literal text is standardized and then converted by the converter registered for
     * the boolean scalar type, so the accepted spellings depend on that converter. The result is
     * one of the two shared true or false instances.
     */
    private Search.NodeCondition trivialCondition(TrivialConditionContext trivialCondition) {
        var booleanScalarTypeAQLConverter = scalarTypeAQLConverters.getConverter(ScalarTypes.BOOLEAN);
        var standardized = ScalarParser.standardize(AQLType.BOOLEAN, trivialCondition.BOOLEAN().getText());
        var scalar = new AQLScalar(AQLType.BOOLEAN, standardized);
        boolean bool = booleanScalarTypeAQLConverter.fromScalar(scalar);
        if (bool) {
            return Search.TrueCondition.INSTANCE;
        } else {
            return Search.FalseCondition.INSTANCE;
        }
    }
}
