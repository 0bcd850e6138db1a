package com.garnolor.one.profiling.linear.core.feature.params;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;

/**
 * Feature configuration.
 */
public interface FeatureParams extends LinearProfilingFeatureParams.NamedParams {

}
