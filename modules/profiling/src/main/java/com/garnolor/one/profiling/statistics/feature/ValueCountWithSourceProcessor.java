/*
 * Counts source/transformed value pairs, tracking how many source values and how many transformed
 * values were null, and reports the three totals through ValueCountWithSourceResult.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.ValueCountWithSourceResult;

public class ValueCountWithSourceProcessor implements TransformedValueProcessorDelegate.TransformedValueProcessor, ProcessorWithResult {

    private long sourceNullCount = 0;
    private long transformedNullCount = 0;
    private long totalCount = 0;

    /**
     * The two null checks are independent, so one pair can raise both null counts. For example,
     * (null, null) then ("a", null) gives source nulls 1, transformed nulls 2 and total 2.
     */
    public void process(Object sourceValue, Object transformedValue) {
        if (sourceValue == null) {
            sourceNullCount++;
        }
        if (transformedValue == null) {
            transformedNullCount++;
        }
        totalCount++;
    }

    @Override
    public ValueCountWithSourceResult createResult() {
        return new ValueCountWithSourceResult(sourceNullCount, transformedNullCount, totalCount);
    }
}
