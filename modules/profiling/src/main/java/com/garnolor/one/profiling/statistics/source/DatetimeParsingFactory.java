/*
 * Builds date-parsing preprocessors lazily. createPreprocessor wraps this factory in a
 * LazyInitializingPreprocessor, passing itself as the delegate factory. createProcessor then picks
 * a concrete preprocessor from the runtime type of the value it is given. Strings and collation
 * keys get one converter per configured pattern, in configured order, and the list goes to
 * DatetimeParsingPreprocessor. Date values get an identity converter, and every other type gets
 * TransformationEmptyPreprocessor.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.source.processing.LazyInitializingPreprocessor;
import com.garnolor.one.profiling.linear.core.source.processing.TransformationEmptyPreprocessor;
import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;
import com.garnolor.one.profiling.statistics.util.DatetimeConverterUtils;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils;

import java.text.CollationKey;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DatetimeParsingFactory implements TransformationPreprocessorDelegate.TransformationPreprocessor.Factory, LazyInitializingPreprocessor.DelegateFactory {
    private final DatetimeParsingParams params;

    @Override
    public TransformationPreprocessorDelegate.TransformationPreprocessor createPreprocessor() {
        return new LazyInitializingPreprocessor(this);
    }

    @Override
    public TransformationPreprocessorDelegate.TransformationPreprocessor createProcessor(Object value) {
        // Patterns are compiled with DateTimeFormatter.ofPattern inside this call, so an invalid
        // pattern fails when the processor is created, not when a value is parsed.
        if (value instanceof String) {
            // The list order is the configured pattern order. DatetimeParsingPreprocessor later
            // swaps entries in this list with set.
            List<TypeConverterUtils.TypeConverter> typeConverters = params.getFormats()
                    .stream()
                    .map(DateTimeFormatter::ofPattern)
                    .map(f -> new DatetimeConverterUtils.StringToDate(params.isRemoveSpaces(), f))
                    .collect(Collectors.toList());

            return new DatetimeParsingPreprocessor(typeConverters);
        } else if (value instanceof CollationKey) {
            List<TypeConverterUtils.TypeConverter> typeConverters = params.getFormats()
                    .stream()
                    .map(DateTimeFormatter::ofPattern)
                    .map(f -> new DatetimeConverterUtils.CollationKeyToDate(params.isRemoveSpaces(), f))
                    .collect(Collectors.toList());

            return new DatetimeParsingPreprocessor(typeConverters);
        } else if (value instanceof Date) {
            return new TypeConverterPreprocessor(new TypeConverterUtils.Identity<>());
        }

        // Null also ends up here, because instanceof is false for null.
        return new TransformationEmptyPreprocessor();
    }
}
