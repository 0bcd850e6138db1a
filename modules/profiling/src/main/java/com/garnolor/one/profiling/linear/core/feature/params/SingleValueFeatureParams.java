package com.garnolor.one.profiling.linear.core.feature.params;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;

/**
 * Feature configuration with one source.
 * Source column or transformation on some source column
 */
public interface SingleValueFeatureParams extends ValueFeatureParams, LinearProfilingFeatureParams.WithSingleSourceParams {

}
