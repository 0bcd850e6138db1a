/*
 * Parameters of the data-type analysis: the name of its result and the name of the source it
 * reads.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;

import lombok.Value;

/**
 * The data type of the source values.
 */
@Value
public class BasicAnalysisParams implements SingleValueFeatureParams {
    ParamName name;
    ParamName sourceName;
}
