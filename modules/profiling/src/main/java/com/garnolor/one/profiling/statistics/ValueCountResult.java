/*
 * Immutable count of null values against the total number of values, reported under a fixed
 * class-wide statistics name.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import lombok.Value;

@Value
public class ValueCountResult implements ProfilingResult {

    public static final String NAME = NameUtils.fromResultClass(ValueCountResult.class);

    public String getStatisticsName() {
        return NAME;
    }

    long nullCount;
    long totalCount;
}
