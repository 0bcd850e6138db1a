/*
 * Builds a new NumberDetectionProcessor on each call, passing from the params how many invalid
 * values it keeps as examples.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate.TransformedValueProcessor;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * Factory for {@link NumberDetectionProcessor}
 */
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@AllArgsConstructor
public class NumberDetectionFactory implements TransformedValueProcessor.Factory {
    NumberDetectionParams params;

    /**
     * Each call returns a new processor, so counts are never shared between processors.
     */
    @Override
    public NumberDetectionProcessor createProcessor() {
        return new NumberDetectionProcessor(params.getInvalidExamplesCount());
    }
}
