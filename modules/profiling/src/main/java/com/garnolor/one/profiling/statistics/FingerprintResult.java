/*
 * Immutable result that holds a vector of doubles as a fingerprint, together with its type and
 * version strings.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import lombok.Value;

@Value
public class FingerprintResult implements ProfilingResult {

    public static final String NAME = NameUtils.fromResultClass(FingerprintResult.class);

    String fingerprintType;
    String fingerprintVersion;
    /**
     * Lombok's generated equals and hashCode compare this array by content, not by reference.
     */
    double[] fingerprint;

    @Override
    public String getStatisticsName() {
        return NAME;
    }
}
