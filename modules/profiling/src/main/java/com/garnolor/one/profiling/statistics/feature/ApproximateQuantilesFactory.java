/*
 * Builds approximate-quantile processors whose estimator type follows the data. The no-argument
 * createProcessor returns a LazyInitializingProcessor that holds this factory as its delegate
 * factory. createProcessor(Object) resolves the column type from the value it receives, builds
 * evenly spaced percentile ranks and a matching estimator, and pairs them in an
 * ApproximateQuantilesProcessor.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.tasks.analysis.statistics.quantiles.IQuantileEstimator;
import com.garnolor.dqc.tasks.analysis.statistics.quantiles.Quantile;
import com.garnolor.dqc.tasks.analysis.statistics.quantiles.QuantileEstimatorUtil;
import com.garnolor.one.profiling.linear.core.feature.processing.LazyInitializingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.statistics.util.ColumnTypeUtils;

import java.util.Locale;
import java.util.stream.IntStream;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

@AllArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class ApproximateQuantilesFactory implements SingleValueProcessor.Factory, LazyInitializingProcessor.DelegateFactory {

    private final ApproximateQuantilesParams params;


    @Override
    public LazyInitializingProcessor createProcessor() {
        return new LazyInitializingProcessor(this);
    }

    @Override
    public SingleValueProcessor createProcessor(Object value) {
        RuntimeDataType columnType = ColumnTypeUtils.getColumnType(value);

        // This makes numberOfQuantiles + 1 ranks at i * 100 / numberOfQuantiles percent: for 4
        // quantiles that gives 0, 25, 50, 75 and 100, so the ranks run from the minimum to the
        // maximum.
        Quantile.QuantileRank[] ranks = IntStream.range(0, params.getNumberOfQuantiles() + 1)   // + 1 to include both min and max.
                        .mapToObj(i -> new Quantile.QuantileRank(i * 100.0 / params.getNumberOfQuantiles()))
                        .toArray(Quantile.QuantileRank[]::new);
        IQuantileEstimator estimator = QuantileEstimatorUtil.createEstimator(
                        columnType,
                        Locale.ENGLISH,
                        params.getError(),
                        ranks
        );
        return new ApproximateQuantilesProcessor(ranks, estimator);
    }
}
