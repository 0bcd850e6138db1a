/*
 * Adapts `LinearSimpleProfiling` to the `LinearProfiling` interface. It builds the profiler from
 * the graph factory and passes both calls through to it.
 */
package com.garnolor.one.profiling.linear.flow.simple;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.flow.LinearProfiling;

import java.util.List;

public class LinearSimpleProfilingWrap implements LinearProfiling {

    private final LinearSimpleProfiling simpleProfiling;

    public LinearSimpleProfilingWrap(
            LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory graphFactory
    ) {
        this.simpleProfiling = new LinearSimpleProfiling(graphFactory);
    }

    @Override
    public void processValues(IRecord source, List<Object> transformedValues) {
        // The source record is dropped here; only the transformed values reach the processors.
        simpleProfiling.processValues(transformedValues);
    }

    @Override
    public LinearProfilingResults createResults() {
        return simpleProfiling.createResults();
    }

}
