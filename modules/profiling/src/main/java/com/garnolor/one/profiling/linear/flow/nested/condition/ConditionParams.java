/*
 * Immutable conditional-flow parameters holding the condition expression. When built through the
 * builder without setting computeForRoot, the flag is true, so a root profiling is also built.
 */
package com.garnolor.one.profiling.linear.flow.nested.condition;

import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.one.profiling.linear.flow.nested.NestedFlowParams;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Builder.Default;
import lombok.Value;

/**
 * Nested profiling parameters for conditional profiling.
 */
@Value
@Builder
@AllArgsConstructor
public class ConditionParams implements NestedFlowParams {

    ExpressionWrapper expression;
    @Default
    boolean computeForRoot = true;
}
