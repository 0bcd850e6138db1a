/*
 * Creates a new StringLengthPreprocessor on each call. It does not look at a sample value or wrap
 * the result in LazyInitializingPreprocessor.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;

public class StringLengthFactory implements TransformationPreprocessorDelegate.TransformationPreprocessor.Factory {
    @Override
    public StringLengthPreprocessor createPreprocessor() {
        return new StringLengthPreprocessor();
    }
}
