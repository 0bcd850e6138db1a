/*
 * Feeds each non-null value into a quantile estimator, and when the result is requested, finishes
 * the estimator and reads one quantile per rank. The ranks array is the same one the factory used
 * to create the estimator, and createResult asks the estimator for exactly those ranks.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.dqc.tasks.analysis.statistics.quantiles.IQuantileEstimator;
import com.garnolor.dqc.tasks.analysis.statistics.quantiles.Quantile;
import com.garnolor.dqc.tasks.analysis.statistics.quantiles.Quantile.QuantileRank;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;
import com.garnolor.one.profiling.statistics.ApproximateQuantilesResult;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ApproximateQuantilesProcessor implements SingleValueProcessor, ProcessorWithResult {

    private final QuantileRank[] quantileRanks;
    private final IQuantileEstimator quantileEstimator;


    public void process(Object value) {
        if (value == null) {
            return;
        }

        quantileEstimator.processValue(value);
    }

    @Override
    public ProfilingResult createResult() {
        // Processing is finished before any quantile is read, and the result list keeps the order
        // of the ranks array.
        quantileEstimator.finishProcessing();

        List<Quantile> quantiles = Arrays.stream(quantileRanks)
                        .map(quantileEstimator::getQuantile)
                        .collect(Collectors.toList());

        return new ApproximateQuantilesResult(quantiles);
    }
}
