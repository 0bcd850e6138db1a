/*
 * Parameters of the smallest-values feature: the result name, the source read and how many
 * distinct values to keep.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;

import lombok.Value;

/**
 * The numberOfValues smallest distinct source values.
 */
@Value
public class MinValuesParams implements SingleValueFeatureParams {
    ParamName name;
    ParamName sourceName;
    int numberOfValues;
}
