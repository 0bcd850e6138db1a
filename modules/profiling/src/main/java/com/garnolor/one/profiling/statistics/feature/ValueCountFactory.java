/*
 * Factory that hands out a fresh ValueCountProcessor on each call, so processors it creates never
 * share counts.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ValueCountFactory implements SingleValueProcessorDelegate.SingleValueProcessor.Factory {

    @Override
    public ValueCountProcessor createProcessor() {
        return new ValueCountProcessor();
    }
}
