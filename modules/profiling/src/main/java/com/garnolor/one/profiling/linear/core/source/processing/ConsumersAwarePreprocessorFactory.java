/*
 * Builds preprocessors that skip their work when nothing consumes their value. Each call asks the
 * delegate factory for a fresh preprocessor and wraps it in a decorator that shares this factory's
 * consumers context, so the consumer count is read on every record, not when the preprocessor is
 * built.
 */
package com.garnolor.one.profiling.linear.core.source.processing;

import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.processing.ConsumersContext;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;

import lombok.RequiredArgsConstructor;

/**
 * <p>
 * Preprocessor factory which wraps the preprocessor created by its delegate
 * in a {@link ConsumersAwarePreprocessorDecorator}.
 *
 */
@RequiredArgsConstructor
public class ConsumersAwarePreprocessorFactory implements LinearProfilingPreprocessor.Factory{

    /**
     * Shared by every decorator this factory creates, so changes to its consumer count reach all
     * of them.
     */
    private final ConsumersContext consumersContext;
    private final LinearProfilingPreprocessor.Factory factoryDelegate;

    @Override
    public ConsumersAwarePreprocessorDecorator createPreprocessor(Sources.Source<LinearProfilingProcessingGraph.SourceTreeNode> sourceTree, int resultValueIndex) {
        // The delegate preprocessor is always created, even when there are no consumers.
        LinearProfilingPreprocessor preprocessor = factoryDelegate.createPreprocessor(sourceTree, resultValueIndex);

        // The same result index lets the decorator write null into that slot when it skips the
        // delegate.
        return new ConsumersAwarePreprocessorDecorator(resultValueIndex, consumersContext, preprocessor);
    }
}
