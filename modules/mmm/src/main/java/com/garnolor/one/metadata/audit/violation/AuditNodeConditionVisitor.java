/*
 * Walks a node search condition tree and collects, per root super node, the ids named by
 * conditions on the ID system property. The logical combinators (or, and, not, identity) recurse
 * on this same visitor and merge both sides, so negation has no effect and every id that appears
 * is gathered. Conditions that step into another node type (parent, single embedded, reference,
 * array embedded, back reference) start a fresh visitor keyed by that type's root super node.
 * Array and back-reference steps switch to AuditNodesConditionVisitor. Id values are pulled out by
 * AuditScalarConditionVisitor, and partial maps are combined with AuditStreamUtils.merge.
 */
package com.garnolor.one.metadata.audit.violation;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SystemProperty;

import java.util.Map;
import java.util.Set;

class AuditNodeConditionVisitor implements Search.NodeConditionVisitor<Map<IMmdNode, Set<Id>>> {

    /**
     * Key for ids found at this level; the constructor always stores node.getRootSuperNode(), even
     * when the caller already passed a root super node.
     */
    private final IMmdNode node;

    public AuditNodeConditionVisitor(IMmdNode node) {
        this.node = node.getRootSuperNode();
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.ParentCondition condition) {
        // Each child wrapper is visited with its own type's root super node, and the per-wrapper
        // maps are folded starting from an empty map, so a parent with no conditions yields no
        // ids.
        return condition.getConditions().values().stream()
                .map(w -> w.getCondition().visit(new AuditNodeConditionVisitor(w.getType().getRootSuperNode())))
                .reduce(Map.of(), AuditStreamUtils::merge);
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.SingleEmbeddedPropertyCondition condition) {
        return condition.getCondition().visit(new AuditNodeConditionVisitor(condition.getType().getRootSuperNode()));
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.ArrayEmbeddedPropertyCondition condition) {
        // An array-embedded property holds many nodes, so its condition is a nodes condition and
        // needs the nodes visitor rather than this one.
        return condition.getCondition().visit(new AuditNodesConditionVisitor(condition.getType().getRootSuperNode()));
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.ReferencePropertyCondition condition) {
        return condition.getCondition().visit(new AuditNodeConditionVisitor(condition.getType().getRootSuperNode()));
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.BackReferenceCondition condition) {
        // Back references point at many nodes, so, as with arrays, each wrapper goes to the nodes
        // visitor and the results are folded from an empty map.
        return condition.getConditions().values().stream()
                .map(w -> w.getCondition().visit(new AuditNodesConditionVisitor(w.getType().getRootSuperNode())))
                .reduce(Map.of(), AuditStreamUtils::merge);
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.ScalarPropertyCondition condition) {
        // Conditions on ordinary scalar properties never contribute ids.
        return Map.of();
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.ScalarSystemPropertyCondition condition) {
        // Only a condition on the ID system property yields ids, for example ID in (a, b) on this
        // node gives {node: {a, b}}; any other system property gives nothing.
        if (SystemProperty.ID.equals(condition.getSystemProperty())) {
            return Map.of(node, condition.getCondition().visit(new AuditScalarConditionVisitor()));
        }
        return Map.of();
    }

    @Override
    public <C extends Search.NodeCondition> Map<IMmdNode, Set<Id>> visit(Search.OrCondition<C> condition) {
        // Both operands are collected and merged for Or and And alike, so the result is every id
        // the condition mentions, not the ids that would match.
        var first = checkNodeConditionAndVisit(condition.getFirst());
        var second = checkNodeConditionAndVisit(condition.getSecond());
        return AuditStreamUtils.merge(first, second);
    }

    @Override
    public <C extends Search.NodeCondition> Map<IMmdNode, Set<Id>> visit(Search.AndCondition<C> condition) {
        var first = checkNodeConditionAndVisit(condition.getFirst());
        var second = checkNodeConditionAndVisit(condition.getSecond());
        return AuditStreamUtils.merge(first, second);
    }

    @Override
    public <C extends Search.NodeCondition> Map<IMmdNode, Set<Id>> visit(Search.NotCondition<C> condition) {
        // Negation is not applied; the ids under the Not are returned as they are.
        return checkNodeConditionAndVisit(condition.getCondition());
    }

    @Override
    public <C extends Search.NodeCondition> Map<IMmdNode, Set<Id>> visit(Search.IdentityCondition<C> condition) {
        return checkNodeConditionAndVisit(condition.getCondition());
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.TrueCondition condition) {
        // Constant conditions carry no ids.
        return Map.of();
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.FalseCondition condition) {
        return Map.of();
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.InvalidCondition condition) {
        return Map.of();
    }

    /**
     * Combinator operands are typed as general conditions, so each one is checked to be a node
     * condition before it is dispatched back to this visitor; anything else throws
     * IllegalArgumentException naming both the required and the actual type.
     */
    private Map<IMmdNode, Set<Id>> checkNodeConditionAndVisit(Search.Condition condition) {
        if (condition instanceof Search.NodeCondition) {
            return ((Search.NodeCondition)condition).visit(this);
        } else {
            throw new IllegalArgumentException("Required condition type: " + Search.NodeCondition.class.getName()
                    + " Current condition type: " + condition.getClass().getName());
        }
    }
}
