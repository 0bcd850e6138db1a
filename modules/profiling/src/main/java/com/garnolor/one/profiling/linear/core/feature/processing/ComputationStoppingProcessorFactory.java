/*
 * Wraps each processor made by the delegate factory in a ComputationStoppingProcessorDecorator
 * bound to this factory's consumer contexts.
 */
package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.processing.ConsumersContext;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;

import java.util.List;

import lombok.RequiredArgsConstructor;

/**
 * Creates processors that may stop data processing at some point.
 */
@RequiredArgsConstructor
public class ComputationStoppingProcessorFactory implements LinearProfilingProcessor.Factory {

    /**
     * One list instance is handed to every decorator this factory creates, so all of them remove
     * their consumer from the same contexts when they stop.
     */
    private final List<ConsumersContext> consumersContexts;
    private final LinearProfilingProcessor.Factory delegateFactory;

    @Override
    public ComputationStoppingProcessorDecorator createProcessor(Sources.Source<LinearProfilingProcessingGraph.SourceTreeNode> sourceTree) {
        // A fresh delegate processor is created per call; the wrapper only adds the stop check
        // around it.
        LinearProfilingProcessor processor = delegateFactory.createProcessor(sourceTree);
        return new ComputationStoppingProcessorDecorator(this.consumersContexts, processor);
    }
}
