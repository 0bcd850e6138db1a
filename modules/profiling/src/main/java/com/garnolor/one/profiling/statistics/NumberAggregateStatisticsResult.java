/*
 * Immutable result holding BigDecimal min, max, sum, mean, variance and standard deviation. Its
 * statistics name is stored per instance, so the same shape can carry either of the two names
 * declared below.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.math.BigDecimal;

import lombok.Value;

@Value
public class NumberAggregateStatisticsResult implements ProfilingResult {

    public static final String NUMBER_AGGREGATE_STATISTICS_NAME = NameUtils.fromResultClass(NumberAggregateStatisticsResult.class);
    public static final String STRING_LENGTH_STATISTICS_NAME = "StringLengthStatistics";

    /**
     * Unlike the sibling results, this name is a field rather than a constant; the two constants
     * above are its candidate values.
     */
    String statisticsName;

    BigDecimal min;
    BigDecimal max;

    BigDecimal sum;
    BigDecimal mean;

    BigDecimal variance;
    BigDecimal standardDeviation;
}
