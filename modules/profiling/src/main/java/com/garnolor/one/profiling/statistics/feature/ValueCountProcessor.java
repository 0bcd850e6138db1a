/*
 * Counts every value passed to process, and separately the nulls among them, then reports both
 * through a ValueCountResult.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.ValueCountResult;

public class ValueCountProcessor implements SingleValueProcessorDelegate.SingleValueProcessor, ProcessorWithResult {

    private long nullCount = 0;
    private long totalCount = 0;

    public void process(Object value) {
        if (value == null) {
            nullCount++;
        }
        totalCount++;
    }

    @Override
    public ValueCountResult createResult() {
        // createResult reads the current counts without resetting them, so calling it mid-stream
        // gives a partial snapshot.
        return new ValueCountResult(nullCount, totalCount);
    }

}
