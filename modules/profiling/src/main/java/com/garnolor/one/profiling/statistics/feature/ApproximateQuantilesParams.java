package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;

import lombok.Value;

/**
 * Approximate quantiles of the source values: numberOfQuantiles equal steps from the minimum to the maximum, estimated within error (a fraction of the value count).
 */
@Value
public class ApproximateQuantilesParams implements SingleValueFeatureParams {
    ParamName name;
    ParamName sourceName;
    int numberOfQuantiles;
    /**
     * A fraction of the value count. For example, 0.01 over 1000 values allows a rank to be off by
     * about 10.
     */
    double error;
}
