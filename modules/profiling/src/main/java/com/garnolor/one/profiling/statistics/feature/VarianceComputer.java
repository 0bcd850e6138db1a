/*
 * Keeps a running mean and a sum of squared deviations, so population and sample variance and
 * standard deviation can be read at any point without storing the values.
 */
package com.garnolor.one.profiling.statistics.feature;

import java.math.BigDecimal;
import java.math.MathContext;

public class VarianceComputer {

    private long order = 0L;
    private BigDecimal mean = new BigDecimal(0);
    private BigDecimal squaredDistance = new BigDecimal(0);

    // Welford's online update of the running mean and sum of squared distances
    public void add(BigDecimal nextValue) {
        order += 1;
        BigDecimal orderBD = new BigDecimal(order);

        BigDecimal delta = nextValue.subtract(mean);
        // The division and the product use DECIMAL64, 16 significant digits, so the mean and
        // distances are rounded rather than exact.
        BigDecimal deltaN = delta.divide(orderBD, MathContext.DECIMAL64);

        mean = mean.add(deltaN);

        BigDecimal delta2 = nextValue.subtract(mean);
        BigDecimal deltasMultiplied = delta.multiply(delta2, MathContext.DECIMAL64);

        squaredDistance = squaredDistance.add(deltasMultiplied);
    }

    /**
     * Before any add, the mean is 0 rather than null, unlike the variance getters.
     */
    public BigDecimal getMean() {
        return mean;
    }

    /**
     * Example: adding 2 then 4 gives mean 3 and squaredDistance 2 (deltas 2 and 1), so the
     * variance is 2/2 = 1 and the sample variance is 2/1 = 2.
     */
    public BigDecimal getVariance() {
        if (order < 1) {
            return null;
        }

        BigDecimal orderBD = new BigDecimal(order);
        return squaredDistance.divide(orderBD, MathContext.DECIMAL64);
    }

    public BigDecimal getStandardDeviation() {
        BigDecimal variance = getVariance();
        if (variance == null) {
            return null;
        }
        // The square root goes through double, so the result carries only double precision.
        return BigDecimal.valueOf(Math.sqrt(variance.doubleValue()));
    }

    public BigDecimal getSampleVariance() {
        if (order < 2) {
            return null;
        }

        BigDecimal orderMinus1BD = new BigDecimal(order - 1);
        return squaredDistance.divide(orderMinus1BD, MathContext.DECIMAL64);
    }

    public BigDecimal getSampleStandardDeviation() {
        BigDecimal sampleVariance = getSampleVariance();
        if (sampleVariance == null) {
            return null;
        }
        return BigDecimal.valueOf(Math.sqrt(sampleVariance.doubleValue()));
    }
}
