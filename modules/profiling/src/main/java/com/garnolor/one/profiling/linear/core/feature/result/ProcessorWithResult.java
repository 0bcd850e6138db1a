/*
 * Implemented by processors that can produce their profiling result directly.
 */
package com.garnolor.one.profiling.linear.core.feature.result;

public interface ProcessorWithResult {

    ProfilingResult createResult();
}
