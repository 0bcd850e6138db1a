/*
 * Replaces each string with its length as an Integer, so "abc" becomes 3. Null stays null, and a
 * non-String value fails the cast.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;

public class StringLengthPreprocessor implements TransformationPreprocessorDelegate.TransformationPreprocessor {
    @Override
    public Object transform(Object value) {
        if (value == null) {
            return null;
        }
        return ((String) value).length();
    }
}
