/*
 * Immutable result that holds a list of minimum values under a name derived from its class name.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.List;

import lombok.Value;

@Value
public class MinValuesResult implements ProfilingResult {

    /**
     * Resolves to "MinValues" by removing "Result" from the simple class name.
     */
    public static final String NAME = NameUtils.fromResultClass(MinValuesResult.class);

    /**
     * Nothing here sorts this list, so its order is whatever the constructor's caller supplies.
     */
    List<Object> sortedValues;

    @Override
    public String getStatisticsName() {
        return NAME;
    }
}
