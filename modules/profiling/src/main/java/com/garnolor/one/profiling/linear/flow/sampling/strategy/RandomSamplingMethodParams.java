package com.garnolor.one.profiling.linear.flow.sampling.strategy;

import com.garnolor.one.profiling.linear.flow.sampling.SamplingMethodParams;

import lombok.Value;

/**
 * Each record independently, with the given probability (0 to 1).
 */
@Value
public class RandomSamplingMethodParams implements SamplingMethodParams {
    /**
     * 0 accepts no records, and 1 accepts every record.
     */
    float sampleProbability;
}
