package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.TransformedValueFeatureParams;

import lombok.Value;

/**
 * Null counts of a transformation and of its source.
 */
@Value
public class ValueWithSourceCountParams implements TransformedValueFeatureParams {
    ParamName name;
    /**
     * Names the transformation whose own values and source values are both counted.
     */
    ParamName sourceName;
}
