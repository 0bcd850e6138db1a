/*
 * Holds the limit for sampling the first records.
 */
package com.garnolor.one.profiling.linear.flow.sampling.strategy;

import com.garnolor.one.profiling.linear.flow.sampling.SamplingMethodParams;

import lombok.Value;

/**
 * The first numberOfItems records.
 */
@Value
public class FirstItemsSamplingMethodParams implements SamplingMethodParams {
    /**
     * This is compared against a running count, so zero or a negative value takes no record.
     */
    long numberOfItems;
}
