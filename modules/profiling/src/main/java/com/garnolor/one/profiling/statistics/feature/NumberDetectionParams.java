package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.TransformedValueFeatureParams;

import lombok.Value;

/**
 * How many values of the number parsing's source parse as numbers; the source is a number parsing.
 */
@Value
public class NumberDetectionParams implements TransformedValueFeatureParams {
    ParamName name;
    ParamName sourceName;
    /**
     * The test passes 2 and gets back exactly 2 of the 3 invalid texts.
     */
    int invalidExamplesCount;
}
