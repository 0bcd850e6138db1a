package com.garnolor.one.profiling.linear.core.feature.params;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;

/**
 * Feature configuration with value source parameter.
 */
public interface ValueFeatureParams extends FeatureParams, LinearProfilingFeatureParams.WithValueSourceParams {

}
