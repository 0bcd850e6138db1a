/*
 * Immutable result of checking values against a named domain, with valid, invalid and total counts
 * plus a set of sample invalid values.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.Set;

import lombok.Value;

@Value
public class CustomDomainDetectionResult implements ProfilingResult {

    /**
     * Resolves to "CustomDomainDetection" by removing "Result" from the simple class name.
     */
    public static final String NAME = NameUtils.fromResultClass(CustomDomainDetectionResult.class);

    String domainName;
    long validCount;
    long invalidCount;
    long totalCount;
    Set<Object> invalidExamples;

    @Override
    public String getStatisticsName() {
        return NAME;
    }
}
