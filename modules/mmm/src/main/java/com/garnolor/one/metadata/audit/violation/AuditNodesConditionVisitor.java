/*
 * Does for conditions over collections of nodes what AuditNodeConditionVisitor does for single
 * nodes. Or, And, Not and Identity recurse on this visitor and merge both operands, so negation
 * again has no effect. The quantifiers (none, all, any, count) unwrap to their per-element node
 * condition and pass it to a new AuditNodeConditionVisitor keyed by the same root super node. Ids
 * are therefore collected whatever the quantifier demands.
 */
package com.garnolor.one.metadata.audit.violation;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.Search;

import java.util.Map;
import java.util.Set;

class AuditNodesConditionVisitor implements Search.NodesConditionVisitor<Map<IMmdNode, Set<Id>>> {

    /**
     * Root super node, passed unchanged into the per-element node visitor.
     */
    private final IMmdNode node;

    public AuditNodesConditionVisitor(IMmdNode node) {
        this.node = node.getRootSuperNode();
    }

    @Override
    public <C extends Search.NodesCondition> Map<IMmdNode, Set<Id>> visit(Search.OrCondition<C> condition) {
        // And and Or are treated the same: both operands are visited and their maps merged.
        var first = checkNodesConditionAndVisit(condition.getFirst());
        var second = checkNodesConditionAndVisit(condition.getSecond());
        return AuditStreamUtils.merge(first, second);
    }

    @Override
    public <C extends Search.NodesCondition> Map<IMmdNode, Set<Id>> visit(Search.AndCondition<C> condition) {
        var first = checkNodesConditionAndVisit(condition.getFirst());
        var second = checkNodesConditionAndVisit(condition.getSecond());
        return AuditStreamUtils.merge(first, second);
    }

    @Override
    public <C extends Search.NodesCondition> Map<IMmdNode, Set<Id>> visit(Search.NotCondition<C> condition) {
        // Not passes straight through, so ids under a negation are still collected.
        return checkNodesConditionAndVisit(condition.getCondition());
    }

    @Override
    public <C extends Search.NodesCondition> Map<IMmdNode, Set<Id>> visit(Search.IdentityCondition<C> condition) {
        return checkNodesConditionAndVisit(condition.getCondition());
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.InvalidCondition condition) {
        return Map.of();
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.NoneCondition condition) {
        // None, All, Any and Count all unwrap the same way, so for example None(ID = x) still
        // yields x under this node.
        return condition.getCondition().visit(new AuditNodeConditionVisitor(node));
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.AllCondition condition) {
        return condition.getCondition().visit(new AuditNodeConditionVisitor(node));
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.AnyCondition condition) {
        return condition.getCondition().visit(new AuditNodeConditionVisitor(node));
    }

    @Override
    public Map<IMmdNode, Set<Id>> visit(Search.CountCondition condition) {
        return condition.getCondition().visit(new AuditNodeConditionVisitor(node));
    }

    /**
     * Throws IllegalArgumentException when a combinator operand is not a nodes condition.
     */
    private Map<IMmdNode, Set<Id>> checkNodesConditionAndVisit(Search.Condition condition) {
        if (condition instanceof Search.NodesCondition) {
            return ((Search.NodesCondition)condition).visit(this);
        } else {
            throw new IllegalArgumentException("Required condition type: " + Search.NodesCondition.class.getName()
                    + " Current condition type: " + condition.getClass().getName());
        }
    }
}
