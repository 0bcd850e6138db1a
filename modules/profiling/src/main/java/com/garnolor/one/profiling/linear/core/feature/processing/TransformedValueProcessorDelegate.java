package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.feature.params.TransformedValueFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.processing.ComputationStoppingProcessorDecorator.ComputationStoppingProcessor;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Calls {@link #delegate} transformed value processor providing the values
 * of source and transformed expression.
 * The source value is at {@link #sourceValueIndex} in the given list of values.
 * The transformed value is at {@link #transformedValueIndex} in the given list of values.
 */
@RequiredArgsConstructor
public class TransformedValueProcessorDelegate implements LinearProfilingProcessor, ComputationStoppingProcessor {

    private final int sourceValueIndex;
    private final int transformedValueIndex;
    @Getter
    private final TransformedValueProcessor delegate;

    @Override
    public void process(List<Object> values) {
        // Both indices must be valid for every values list. They may be equal, in which case the
        // same value is passed twice.
        Object sourceValue = values.get(sourceValueIndex);
        Object transformedValue = values.get(transformedValueIndex);
        delegate.process(sourceValue, transformedValue);
    }

    @Override
    public boolean isComputationStopped() {
        // Reports stopped only when the transformed value processor itself supports stopping and
        // says so. Otherwise it is false.
        if (!(delegate instanceof ComputationStoppingProcessor)) {
            return false;
        }
        return ((ComputationStoppingProcessor) delegate).isComputationStopped();
    }


    /**
     * Processor of pair of values, one for source column,
     * second for transformed value of the same column.
     */
    public interface TransformedValueProcessor {

        /**
         * The arguments are in order source, then transformed. Either may be null, as they are
         * taken directly from the values list.
         */
        void process(Object source, Object transformed);


        /**
         * Creates processors for transformed values.
         */
        interface Factory {

            TransformedValueProcessor createProcessor();

            /**
             * Creates factories for transformed value processors for transformed value feature params according to given parameters.
             */
            interface Provider {

                /**
                 * Creates factory for transformed value feature params,
                 * depending on params and context.
                 *
                 * @return an {@link Optional} of {@link Factory} or empty if this provider does not process the feature
                 */
                Optional<Factory> createTransformedValueProcessorFactory(TransformedValueFeatureParams featureParams, LinearProfilingParams params, LinearProfilingContext context);
            }
        }
    }
}
