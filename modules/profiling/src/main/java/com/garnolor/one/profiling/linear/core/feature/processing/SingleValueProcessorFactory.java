/*
 * Adapts a single-value processor factory to the list-based processor interface by binding each
 * new processor to the value index of its single source.
 */
package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;

import lombok.RequiredArgsConstructor;

/**
 * Creates processors for processing values for one column.
 */
@RequiredArgsConstructor
public class SingleValueProcessorFactory implements LinearProfilingProcessor.Factory {

    private final SingleValueProcessor.Factory delegateFactory;

    @Override
    public LinearProfilingProcessor createProcessor(Sources.Source<LinearProfilingProcessingGraph.SourceTreeNode> sourceTree) {
        // The delegate factory is called once per createProcessor, so every source tree gets its
        // own processor state.
        SingleValueProcessor delegateProcessor = delegateFactory.createProcessor();
        // Unchecked cast: this factory expects a single-source tree, and any other Source
        // implementation fails here with ClassCastException.
        Sources.SingleSource<LinearProfilingProcessingGraph.SourceTreeNode> singleSource = (Sources.SingleSource<LinearProfilingProcessingGraph.SourceTreeNode>) sourceTree;
        // The index is the position of this source's value in the list passed to process; for an
        // index of 3, process hands values.get(3) to the delegate.
        int valueIndex = singleSource.getSource().getResultValueIndex();
        return new SingleValueProcessorDelegate(valueIndex, delegateProcessor);
    }
}
