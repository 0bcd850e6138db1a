package com.garnolor.one.profiling.linear.core.feature.params;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;

/**
 * Feature configuration with source parameters representing function to be computed.
 */
public interface ResultFeatureParams extends FeatureParams, LinearProfilingFeatureParams.WithSourceParams {

}
