package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.processing.ConsumersContext;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Processor decorator that can stop data processing.
 * Wraps {@link #delegate} and once <code>delegate</code> processor {@link ComputationStoppingProcessor#isComputationStopped()}
 * may remove the given consumers and not call the <code>delegate</code> anymore.
 */
@RequiredArgsConstructor
public class ComputationStoppingProcessorDecorator implements LinearProfilingProcessor {

    private final List<ConsumersContext> consumersContexts;
    @Getter
    private final LinearProfilingProcessor delegate;
    /**
     * Once true it never resets, so the delegate is never called again for this instance.
     */
    private boolean stopped = false;

    @Override
    public void process(List<Object> values) {
        if (stopped) {
            return;
        }
        // The stop check runs after the delegate has seen the current values, so the tuple that
        // triggers stopping is still processed.
        delegate.process(values);
        if (delegate instanceof ComputationStoppingProcessor && ((ComputationStoppingProcessor) delegate).isComputationStopped()) {
            stopComputation();
        }
    }

    private void stopComputation() {
        // Guards against removing the consumers twice, since removal is not assumed to be
        // idempotent.
        if (!stopped) {
            consumersContexts.forEach(ConsumersContext::removeConsumer);
        }
        stopped = true;
    }


    public interface ComputationStoppingProcessor {

        /**
         * Indicates whether computation should be stopped and further data values should be ignored.
         * @return indicator of stopped computation.
         */
        boolean isComputationStopped();
    }
}
