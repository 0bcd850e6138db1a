/*
 * Adapts a transformation factory to the preprocessor factory used by the processing graph. For
 * each call it creates a new transformation and finds the source's result slot from the source
 * tree. It then binds both slots in a new TransformationPreprocessorDelegate.
 */
package com.garnolor.one.profiling.linear.core.source.processing;

import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;

import lombok.RequiredArgsConstructor;

/**
 * <p>
 * Transforms {@link TransformationPreprocessorDelegate.TransformationPreprocessor.Factory} to {@link LinearProfilingPreprocessor.Factory}.
 *
 */
@RequiredArgsConstructor
public class TransformationPreprocessorFactory implements LinearProfilingPreprocessor.Factory {

    private final TransformationPreprocessorDelegate.TransformationPreprocessor.Factory delegateFactory;

    @Override
    public LinearProfilingPreprocessor createPreprocessor(Sources.Source<LinearProfilingProcessingGraph.SourceTreeNode> sourceTree,
                                                          int resultValueIndex) {
        TransformationPreprocessorDelegate.TransformationPreprocessor delegatePreprocessor = delegateFactory.createPreprocessor();
        // The source tree must be a SingleSource. A multi-source tree makes this cast throw
        // ClassCastException.
        Sources.SingleSource<LinearProfilingProcessingGraph.SourceTreeNode> singleSource = (Sources.SingleSource<LinearProfilingProcessingGraph.SourceTreeNode>) sourceTree;
        // For example, if the source node writes to slot 2 and this preprocessor gets
        // resultValueIndex 5, the delegate reads slot 2 and writes slot 5.
        int sourceValueIndex = singleSource.getSource().getResultValueIndex();
        return new TransformationPreprocessorDelegate(sourceValueIndex, resultValueIndex, delegatePreprocessor);
    }
}
