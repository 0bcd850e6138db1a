package com.garnolor.one.profiling.linear.simple.params.global.sampling;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.flow.sampling.strategy.RandomSamplingMethodParams;

import lombok.Getter;
import lombok.Setter;

/**
 * Default 0.1 samples about 1,000 of 10,000 items; the actual count varies from run to run.
 */
@Implementation(SamplingParams.class)
public class RandomSamplingParams implements SamplingParams {
    /**
     * Probability of being part of a sample. 0.1 probability will lead to a sample of approximately every 10th item
     */
    @Getter
    @Setter
    private float sampleProbability = 0.1f;

    @Override
    public RandomSamplingMethodParams toSamplingMethodParams() {
        return new RandomSamplingMethodParams(sampleProbability);
    }
}
