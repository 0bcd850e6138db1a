package com.garnolor.one.metadata.search.sql.aq2sql.filter;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Condition that can be used as an atomic unit of filter.
 *
 * <p>{@link #e2} is null when the operator takes a single operand.</p>
 */
@Data
@AllArgsConstructor
public final class ExpressionCondition implements UsesScalarProperties {
    /**
     * Left side of the condition.
     */
    private final Expression e1;
    /**
     * Comparison operator.
     */
    private final CompareOperator operator;
    /**
     * Right side of the condition.
     */
    private final Expression e2;

    /**
     * Single-operand form such as IS_NULL or IS_NOT_NULL, where e2 stays null.
     */
    public ExpressionCondition(Expression e1, CompareOperator operator) {
        this(e1, operator, null);
    }

    @Override
    public Collection<IMmdProperty> properties() {
        // concat skips the null e2, so one-sided conditions still report only e1's properties.
        return UsesScalarProperties.concat(e1, e2);
    }
}
