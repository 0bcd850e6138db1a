/*
 * Builds limited-frequency counting processors from one set of params, deferring construction
 * until a value is available. createProcessor() hands this factory to a LazyInitializingProcessor,
 * which later calls createProcessor(Object) with a value. That value picks the key converter. The
 * returned ResultCreatingProcessor pairs the counting delegate with a callback that rebuilds the
 * delegate's result with converted keys.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.LazyInitializingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.ResultCreatingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate;
import com.garnolor.one.profiling.statistics.LimitedFrequencyAnalysisResult;
import com.garnolor.one.profiling.statistics.util.LocaleUtils;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils.TypeConverter;

import java.util.AbstractMap;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * Factory for {@link LimitedFrequencyAnalysisProcessor}
 */
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@AllArgsConstructor
public class LimitedFrequencyAnalysisFactory implements SingleValueProcessorDelegate.SingleValueProcessor.Factory, LazyInitializingProcessor.DelegateFactory {
    /**
     * Shared by every processor this factory builds, and read again on each
     * createProcessor(Object) call.
     */
    LimitedFrequencyAnalysisParams params;

    @Override
    public LazyInitializingProcessor createProcessor() {
        return new LazyInitializingProcessor(this);
    }

    @Override
    public ResultCreatingProcessor<LimitedFrequencyAnalysisProcessor> createProcessor(Object value) {
        // The same name goes into the delegate and into the rebuilt result, so both report under
        // one analysis name.
        String analysisName = params.getAnalysisType().getTypeName();

        LimitedFrequencyAnalysisProcessor delegate = new LimitedFrequencyAnalysisProcessor(
                analysisName,
                params.getDistinctValuesLimit(),
                params.isCountSeenAfterLimitExceeded()
        );

        // Chosen once per processor from the given value, and applied to every counted key when
        // the result is made.
        TypeConverter converter = LocaleUtils.fromCollationKeyOrIdentityConverter(value);
        return new ResultCreatingProcessor<>(delegate, p -> createResultWithoutLocale(analysisName, p, converter));
    }

    private static LimitedFrequencyAnalysisResult createResultWithoutLocale(String analysisName, LimitedFrequencyAnalysisProcessor processor, TypeConverter<Object, Object> valueConverter) {
        LimitedFrequencyAnalysisResult result = processor.createResult();

        // No merge function is given, so Collectors.toMap throws IllegalStateException if two
        // distinct keys convert to equal keys.
        Map<Object, Long> transformedValues = result.getValueOccurrences().entrySet().stream()
                .map(e -> {
                    Object key = valueConverter.convert(e.getKey());
                    return new AbstractMap.SimpleEntry<Object, Long>(key, e.getValue());
                })
                .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));

        // Keeps the delegate's limit-exceeded flag and replaces only the occurrence map.
        return new LimitedFrequencyAnalysisResult(
                analysisName,
                result.isLimitExceeded(),
                transformedValues
        );
    }
}
