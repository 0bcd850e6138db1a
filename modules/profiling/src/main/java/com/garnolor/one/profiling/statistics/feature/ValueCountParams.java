package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;

import lombok.Value;

/**
 * Null and total counts of the source values.
 */
@Value
public class ValueCountParams implements SingleValueFeatureParams {
    ParamName name;
    /**
     * Only names, because no option changes what is counted.
     */
    ParamName sourceName;
}
