/*
 * Extracts Id values from a scalar condition tree; AuditNodeConditionVisitor uses it for
 * conditions on the ID system property. Or, And, Not and Identity recurse on this visitor and
 * merge their results, so negation has no effect. In and operator conditions contribute only those
 * values that are Id instances, and invalid conditions contribute nothing.
 */
package com.garnolor.one.metadata.audit.violation;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.search.Search;

import java.util.Set;
import java.util.stream.Collectors;

class AuditScalarConditionVisitor implements Search.ScalarConditionVisitor<Set<Id>> {

    @Override
    public <C extends Search.ScalarCondition> Set<Id> visit(Search.OrCondition<C> condition) {
        var first = checkScalarConditionAndVisit(condition.getFirst());
        var second = checkScalarConditionAndVisit(condition.getSecond());
        // Both operands are visited and their sets merged, so Or and And give the same ids.
        return AuditStreamUtils.merge(first, second);
    }

    @Override
    public <C extends Search.ScalarCondition> Set<Id> visit(Search.AndCondition<C> condition) {
        var first = checkScalarConditionAndVisit(condition.getFirst());
        var second = checkScalarConditionAndVisit(condition.getSecond());
        return AuditStreamUtils.merge(first, second);
    }

    @Override
    public <C extends Search.ScalarCondition> Set<Id> visit(Search.NotCondition<C> condition) {
        // Not passes its inner ids through unchanged.
        return checkScalarConditionAndVisit(condition.getCondition());
    }

    @Override
    public <C extends Search.ScalarCondition> Set<Id> visit(Search.IdentityCondition<C> condition) {
        return checkScalarConditionAndVisit(condition.getCondition());
    }

    @Override
    public Set<Id> visit(Search.InvalidCondition condition) {
        return Set.of();
    }

    @Override
    public <V> Set<Id> visit(Search.InCondition<V> condition) {
        // Values of other types are dropped, so for example in (id1, "x", id2) gives {id1, id2},
        // and duplicate ids collapse in the set.
        return condition.getValues().stream().filter(val -> val instanceof Id)
                .map(val -> (Id)val).collect(Collectors.toSet());
    }

    @Override
    public <V> Set<Id> visit(Search.OperatorCondition<V> condition) {
        // The single operand yields a one-element set only when it is an Id; any other value gives
        // an empty set.
        return condition.getValue() instanceof Id ? Set.of((Id) condition.getValue()) : Set.of();
    }

    /**
     * Throws IllegalArgumentException when a combinator operand is not a scalar condition.
     */
    private Set<Id> checkScalarConditionAndVisit(Search.Condition condition) {
        if (condition instanceof Search.ScalarCondition) {
            return ((Search.ScalarCondition)condition).visit(this);
        } else {
            throw new IllegalArgumentException("Required condition type: " + Search.ScalarCondition.class.getName()
                    + " Current condition type: " + condition.getClass().getName());
        }
    }
}
