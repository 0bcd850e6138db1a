/*
 * Profiles only the records whose condition expression evaluates to Boolean true, creating the
 * inner profiling lazily from the graph factory on the first match. processValues evaluates the
 * condition against the source record and forwards matching records unchanged. createResults wraps
 * the inner results, or null when no record matched.
 */
package com.garnolor.one.profiling.linear.flow.nested.condition;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.expression.SingleRecordExpressionInstance;
import com.garnolor.one.profiling.linear.flow.LinearProfiling;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingWrap;

import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LinearConditionalProfiling implements LinearProfiling {

    private final PreprocessorCachingProcessingGraphFactory graphFactory;
    private final SingleRecordExpressionInstance conditionExpression;

    @Getter
    private LinearProfiling conditionalProfiling;

    @Override
    public void processValues(IRecord source, List<Object> transformedValues) {

        Object conditionValue = conditionExpression.evaluate(source);
        // Objects.equals against true accepts only Boolean.TRUE; null, false, the string "true" or
        // any other value skips the record.
        if (Objects.equals(conditionValue, true)) {

            if (conditionalProfiling == null) {
                conditionalProfiling = new LinearSimpleProfilingWrap(graphFactory);

            }

            conditionalProfiling.processValues(source, transformedValues);
        }

    }

    @Override
    public LinearConditionalProfilingResults createResults() {

        LinearProfilingResults conditionalResults = null;
        if (conditionalProfiling != null) {
            conditionalResults = conditionalProfiling.createResults();
        }
        return new LinearConditionalProfilingResults(conditionalResults);
    }
}
