package com.garnolor.one.profiling.linear.core.source.params;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;

/**
 * <p>
 * Represents a parameters for transformation of a value source.
 *
 */
public interface ValueTransformationParams extends ValueSourceParams, LinearProfilingFeatureParams.WithValueSourceParams {
}
