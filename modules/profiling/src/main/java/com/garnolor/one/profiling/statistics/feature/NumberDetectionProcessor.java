/*
 * Counts values through ValidValuesExamples. For values it accepts, flags whether any has a
 * fractional scale or a magnitude beyond the int range.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate.TransformedValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.NumberDetectionResult;

import java.math.BigDecimal;

/**
 * Processor which counts valid, invalid and null values.
 * <p>
 * Support checking whether integer or fraction numbers where found.
 * <p>
 * Keeps first N invalid values.
 */
public class NumberDetectionProcessor implements TransformedValueProcessor, ProcessorWithResult {
    private final static BigDecimal INT_MAX = BigDecimal.valueOf(Integer.MAX_VALUE);

    private final ValidValuesExamples examplesKeeper;

    private boolean floatFound = false;
    private boolean longFound = false;


    public NumberDetectionProcessor(int invalidExamplesCount) {
        this.examplesKeeper = new ValidValuesExamples(invalidExamplesCount);
    }

    @Override
    public void process(Object sourceValue, Object transformedValue) {
        // The boolean result decides whether the transformed value is inspected below.
        boolean valid = examplesKeeper.add(sourceValue, transformedValue);
        if (!valid) return;

        BigDecimal bd = (BigDecimal) transformedValue;
        // Scale is checked first, so 1.0 (scale 1) marks a float even though it is whole, and a
        // value with a fraction never sets longFound.
        if (bd.scale() > 0) {
            this.floatFound = true;
        } else if (!this.longFound && bd.abs().compareTo(INT_MAX) > 0) {
            this.longFound = true;
        }
    }

    @Override
    public NumberDetectionResult createResult() {
        return new NumberDetectionResult(
                examplesKeeper.getValidCount(),
                examplesKeeper.getInvalidCount(),
                examplesKeeper.getTotalCount(),
                examplesKeeper.getInvalidExamples(),
                floatFound, longFound
        );
    }
}
