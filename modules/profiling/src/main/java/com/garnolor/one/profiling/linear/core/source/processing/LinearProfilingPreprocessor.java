package com.garnolor.one.profiling.linear.core.source.processing;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Used in case we use analytical functions that requires profiled data as an input.
 *
 * <p> Transforms source record, so it can be used as an input by following graph nodes.
 *
 */
public interface LinearProfilingPreprocessor {

    /**
     * Populates resultValues (that will be used as a profiling input) using given source record.
     */
    void populateValues(IRecord sourceRecord, List<Object> resultValues);

    /**
     * Creates instances of {@link LinearProfilingPreprocessor}.
     * Has to provide a new instance for each call.
     */
    interface Factory {
        /**
         * resultValueIndex is the slot in the shared result list this preprocessor writes into.
         */
        LinearProfilingPreprocessor createPreprocessor(
                Sources.Source<LinearProfilingProcessingGraph.SourceTreeNode> sourceTree,
                int resultValueIndex);

        /**
         * Provides factories of {@link LinearProfilingPreprocessor.Factory}-ies
         */
        interface Provider {
            /**
             * Keys are parameter names; a source missing from the map has no preprocessor.
             */
            Map<ParamName, Factory> createPreprocessorFactories(LinearProfilingParams params, LinearProfilingContext context);
        }
    }
}
