// Stand-in for the maker's data-quality engine library (not served by any registry):
// creates a quantile estimator ordering values as their type (and locale, for text) requires.
package com.garnolor.dqc.tasks.analysis.statistics.quantiles;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.tasks.profiling.common.ProfilingUtil;
import com.garnolor.profiling.api.IValueStrategy;

import java.util.Comparator;
import java.util.Locale;

public final class QuantileEstimatorUtil {
    private QuantileEstimatorUtil() {
    }

    /** ranks: the ranks that will be asked for (the summary answers any rank). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static IQuantileEstimator createEstimator(RuntimeDataType type, Locale locale, double error, Quantile.QuantileRank[] ranks) {
        if (error <= 0 || error >= 1) {
            throw new IllegalArgumentException("Quantile error must be in (0, 1): " + error);
        }
        IValueStrategy strategy = ProfilingUtil.getStrategy(type, locale);
        Comparator<Object> comparator = strategy != null ? strategy.getComparator() : (a, b) -> ((Comparable) a).compareTo(b);
        return new GreenwaldKhannaEstimator(comparator, error);
    }
}
