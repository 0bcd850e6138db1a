package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.processing.ComputationStoppingProcessorDecorator.ComputationStoppingProcessor;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Processor of values of one column or one single value expression.
 * It delegates processing values to {@link #delegate} {@link SingleValueProcessor}
 * at index {@link #valueIndex} of values list.
 */
@RequiredArgsConstructor
public class SingleValueProcessorDelegate implements LinearProfilingProcessor, ComputationStoppingProcessor {

    private final int valueIndex;
    @Getter
    private final SingleValueProcessor delegate;

    @Override
    public void process(List<Object> values) {
        // valueIndex must be within the bounds of every values list, otherwise List.get throws
        // IndexOutOfBoundsException.
        delegate.process(values.get(valueIndex));
    }

    @Override
    public boolean isComputationStopped() {
        // Passes the delegate's stop state up, so a ComputationStoppingProcessorDecorator wrapping
        // this object can see it.
        if (!(delegate instanceof ComputationStoppingProcessor)) {
            return false;
        }
        return ((ComputationStoppingProcessor) delegate).isComputationStopped();
    }


    /**
     * Processes values of one column or one single value expression.
     */
    public interface SingleValueProcessor {

        void process(Object value);


        /**
         * Creates single value processors.
         */
        interface Factory {

            /**
             * Each call should return a new processor, because processors such as
             * LazyInitializingProcessor keep per-run state.
             */
            SingleValueProcessor createProcessor();

            /**
             * Creates factories for single value processors for feature params according to given parameters.
             */
            interface Provider {

                /**
                 * Creates factory for single value feature params,
                 * depending on params and context.
                 *
                 * @return an {@link Optional} of {@link Factory} or empty if this provider does not process the feature
                 */
                Optional<Factory> createSingleValueProcessorFactory(SingleValueFeatureParams featureParams, LinearProfilingParams params, LinearProfilingContext context);
            }
        }
    }
}
