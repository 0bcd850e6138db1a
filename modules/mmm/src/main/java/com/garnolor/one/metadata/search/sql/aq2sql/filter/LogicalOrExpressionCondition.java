package com.garnolor.one.metadata.search.sql.aq2sql.filter;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

import lombok.Data;

/**
 * Holder of either expression condition, or logical operation.
 */
@Data
public final class LogicalOrExpressionCondition implements UsesScalarProperties {
    /**
     * Logical operation instance.
     */
    private final LogicalOperation logicalOperation;
    /**
     * Expression condition instance.
     */
    private final ExpressionCondition expressionCondition;

    /**
     * Expression condition instance constructor.
     */
    public LogicalOrExpressionCondition(ExpressionCondition expressionCondition) {
        this.expressionCondition = expressionCondition;
        // Exactly one of the two fields is non-null; the other constructor keeps the same rule.
        this.logicalOperation = null;
    }

    /**
     * Logical operation instance constructor.
     */
    public LogicalOrExpressionCondition(LogicalOperation logicalOperation) {
        this.logicalOperation = logicalOperation;
        this.expressionCondition = null;
    }

    @Override
    public Collection<IMmdProperty> properties() {
        // Exactly one argument is null here, and concat ignores it.
        return UsesScalarProperties.concat(logicalOperation, expressionCondition);
    }
}
