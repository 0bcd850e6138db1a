/*
 * Strategy for turning a linear profiling processor into its profiling result.
 */
package com.garnolor.one.profiling.linear.core.feature.result;

import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingProcessor;

public interface ProcessorResultCreator {

    ProfilingResult createResult(LinearProfilingProcessor processor);
}
