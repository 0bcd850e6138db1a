package com.garnolor.one.profiling.linear.flow.nested.rollup;

import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.one.profiling.linear.flow.nested.NestedFlowParams;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Builder.Default;
import lombok.Value;

/**
 * Nested profiling parameters for roll-up profiling: records are grouped by the value of the
 * expression and each group is profiled on its own.
 */
@Value
@Builder
@AllArgsConstructor
public class RollUpParams implements NestedFlowParams {

    ExpressionWrapper expression;
    @Default
    boolean computeForRoot = true;
}
