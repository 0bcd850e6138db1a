/*
 * Applies a one-value transformation inside the shared row of result values. It reads the slot
 * filled by its source, passes that value through a transformation preprocessor, and writes the
 * output to its own slot. The nested interfaces form a chain: a provider may supply a factory for
 * given params, and the factory makes a new transformation per call.
 */
package com.garnolor.one.profiling.linear.core.source.processing;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * <p>
 * Executes a value transformation.
 *
 */
@RequiredArgsConstructor
public class TransformationPreprocessorDelegate implements LinearProfilingPreprocessor {

    /**
     * Slot of the input value. The preprocessor that fills it must run before this one on each
     * record.
     */
    private final int sourceValueIndex;
    private final int resultValueIndex;
    @Getter
    private final TransformationPreprocessor delegate;

    @Override
    public void populateValues(IRecord sourceRecord, List<Object> resultValues) {
        // The source record itself is not read here; only the already-populated list is used.
        Object valueToTransform = resultValues.get(sourceValueIndex);
        Object transformed = delegate.transform(valueToTransform);
        // The list must already have at least resultValueIndex + 1 elements, or set throws
        // IndexOutOfBoundsException.
        resultValues.set(resultValueIndex, transformed);
    }

    /**
     * Transforms a value from source one.
     */
    public interface TransformationPreprocessor {
        Object transform(Object value);

        /**
         * Creates a {@link TransformationPreprocessor}.
         *
         * Has to provide a new instance for each call.
         */
        interface Factory {
            TransformationPreprocessor createPreprocessor();

            /**
             * Provides factories of {@link Factory}-ies.
             */
            interface Provider {
                /**
                 * Returns empty when this provider does not handle the given params.
                 */
                Optional<Factory> createFactory(SingleValueTransformationParams transformationParams, LinearProfilingParams params,
                                                LinearProfilingContext context);
            }
        }
    }
}
