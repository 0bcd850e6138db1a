/*
 * Turns sampling parameters into a stateful SamplingStrategy. The parameter type picks the rule,
 * and the counters live in one-element arrays that the lambdas capture and advance on each
 * accept() call.
 */
package com.garnolor.one.profiling.linear.flow.sampling.strategy;

import com.garnolor.one.profiling.linear.flow.sampling.SamplingMethodParams;
import com.garnolor.one.profiling.linear.flow.sampling.SamplingStrategy;

import java.util.Random;

import lombok.experimental.UtilityClass;

@UtilityClass
public class SamplingStrategyFactory {

    /**
     * Each call gives a new strategy with its own record counter.
     */
    public static SamplingStrategy createStrategy(SamplingMethodParams params) {
        if (params instanceof EveryNthItemSamplingMethodParams) {
            EveryNthItemSamplingMethodParams everyNth = (EveryNthItemSamplingMethodParams) params;
            // Values of n below 1 are rejected here, since n = 0 would make the modulo below
            // throw.
            if (everyNth.getN() < 1) {
                throw new IllegalArgumentException("Sampling every n-th record needs n >= 1, got " + everyNth.getN());
            }
            // For n = 3, the first form tests the counter values 0, 3, 6 and accepts calls 1, 4
            // and 7. The second form increments first and accepts calls 3 and 6.
            long[] seen = {0};
            // with startWithFirst the counter is checked before it moves, so record 1 is taken
            return everyNth.isStartWithFirst()
                    ? () -> seen[0]++ % everyNth.getN() == 0
                    : () -> ++seen[0] % everyNth.getN() == 0;
        }
        if (params instanceof FirstItemsSamplingMethodParams) {
            long numberOfItems = ((FirstItemsSamplingMethodParams) params).getNumberOfItems();
            long[] seen = {0};
            // The count is taken before this record, so for numberOfItems 2 the calls see 0, 1 and
            // 2 and only the first two pass.
            return () -> seen[0]++ < numberOfItems;
        }
        if (params instanceof RandomSamplingMethodParams) {
            float probability = ((RandomSamplingMethodParams) params).getSampleProbability();
            // nextFloat lies in [0, 1), so a probability of 0 never accepts and 1 always accepts.
            Random random = new Random();
            return () -> random.nextFloat() < probability;
        }
        // Null params also end up here, because instanceof is false for null.
        throw new IllegalArgumentException("Unknown sampling method " + params);
    }
}
