package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingResults;

import java.util.Map;

/**
 * Postprocessor of results from linear profiling graph.
 */
public interface LinearProfilingPostprocessor {

    /**
     * Process existing results
     *
     * @param results existing results
     */
    void processResults(LinearSimpleProfilingResults results);

    /**
     * Create postprocessors for specified graph.
     */
    interface Factory {

        /**
         * resultIdSources identifies the results this postprocessor reads from the results passed
         * to processResults.
         */
        LinearProfilingPostprocessor createPostprocessor(Sources.Source<ParamName> resultIdSources);

        /**
         * Creates factories for postprocessors mapped by param names according to given parameters.
         */
        interface Provider {

            /**
             * Create factories for postprocessors with params.
             *
             * @return the map of postprocessor params name to the factory producing the postprocessor.
             */
            Map<ParamName, LinearProfilingPostprocessor.Factory> createPostprocessorFactories(LinearProfilingParams params, LinearProfilingContext context);
        }
    }
}
