/*
 * Sampling settings that keep only the first items, 10000 by default. Conversion passes this count
 * unchanged to the flow-layer sampling method params.
 */
package com.garnolor.one.profiling.linear.simple.params.global.sampling;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.flow.sampling.strategy.FirstItemsSamplingMethodParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(SamplingParams.class)
public class FirstItemsSamplingParams implements SamplingParams {
    /**
     * Size of the sample (number of first items taken)
     */
    @Getter
    @Setter
    private long numberOfItems = 10000;

    @Override
    public FirstItemsSamplingMethodParams toSamplingMethodParams() {
        return new FirstItemsSamplingMethodParams(numberOfItems);
    }
}
