package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;
import com.garnolor.one.profiling.statistics.NumberAggregateStatisticsResult;

import lombok.Value;

/**
 * Aggregates (min, max, sum, mean, variance, standard deviation) of numeric source values; each flag turns one on.
 */
@Value
public class NumberAggregateStatisticsParams implements SingleValueFeatureParams {
    ParamName name;
    ParamName sourceName;
    /**
     * Each type carries its own statistics name, so both kinds of aggregates of one column can
     * report separately.
     */
    Type statisticsType;
    /**
     * The flags are independent. The processor also keeps the sum when only mean is set.
     */
    boolean min;
    boolean max;
    boolean sum;
    boolean mean;
    boolean variance;
    boolean standardDeviation;

    public enum Type {
        NUMBER_AGGREGATE_STATISTICS(NumberAggregateStatisticsResult.NUMBER_AGGREGATE_STATISTICS_NAME),
        STRING_LENGTH_STATISTICS(NumberAggregateStatisticsResult.STRING_LENGTH_STATISTICS_NAME);

        private final String typeName;

        Type(String typeName) {
            this.typeName = typeName;
        }

        /** The statistics name of the result. */
        public String getTypeName() {
            return typeName;
        }
    }
}
