/*
 * Adapts a transformed-value processor factory to the linear profiling processor factory
 * interface. It reads two value indexes out of the source tree and passes them, together with a
 * processor from the delegate factory, into a TransformedValueProcessorDelegate.
 */
package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.Sources.SingleSource;
import com.garnolor.one.profiling.linear.core.common.Sources.Source;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph.SourceTreeNode;
import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate.TransformedValueProcessor;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class TransformedValueProcessorFactory implements LinearProfilingProcessor.Factory {

    private final TransformedValueProcessor.Factory delegateFactory;

    @Override
    public LinearProfilingProcessor createProcessor(Source<SourceTreeNode> sourceTree) {
        // The delegate factory is asked for a processor on every call.
        var delegateProcessor = delegateFactory.createProcessor();
        // The casts expect a two-level chain of single sources: the given source wraps the
        // transformed node, and that node's own source wraps the dump node. Any other shape throws
        // ClassCastException.
        var transformedValueSource = (SingleSource<SourceTreeNode>) sourceTree;
        var transformedIndexNode = transformedValueSource.getSource();
        var transformedValueIndex = transformedIndexNode.getResultValueIndex();

        var dumpSource = (SingleSource<SourceTreeNode>) transformedIndexNode.getSource();
        var dumpValueIndexNode = dumpSource.getSource();
        var dumpValueIndex = dumpValueIndexNode.getResultValueIndex();

        return new TransformedValueProcessorDelegate(dumpValueIndex, transformedValueIndex, delegateProcessor);
    }

}
