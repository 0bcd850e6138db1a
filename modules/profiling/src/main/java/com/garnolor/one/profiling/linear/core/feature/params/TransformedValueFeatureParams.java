package com.garnolor.one.profiling.linear.core.feature.params;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;

/**
 * Feature configuration with two sources:
 * one is source column and the other one is transformation on this column.
 * Both can be used in computation as a function.
 */
public interface TransformedValueFeatureParams extends ValueFeatureParams, LinearProfilingFeatureParams.WithSingleSourceParams {

}
