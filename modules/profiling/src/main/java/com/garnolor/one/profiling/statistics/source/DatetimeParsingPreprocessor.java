/*
 * Parses a value to a Date by trying a list of converters in order and returning the first
 * non-null result, or null if none succeeds. After each call, the converter that matched moves one
 * step toward the front, so frequently matching formats are tried earlier on later values.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils;

import java.util.Date;
import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DatetimeParsingPreprocessor implements TransformationPreprocessorDelegate.TransformationPreprocessor {
    /**
     * Converters tried in order; a converter that returns a non-null value is moved one position toward the front.
     */
    private final List<TypeConverterUtils.TypeConverter> converters;

    @Override
    public Object transform(Object value) {
        // After the loop, i is the index of the first converter that returned non-null, or
        // converters.size() if none did. An empty list leaves i at 0 and returns null.
        int i;
        Date result = null;

        for (i = 0; i < converters.size(); ++i) {
            TypeConverterUtils.TypeConverter converter = converters.get(i);
            // Each converter must return a Date or null, or this cast throws.
            result = (Date) converter.convert(value);

            if (result != null) {
                break;
            }
        }

        // Example: with [A, B, C], a match by C at i = 2 swaps it with B, giving [A, C, B]. A
        // match at index 0, or no match (i == size), leaves the order unchanged.
        if (i > 0 && i < converters.size()) {
            TypeConverterUtils.TypeConverter actualConverter = converters.get(i);
            converters.set(i, converters.get(i - 1));
            converters.set(i - 1, actualConverter);
        }

        return result;
    }
}
