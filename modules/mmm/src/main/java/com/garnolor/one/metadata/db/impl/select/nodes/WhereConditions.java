/*
 * Wraps a function from an id-field provider to a jOOQ condition, so a filter can be defined
 * before the table or subquery it applies to is chosen. Instances come only from all() or of().
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.db.impl.tables.NodeInstanceDataDbTable;
import com.garnolor.one.metadata.intfc.Id;

import java.util.function.Function;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.impl.DSL;

@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class WhereConditions {
    private final Function<WhereConditionFieldsProvider, Condition> condition;

    /**
     * The method reference table::getIdField adapts a data table to the one-method provider
     * interface.
     */
    Condition apply(NodeInstanceDataDbTable<?, ?> table) {
        return apply(table::getIdField);
    }

    public Condition apply(WhereConditionFieldsProvider table) {
        return condition.apply(table);
    }

    public static WhereConditions all() {
        // DSL.noCondition() adds no restriction when it is combined with other conditions, so
        // every row matches.
        return new WhereConditions(t -> DSL.noCondition());
    }

    public static WhereConditions of(Function<WhereConditionFieldsProvider, Condition> condition) {
        return new WhereConditions(condition);
    }

    public interface WhereConditionFieldsProvider {
        Field<Id> getIdField();
    }

}
