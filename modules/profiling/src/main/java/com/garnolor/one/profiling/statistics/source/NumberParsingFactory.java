/*
 * Lazily builds number-parsing preprocessors. createPreprocessor wraps this factory in
 * LazyInitializingPreprocessor, and createProcessor asks NumericConverterUtils for a converter
 * from the given value to the configured target class. If no converter is available, a
 * TransformationEmptyPreprocessor is used instead.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.source.processing.LazyInitializingPreprocessor;
import com.garnolor.one.profiling.linear.core.source.processing.TransformationEmptyPreprocessor;
import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;
import com.garnolor.one.profiling.statistics.util.NumericConverterUtils;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NumberParsingFactory implements TransformationPreprocessorDelegate.TransformationPreprocessor.Factory, LazyInitializingPreprocessor.DelegateFactory {
    private final NumberParsingParams params;

    @Override
    public TransformationPreprocessorDelegate.TransformationPreprocessor createPreprocessor() {
        return new LazyInitializingPreprocessor(this);
    }

    @Override
    public TransformationPreprocessorDelegate.TransformationPreprocessor createProcessor(Object value) {
        Optional<TypeConverterUtils.TypeConverter> typeConverter = NumericConverterUtils.tryCreateNumericConverter(params.getTargetClass(), value);

        // The converter is wrapped in TypeConverterPreprocessor, which returns null inputs without
        // converting them.
        if (typeConverter.isPresent()) {
            return new TypeConverterPreprocessor(typeConverter.get());
        }

        // This is the fallback when no converter exists for the value's type and target class, the
        // same fallback DatetimeParsingFactory uses for unsupported types.
        return new TransformationEmptyPreprocessor();
    }
}
