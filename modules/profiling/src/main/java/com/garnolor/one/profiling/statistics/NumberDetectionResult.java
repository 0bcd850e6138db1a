/*
 * Immutable number-detection result: counts of valid, invalid and total values, sample invalid
 * values, and flags for whether float or long values were found.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.Set;

import lombok.Getter;
import lombok.Value;

@Value
public class NumberDetectionResult implements ProfilingResult {

    @Getter
    public static final String NAME = NameUtils.fromResultClass(NumberDetectionResult.class);

    /**
     * Returns the class-wide constant, so every instance reports the same name.
     */
    public String getStatisticsName() {
        return NAME;
    }

    long validCount;
    long invalidCount;
    long totalCount;
    Set<Object> invalidExamples;

    boolean floatFound;
    boolean longFound;
}
