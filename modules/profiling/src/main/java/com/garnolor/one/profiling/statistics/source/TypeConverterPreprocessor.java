/*
 * Wraps one TypeConverter and applies it to each non-null value, returning null inputs without
 * calling it. The number-parsing, to-string and date-identity paths all use it.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class TypeConverterPreprocessor implements TransformationPreprocessorDelegate.TransformationPreprocessor {
    private final TypeConverterUtils.TypeConverter typeConverter;

    @Override
    public Object transform(Object value) {
        if (value == null) {
            return null;
        }
        return typeConverter.convert(value);
    }
}
