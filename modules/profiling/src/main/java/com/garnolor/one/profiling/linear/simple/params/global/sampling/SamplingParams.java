package com.garnolor.one.profiling.linear.simple.params.global.sampling;

import com.garnolor.one.profiling.linear.flow.sampling.SamplingMethodParams;

/**
 * Marker interface for params of supported sampling methods
 */
public interface SamplingParams {

    /**
     * Transform params to sampling method params
     */
    SamplingMethodParams toSamplingMethodParams();
}
