package com.garnolor.one.profiling.linear.flow.sampling;

/**
 * Parameters of a way to choose the records that are profiled.
 */
public interface SamplingMethodParams {
}
