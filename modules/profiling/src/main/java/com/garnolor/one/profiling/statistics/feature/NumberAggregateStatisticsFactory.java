/*
 * Builds a new NumberAggregateStatisticsProcessor on each call, copying the statistics name and
 * six on/off flags from the params. There is no lazy wrapping; the processor picks its numeric
 * converter from its first non-null value.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * Factory for {@link NumberAggregateStatisticsProcessor}
 */
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@AllArgsConstructor
public class NumberAggregateStatisticsFactory implements SingleValueProcessor.Factory {
    NumberAggregateStatisticsParams params;

    @Override
    public NumberAggregateStatisticsProcessor createProcessor() {
        // The argument order must match the processor's field order: min, max, sum, mean,
        // variance, standard deviation.
        return new NumberAggregateStatisticsProcessor(
                params.getStatisticsType().getTypeName(),
                params.isMin(),
                params.isMax(),
                params.isSum(),
                params.isMean(),
                params.isVariance(),
                params.isStandardDeviation()
        );
    }
}
