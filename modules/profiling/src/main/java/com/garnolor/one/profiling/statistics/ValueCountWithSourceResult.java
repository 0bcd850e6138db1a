/*
 * Immutable null counts for both the source and the transformed values, plus the total count,
 * reported under a fixed class-wide statistics name.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import lombok.Value;

@Value
public class ValueCountWithSourceResult implements ProfilingResult {

    public static final String NAME = NameUtils.fromResultClass(ValueCountWithSourceResult.class);

    public String getStatisticsName() {
        return NAME;
    }

    long sourceNullCount;
    long transformedNullCount;
    long totalCount;
}
