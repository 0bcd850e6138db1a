package com.garnolor.one.profiling.linear.core.source.params;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;

/**
 * <p>
 * Represents a parameters for a value source.
 *
 */
public interface ValueSourceParams extends LinearProfilingFeatureParams.NamedParams {
}
