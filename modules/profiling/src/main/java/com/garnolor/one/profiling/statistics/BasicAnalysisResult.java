/*
 * Immutable profiling result that holds one column data type and reports it under a name derived
 * from its class name.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import lombok.Value;

@Value
public class BasicAnalysisResult implements ProfilingResult {

    /**
     * Evaluates to "BasicAnalysis", and getStatisticsName returns this constant.
     */
    public static final String NAME = NameUtils.fromResultClass(BasicAnalysisResult.class);

    DataType columnType;

    @Override
    public String getStatisticsName() {
        return NAME;
    }
}
