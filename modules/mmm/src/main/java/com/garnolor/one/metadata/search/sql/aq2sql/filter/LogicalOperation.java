package com.garnolor.one.metadata.search.sql.aq2sql.filter;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Logical operation between two actual operations.
 *
 * <p>{@link #c2} is null when the operator takes a single operand.</p>
 */
@Data
@AllArgsConstructor
public final class LogicalOperation implements UsesScalarProperties {
    /**
     * Logical condition instance.
     */
    private final LogicalOrExpressionCondition c1;
    /**
     * Operator that logically determines relation between left and right logical condition sides.
     */
    private final LogicalOperator operator;
    /**
     * Logical condition instance.
     */
    private final LogicalOrExpressionCondition c2;

    /**
     * Single-operand form used with NOT or IDENTITY; c2 stays null.
     */
    public LogicalOperation(LogicalOrExpressionCondition c1, LogicalOperator operator) {
        this(c1, operator, null);
    }

    @Override
    public Collection<IMmdProperty> properties() {
        // Duplicates across both sides collapse, since concat collects the results into a set.
        return UsesScalarProperties.concat(c1, c2);
    }
}
