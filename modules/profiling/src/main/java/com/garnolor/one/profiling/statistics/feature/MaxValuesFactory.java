/*
 * Builds processors that keep the highest values. They are created lazily through a
 * LazyInitializingProcessor, so a value is at hand to pick both the comparator and the key
 * converter. The comparator is created from that value and the locale. The converter is applied to
 * each kept value when the result is built, and the delegate's order is kept.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.LazyInitializingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.ResultCreatingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate;
import com.garnolor.one.profiling.statistics.MaxValuesResult;
import com.garnolor.one.profiling.statistics.util.ComparatorUtils;
import com.garnolor.one.profiling.statistics.util.LocaleUtils;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils.TypeConverter;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * Factory for {@link MaxValuesProcessor}
 */
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@AllArgsConstructor
public class MaxValuesFactory implements SingleValueProcessorDelegate.SingleValueProcessor.Factory, LazyInitializingProcessor.DelegateFactory {
    Locale locale;
    /**
     * Supplies only the count of values to keep.
     */
    MaxValuesParams params;

    @Override
    public LazyInitializingProcessor createProcessor() {
        return new LazyInitializingProcessor(this);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResultCreatingProcessor createProcessor(Object value) {
        // Built from the value and the locale; MaxValuesProcessor reverses it, so the highest
        // value ranks first.
        Comparator<Object> comparator = ComparatorUtils.createComparator(value, locale);
        MaxValuesProcessor delegate = new MaxValuesProcessor(comparator, params.getNumberOfValues());

        TypeConverter converter = LocaleUtils.fromCollationKeyOrIdentityConverter(value);
        // Raw types are used here, so the callback casts the processor back to MaxValuesProcessor
        // before rebuilding the result.
        return new ResultCreatingProcessor(delegate, p -> createResultWithoutLocale((MaxValuesProcessor) p, converter));
    }

    private static MaxValuesResult createResultWithoutLocale(MaxValuesProcessor processor, TypeConverter<Object, Object> valueConverter) {
        MaxValuesResult result = processor.createResult();

        // Converting element by element keeps the delegate's highest-first order; values that
        // convert to equal results are both kept.
        List<Object> transformedValues = result.getSortedValues().stream()
                .map(valueConverter::convert)
                .collect(Collectors.toList());

        return new MaxValuesResult(transformedValues);
    }
}
