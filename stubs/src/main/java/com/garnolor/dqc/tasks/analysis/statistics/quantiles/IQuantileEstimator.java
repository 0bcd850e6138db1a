// Stand-in for the maker's data-quality engine library (not served by any registry):
// estimates quantiles of a stream of values.
package com.garnolor.dqc.tasks.analysis.statistics.quantiles;

public interface IQuantileEstimator {
    void processValue(Object value);

    void finishProcessing();

    /** The quantile of that rank; its value is null when no value was processed. */
    Quantile getQuantile(Quantile.QuantileRank rank);
}
