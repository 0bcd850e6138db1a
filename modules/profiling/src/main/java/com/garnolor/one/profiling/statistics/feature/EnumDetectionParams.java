package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.ResultFeatureParams;

import lombok.Value;

/**
 * Whether the source values form an enumeration, judged from the result of the frequency analysis named by sourceName.
 */
@Value
public class EnumDetectionParams implements ResultFeatureParams, LinearProfilingFeatureParams.WithSingleSourceParams {
    ParamName name;
    /**
     * Must name a frequency analysis, such as the one FrequencyAnalysisCreator registers under the
     * column name.
     */
    ParamName sourceName;
    int maxDistinctValues;
}
