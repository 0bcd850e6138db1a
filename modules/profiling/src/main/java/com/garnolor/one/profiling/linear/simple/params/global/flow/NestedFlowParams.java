package com.garnolor.one.profiling.linear.simple.params.global.flow;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.model.annotations.Expression;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;

import lombok.Setter;

/**
 * Configuration side of a nested flow; each subclass converts into the matching runtime params via
 * toNestedFlowParams.
 */
public abstract class NestedFlowParams {

    /**
     * Whether the result should also be computed for root data (before nested structures are processed)
     */
    @Setter
    protected boolean computeForRoot;
    /**
     * Expression determining correspondence between parent structures and their children
     */
    @Setter
    protected ExpressionWrapper expression;

    @DisplayPriority(priority = 100)
    public boolean isComputeForRoot() {
        return computeForRoot;
    }

    @Expression
    @DisplayPriority(priority = 200)
    public ExpressionWrapper getExpression() {
        return expression;
    }

    /**
     * Return type is the runtime NestedFlowParams; subclasses narrow it to their own runtime type.
     */
    public abstract com.garnolor.one.profiling.linear.flow.nested.NestedFlowParams toNestedFlowParams();
}
