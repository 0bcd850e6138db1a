package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;

import lombok.Getter;
import lombok.Setter;

/**
 * Calculate approximate quantiles.
 */
@Implementation(ColumnStatistic.class)
public class ApproximateQuantiles implements ColumnStatistic {
    /**
     * Number of quantiles.
     */
    @Getter
    @Setter
    private int numberOfQuantiles = 10;
    /**
     * Error, could be provided if precise value not needed.
     */
    @Getter
    @Setter
    private double error = 1e-4;
}
