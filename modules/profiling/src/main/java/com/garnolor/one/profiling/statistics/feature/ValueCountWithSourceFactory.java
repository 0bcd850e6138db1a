/*
 * Factory for the transformed-value form of value counting; each createProcessor call returns a
 * new, independent ValueCountWithSourceProcessor.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate;

public class ValueCountWithSourceFactory implements TransformedValueProcessorDelegate.TransformedValueProcessor.Factory {

    @Override
    public ValueCountWithSourceProcessor createProcessor() {
        return new ValueCountWithSourceProcessor();
    }
}
