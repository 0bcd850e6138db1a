package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.TransformedValueFeatureParams;

import lombok.Value;

/**
 * How many values of the datetime parsing's source parse as dates; the source is a datetime parsing.
 */
@Value
public class DatetimeDetectionParams implements TransformedValueFeatureParams {
    ParamName name;
    ParamName sourceName;
    /**
     * The test passes 5 here and gets back all four unparsable texts.
     */
    int invalidExamplesCount;
}
