/*
 * Lazily builds a string-conversion preprocessor. createPreprocessor wraps this factory in
 * LazyInitializingPreprocessor, and createProcessor asks TypeConverterUtils for a converter to
 * String that matches the given value, then wraps it in TypeConverterPreprocessor.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.source.processing.LazyInitializingPreprocessor;
import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils;

public class ToStringFactory implements TransformationPreprocessorDelegate.TransformationPreprocessor.Factory, LazyInitializingPreprocessor.DelegateFactory {
    @Override
    public TransformationPreprocessorDelegate.TransformationPreprocessor createPreprocessor() {
        return new LazyInitializingPreprocessor(this);
    }

    @Override
    public TransformationPreprocessorDelegate.TransformationPreprocessor createProcessor(Object value) {
        // There is no empty fallback here: whatever createTypeConverter returns is wrapped as is.
        TypeConverterUtils.TypeConverter toStringConverter = TypeConverterUtils.createTypeConverter(String.class, value);
        return new TypeConverterPreprocessor(toStringConverter);
    }
}
