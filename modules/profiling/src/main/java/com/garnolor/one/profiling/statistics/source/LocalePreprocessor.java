/*
 * Applies the single converter chosen by LocaleFactory to each value. Null inputs return null
 * without calling the converter.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LocalePreprocessor implements TransformationPreprocessorDelegate.TransformationPreprocessor {
    /**
     * Fixed at construction, so every later non-null value goes through this converter whatever
     * its own type.
     */
    private final TypeConverterUtils.TypeConverter<Object, Object> valueConverter;

    @Override
    public Object transform(Object value) {
        if (value == null) {
            return null;
        }
        return valueConverter.convert(value);
    }
}
