/*
 * Runs one profiling pass over a processing graph. The constructor builds the graph once and keeps
 * its processors and postprocessors. `processValues` gives each batch of transformed values to
 * every processor in list order. `createResults` builds results from that same graph and then lets
 * each postprocessor amend them, so value batches should be processed before results are created.
 */
package com.garnolor.one.profiling.linear.flow.simple;

import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingPostprocessor;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.SimpleResultsCreator;

import java.util.List;

public class LinearSimpleProfiling {

    private final LinearProfilingProcessingGraph graph;
    private final List<LinearProfilingProcessor> processors;
    private final List<LinearProfilingPostprocessor> postprocessors;

    public LinearSimpleProfiling(LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory graphFactory) {
        // The graph is created once per instance, so all `processValues` calls and the final
        // `createResults` use the same graph and processors.
        this.graph = graphFactory.create();
        this.processors = graph.getProcessors();
        this.postprocessors = graph.getPostprocessors();
    }

    public void processValues(List<Object> transformedValues) {
        processors.forEach(p -> p.process(transformedValues));
    }

    public LinearSimpleProfilingResults createResults() {
        var resultsCreator = new SimpleResultsCreator();
        LinearSimpleProfilingResults results = resultsCreator.createSimpleResults(graph);
        // Postprocessors run in list order and mutate the same results object, so each one sees
        // the changes of those before it.
        postprocessors.forEach(postprocessor -> postprocessor.processResults(results));
        return results;
    }

}
