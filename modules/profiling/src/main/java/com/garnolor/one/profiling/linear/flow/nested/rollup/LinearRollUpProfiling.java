package com.garnolor.one.profiling.linear.flow.nested.rollup;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.expression.SingleRecordExpressionInstance;
import com.garnolor.one.profiling.linear.flow.LinearProfiling;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingWrap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.Value;

/**
 * Profiles each group of records sharing one value of the roll-up expression separately. A group's
 * profiling graph is built when its first record arrives; groups keep the order they first appeared in.
 */
@RequiredArgsConstructor
public class LinearRollUpProfiling implements LinearProfiling {
    private final PreprocessorCachingProcessingGraphFactory graphFactory;
    private final SingleRecordExpressionInstance rollUpExpression;
    /**
     * Insertion order is the order of first appearance, and createResults and the JSON output both
     * keep it.
     */
    private final Map<RollUpKey, LinearProfiling> profilingsByKey = new LinkedHashMap<>();

    @Override
    public void processValues(IRecord source, List<Object> transformedValues) {
        // Groups are keyed by equals on the evaluated value, so equal values share a group and
        // null forms its own group.
        RollUpKey key = new RollUpKey(rollUpExpression.evaluate(source));
        // Every group gets its own profiling, all built from the same graph factory.
        LinearProfiling profiling = profilingsByKey.computeIfAbsent(key, k -> new LinearSimpleProfilingWrap(graphFactory));
        profiling.processValues(source, transformedValues);
    }

    @Override
    public LinearRollUpProfilingResults createResults() {
        // LinkedHashMap keeps the group order of profilingsByKey.
        Map<RollUpKey, LinearProfilingResults> results = new LinkedHashMap<>();
        profilingsByKey.forEach((key, profiling) -> results.put(key, profiling.createResults()));
        return new LinearRollUpProfilingResults(results);
    }

    /**
     * The roll-up value of a group; null is a group of its own.
     */
    @Value
    public static class RollUpKey {
        Object value;
    }
}
