package com.garnolor.one.profiling.linear.core.source.params;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;

/**
 * <p>
 * Represents parameters for a value source processed
 * from a single producer.
 *
 */
public interface SingleValueTransformationParams extends ValueTransformationParams, LinearProfilingFeatureParams.WithSingleSourceParams {
}
