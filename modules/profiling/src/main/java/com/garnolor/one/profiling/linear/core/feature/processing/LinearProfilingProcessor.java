package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.List;
import java.util.Map;

/**
 * Processor of list of data values for a tuple.
 */
public interface LinearProfilingProcessor {

    /**
     * Processes data values.
     */
    void process(List<Object> values);

    /**
     * Creates processors for specified sources.
     * Every processor expects specific data values at particular indices based on given sources.
     */
    interface Factory {

        /**
         * Creates processor for source.
         */
        LinearProfilingProcessor createProcessor(Sources.Source<LinearProfilingProcessingGraph.SourceTreeNode> sourceTree);

        /**
         * Creates factories for processors mapped by param names according to given parameters.
         */
        interface Provider {

            /**
             * Create factories for processors with params.
             *
             * @return the map of processor params name to the factory producing the processor.
             */
            Map<ParamName, LinearProfilingProcessor.Factory> createProcessorFactories(LinearProfilingParams params, LinearProfilingContext context);
        }
    }
}
