/*
 * Accumulates numeric aggregates over incoming values by converting each one to BigDecimal and
 * updating only the statistics its flags enable. The first non-null value fixes the converter, and
 * if none can be made, every later value is ignored. One sum serves both sum and mean, and
 * variance and standard deviation share one VarianceComputer. createResult reports null for any
 * disabled statistic, or for all of them when no value was converted.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.NumberAggregateStatisticsResult;
import com.garnolor.one.profiling.statistics.util.NumericConverterUtils;
import com.garnolor.one.profiling.statistics.util.TypeConverterUtils.TypeConverter;

import java.math.BigDecimal;
import java.math.MathContext;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;
import lombok.experimental.NonFinal;

/**
 * Processor which computes number aggregate statistics (min, max, sum, mean, variance, standard deviation for numbers)
 */
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@RequiredArgsConstructor
public class NumberAggregateStatisticsProcessor implements SingleValueProcessor, ProcessorWithResult {
    String statisticsName;

    boolean computeMin;
    boolean computeMax;
    boolean computeSum;
    boolean computeMean;
    boolean computeVariance;
    boolean computeStandardDeviation;

    @NonFinal
    boolean initialized = false;
    @NonFinal
    TypeConverter toBigDecimal;

    @NonFinal
    BigDecimal min = null;
    @NonFinal
    BigDecimal max = null;
    /**
     * Starts at zero, so createResult relies on nonNullSeen to report null rather than zero when
     * nothing was converted.
     */
    @NonFinal
    BigDecimal sum = new BigDecimal(0);
    /**
     * Counts only converted values and is the divisor for the mean.
     */
    @NonFinal
    long totalNotNullCount = 0;
    @NonFinal
    VarianceComputer varComputer = new VarianceComputer();

    /**
     * Processing value.
     * <p>
     * {@code null} values is ignored.
     */
    @Override
    public void process(Object value) {
        if (value == null) return;
        if (!initialized) {
            toBigDecimal = NumericConverterUtils.tryCreateNumericConverter(BigDecimal.class, value).orElse(null);
            initialized = true;
        }
        // A null converter means the first value could not be converted, so every value, including
        // later numeric ones, is skipped.
        if (toBigDecimal == null) return;
        BigDecimal valueBD = (BigDecimal) toBigDecimal.convert(value);
        process(valueBD);
    }

    private void process(BigDecimal value) {
        ++totalNotNullCount;
        if (computeMin) {
            // compareTo ignores scale, so of 2 and 2.00 the one seen first is kept.
            if (min == null || min.compareTo(value) > 0) {
                min = value;
            }
        }
        if (computeMax) {
            if (max == null || max.compareTo(value) < 0) {
                max = value;
            }
        }

        if (computeSum || computeMean) {
            sum = sum.add(value);
        }

        if (computeVariance || computeStandardDeviation) {
            varComputer.add(value);
        }
    }

    @Override
    public NumberAggregateStatisticsResult createResult() {
        BigDecimal resultMin = computeMin && nonNullSeen() ? min : null;
        BigDecimal resultMax = computeMax && nonNullSeen() ? max : null;
        BigDecimal resultSum = computeSum && nonNullSeen() ? sum : null;
        // DECIMAL64 rounds to 16 digits with HALF_EVEN: values 1, 2, 2 give 5 / 3 =
        // 1.666666666666667. Without a MathContext, a non-terminating quotient like this one would
        // throw.
        BigDecimal resultMean = computeMean && nonNullSeen() ? sum.divide(new BigDecimal(totalNotNullCount), MathContext.DECIMAL64) : null;
        BigDecimal resultVariance = computeVariance && nonNullSeen() ? varComputer.getVariance() : null;
        BigDecimal resultStandardDeviation = computeStandardDeviation && nonNullSeen() ? varComputer.getStandardDeviation() : null;

        return new NumberAggregateStatisticsResult(statisticsName, resultMin, resultMax, resultSum, resultMean, resultVariance, resultStandardDeviation);
    }

    private boolean nonNullSeen() {
        return totalNotNullCount > 0;
    }
}
