/*
 * Immutable holder for the conditional profiling's results, null when no record met the condition.
 */
package com.garnolor.one.profiling.linear.flow.nested.condition;

import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;

import lombok.Value;

@Value
public class LinearConditionalProfilingResults implements LinearProfilingResults {

    LinearProfilingResults conditionalResults;
}
