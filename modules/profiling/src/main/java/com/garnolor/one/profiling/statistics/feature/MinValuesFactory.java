/*
 * Builds processors that keep the lowest values. LazyInitializingProcessor calls
 * createProcessor(Object) with a value, and that value chooses both the comparator and the
 * converter applied to the kept values when the result is created.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.LazyInitializingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.ResultCreatingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate;
import com.garnolor.one.profiling.statistics.MinValuesResult;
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
 * Factory for {@link MinValuesProcessor}
 */
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@AllArgsConstructor
public class MinValuesFactory implements SingleValueProcessorDelegate.SingleValueProcessor.Factory, LazyInitializingProcessor.DelegateFactory {
    /**
     * Passed with each value to ComparatorUtils to build the ordering.
     */
    Locale locale;
    MinValuesParams params;

    @Override
    public LazyInitializingProcessor createProcessor() {
        return new LazyInitializingProcessor(this);
    }

    @Override
    public ResultCreatingProcessor<MinValuesProcessor> createProcessor(Object value) {
        // A new comparator is made for each processor, because it depends on the value given.
        Comparator<Object> comparator = ComparatorUtils.createComparator(value, locale);
        // MinValuesProcessor sizes its array by this count, so a negative count makes construction
        // throw NegativeArraySizeException.
        MinValuesProcessor delegate = new MinValuesProcessor(comparator, params.getNumberOfValues());

        TypeConverter converter = LocaleUtils.fromCollationKeyOrIdentityConverter(value);
        // The callback runs when the result is requested, not now, so the converter is captured
        // here.
        return new ResultCreatingProcessor<>(delegate, p -> createResultWithoutLocale(p, converter));
    }

    private static MinValuesResult createResultWithoutLocale(MinValuesProcessor processor, TypeConverter<Object, Object> valueConverter) {
        MinValuesResult result = processor.createResult();

        // Mapping keeps the ascending order; values that become equal after conversion are both
        // kept.
        List<Object> transformedValues = result.getSortedValues().stream()
                .map(valueConverter::convert)
                .collect(Collectors.toList());

        return new MinValuesResult(transformedValues);
    }

}
