package com.garnolor.one.profiling.linear.flow.sampling.strategy;

import com.garnolor.one.profiling.linear.flow.sampling.SamplingMethodParams;

import lombok.Value;

/**
 * Every n-th record: records 1, n+1, 2n+1, ... when startWithFirst, else records n, 2n, 3n, ...
 */
@Value
public class EveryNthItemSamplingMethodParams implements SamplingMethodParams {
    /**
     * Must be at least 1; the strategy factory rejects smaller values.
     */
    int n;
    boolean startWithFirst;
}
