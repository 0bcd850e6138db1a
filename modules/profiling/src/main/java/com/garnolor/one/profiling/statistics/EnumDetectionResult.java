/*
 * Immutable result of enum detection that holds the verdict, the set of candidate values and a
 * rejection reason string.
 */
package com.garnolor.one.profiling.statistics;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.Set;

import lombok.Value;

@Value
public class EnumDetectionResult implements ProfilingResult {

    public static final String NAME = NameUtils.fromResultClass(EnumDetectionResult.class);

    /**
     * Lombok names this field's getter isEnum(), and Jackson would derive the property "enum" from
     * it, so the annotation keeps the serialized key "isEnum".
     */
    @JsonProperty("isEnum")
    boolean isEnum;
    Set<Object> values;
    String rejectionReason;

    @Override
    public String getStatisticsName() {
        return NAME;
    }
}
