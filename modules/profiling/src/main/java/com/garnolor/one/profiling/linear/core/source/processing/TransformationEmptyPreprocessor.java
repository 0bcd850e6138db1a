package com.garnolor.one.profiling.linear.core.source.processing;

/**
 * <p>
 * Preprocessor implementation returning value null.
 * Intended for cases when there is no data available to be transformed.
 *
 */
public class TransformationEmptyPreprocessor implements TransformationPreprocessorDelegate.TransformationPreprocessor {

    @Override
    public Object transform(Object value) {
        // The input is ignored, so every record yields null.
        return null;
    }
}
