package com.garnolor.one.profiling.linear.simple.params.global.sampling;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.flow.sampling.strategy.EveryNthItemSamplingMethodParams;

import lombok.Getter;
import lombok.Setter;

/**
 * With n = 100 and startWithFirst true, the first item is sampled and roughly 1 in 100 items
 * follow.
 */
@Implementation(SamplingParams.class)
public class EveryNthItemSamplingParams implements SamplingParams {
    /**
     * Sampling step: every n-th item is taken into the sample
     */
    @Getter
    @Setter
    private int n = 100;

    /**
     * If true, the first item will be part of the sample. Otherwise, the first item is skipped.
     */
    @Getter
    @Setter
    private boolean startWithFirst = true;

    @Override
    public EveryNthItemSamplingMethodParams toSamplingMethodParams() {
        return new EveryNthItemSamplingMethodParams(n, startWithFirst);
    }
}
