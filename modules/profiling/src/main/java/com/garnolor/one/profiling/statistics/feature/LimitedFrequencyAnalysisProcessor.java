package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.ComputationStoppingProcessorDecorator.ComputationStoppingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.LimitedFrequencyAnalysisResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;
import lombok.experimental.NonFinal;

/**
 * Processor which counts frequencies of values but limits number of distinct values
 * <p>
 * Once limit of distinct values is exceeded Processor manage only values which are already counted.
 * It detects limit is exceed by comparing number of distinct values and exact value of {@link #distinctValuesLimit}.
 */
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@RequiredArgsConstructor
public class LimitedFrequencyAnalysisProcessor implements SingleValueProcessor, ProcessorWithResult, ComputationStoppingProcessor {
    String analysisName;
    Integer distinctValuesLimit;
    boolean countSeenAfterLimitExceeded;

    @NonFinal
    boolean limitExceeded = false;
    @NonFinal
    boolean computationStopped = false;
    @NonFinal
    Map<Object, Long> valueOccurrences = new HashMap<>();

    /**
     * Processing occurrence of {@code value}.
     * <p>
     * {@code null} value is ignored.
     */
    @Override
    public void process(Object value) {
        // Once stopped, later values are dropped entirely, including repeats of values already
        // counted.
        if (computationStopped) return;
        if (value == null) return;

        // The stored count is never zero, so zero here means the value has not been seen before.
        Long valueOccurrence = valueOccurrences.getOrDefault(value, 0l);

        // After the limit is reached, new distinct values are not added; only values already in
        // the map keep counting.
        if (valueOccurrence == 0L && limitExceeded) {
            return;
        }

        valueOccurrences.put(value, ++valueOccurrence);

        // The limit counts as exceeded as soon as the map size equals the limit. With a limit of
        // 3, the third distinct value sets the flag. A null limit never equals the size, so the
        // flag is never set.
        if (Objects.equals(valueOccurrences.size(), distinctValuesLimit)) {
            limitExceeded = true;
        }

        // If values seen before the limit are not counted afterwards, processing stops at the
        // value that reached the limit.
        if (limitExceeded && !countSeenAfterLimitExceeded) {
            computationStopped = true;
        }
    }

    @Override
    public boolean isComputationStopped() {
        return computationStopped;
    }

    @Override
    public LimitedFrequencyAnalysisResult createResult() {
        // The live map is passed into the result, not a copy.
        return new LimitedFrequencyAnalysisResult(analysisName, limitExceeded, valueOccurrences);
    }
}
