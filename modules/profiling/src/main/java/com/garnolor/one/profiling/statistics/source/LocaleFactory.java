/*
 * Lazily builds locale-aware preprocessors. createPreprocessor wraps this factory in a
 * LazyInitializingPreprocessor, and createProcessor resolves a Locale from the transformation
 * params, with the global default locale as the second argument. It then lets LocaleUtils choose a
 * collation-key or identity converter for the given value, which LocalePreprocessor applies.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.source.processing.LazyInitializingPreprocessor;
import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;
import com.garnolor.one.profiling.statistics.util.LocaleUtils;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils;

import java.util.Locale;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LocaleFactory implements TransformationPreprocessorDelegate.TransformationPreprocessor.Factory, LazyInitializingPreprocessor.DelegateFactory {
    private final String defaultLocale;
    private final LocaleTransformationParams params;

    @Override
    public LazyInitializingPreprocessor createPreprocessor() {
        return new LazyInitializingPreprocessor(this);
    }

    @Override
    public LocalePreprocessor createProcessor(Object value) {
        // The locale is resolved again on every createProcessor call, not cached in the factory.
        Locale locale = LocaleUtils.getLocale(params.getLocale(), defaultLocale);
        // The type of the value passed in decides which kind of converter is chosen.
        TypeConverterUtils.TypeConverter converter = LocaleUtils.toCollationKeyOrIdentityConverter(value, locale);
        return new LocalePreprocessor(converter);
    }
}
