package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.feature.processing.ComputationStoppingProcessorDecorator.ComputationStoppingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.function.Function;

import lombok.RequiredArgsConstructor;

/**
 * Processor that is able to process its data values and produce some result
 * when it is requested.
 */
@RequiredArgsConstructor
public class ResultCreatingProcessor<P extends SingleValueProcessor>
    implements SingleValueProcessor, ProcessorWithResult, ComputationStoppingProcessor {

    private final P delegate;
    /**
     * Called only when createResult is invoked, so the result reflects every value processed up to
     * that call.
     */
    private final Function<P, ProfilingResult> processorToResult;

    /**
     * Calls delegate processor to process data.
     */
    @Override
    public void process(Object value) {
        delegate.process(value);
    }

    @Override
    public boolean isComputationStopped() {
        // A delegate that cannot stop is reported as never stopped, so values keep flowing to it.
        if (!(delegate instanceof ComputationStoppingProcessor)) {
            return false;
        }
        return ((ComputationStoppingProcessor) delegate).isComputationStopped();
    }

    /**
     * @return result from processed data.
     */
    @Override
    public ProfilingResult createResult() {
        return processorToResult.apply(delegate);
    }
}
