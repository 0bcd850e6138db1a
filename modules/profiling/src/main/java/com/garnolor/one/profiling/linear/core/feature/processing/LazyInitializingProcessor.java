package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.feature.processing.ComputationStoppingProcessorDecorator.ComputationStoppingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Lazily creates delegate processor using {@link DelegateFactory}.
 * All null values are {@link #process(Object) processed} and counted until first not-null value.
 * Then the delegate processor is created from that value, and the counted null values
 * followed by the value itself are given to the delegate processor.
 */
@RequiredArgsConstructor
public class LazyInitializingProcessor implements SingleValueProcessor, ComputationStoppingProcessor {

    private final DelegateFactory delegateFactory;
    private long nullCount = 0;

    @Getter
    private SingleValueProcessor delegate;

    @Override
    public void process(Object value) {
        // Once the delegate exists, nulls go straight to it and nullCount is no longer used.
        if (delegate != null) {
            delegate.process(value);
        } else if (value == null) {
            nullCount++;
        } else {
            // The delegate type is chosen from the first non-null value, for example from its
            // runtime class. Replaying the nulls keeps the delegate's counts as if it had seen
            // every value in order. For example, the input null, null, 5 gives the delegate two
            // nulls and then 5.
            delegate = delegateFactory.createProcessor(value);
            for (long i = 0; i < nullCount; i++) {
                delegate.process(null);
            }
            delegate.process(value);
        }
    }

    @Override
    public boolean isComputationStopped() {
        // Before the first non-null value the delegate is null, and instanceof is false for null,
        // so this reports not stopped.
        if (!(delegate instanceof ComputationStoppingProcessor)) {
            return false;
        }
        return ((ComputationStoppingProcessor) delegate).isComputationStopped();
    }


    public interface DelegateFactory {

        SingleValueProcessor createProcessor(Object value);
    }
}
