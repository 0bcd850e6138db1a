/*
 * Creates a new DatetimeDetectionProcessor on each call, configured only with the invalid-examples
 * count. Unlike the lazily initializing factories, it resolves no column type from a first value.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate.TransformedValueProcessor;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

@AllArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class DatetimeDetectionFactory implements TransformedValueProcessor.Factory {

    private final DatetimeDetectionParams params;

    @Override
    public DatetimeDetectionProcessor createProcessor() {
        return new DatetimeDetectionProcessor(params.getInvalidExamplesCount());
    }


}
