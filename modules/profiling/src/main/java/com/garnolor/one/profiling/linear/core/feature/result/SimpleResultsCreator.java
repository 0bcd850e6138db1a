/*
 * Builds the simple results for a processing graph. It maps each value feature's name to the
 * result that DefaultProcessorResultCreator extracts from that feature's processor, then packages
 * the map together with the graph.
 */
package com.garnolor.one.profiling.linear.core.feature.result;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph.ValueFeatureNode;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingProcessor;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingResults;

import java.util.Map;
import java.util.stream.Collectors;

public class SimpleResultsCreator {

    private final ProcessorResultCreator processorResultCreator;

    public SimpleResultsCreator() {
        this.processorResultCreator = new DefaultProcessorResultCreator();
    }

    public LinearSimpleProfilingResults createSimpleResults(LinearProfilingProcessingGraph graph) {
        // Collectors.toMap throws IllegalStateException if two value features share a name. Null
        // values are not an issue because the top-level createResult falls back to UnknownResult
        // instead of returning null.
        Map<ParamName, ProfilingResult> resultsByName = graph.getValueFeatures().stream()
                .collect(Collectors.toMap(ValueFeatureNode::getName, valueFeatureNode -> {
                    LinearProfilingProcessor processor = valueFeatureNode.getProcessor();
                    return processorResultCreator.createResult(processor);
                }));


        return new LinearSimpleProfilingResults(resultsByName, graph);
    }
}
