/*
 * Immutable result of datetime detection, with valid, invalid and total counts, a set of sample
 * invalid values and the hasTime flag.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.Set;

import lombok.Value;

@Value
public class DatetimeDetectionResult implements ProfilingResult {

    /**
     * Resolves to "DatetimeDetection", and getStatisticsName returns it unchanged.
     */
    public static final String NAME = NameUtils.fromResultClass(DatetimeDetectionResult.class);

    long validCount;
    long invalidCount;
    long totalCount;
    Set<Object> invalidExamples;
    boolean hasTime;

    @Override
    public String getStatisticsName() {
        return NAME;
    }
}
