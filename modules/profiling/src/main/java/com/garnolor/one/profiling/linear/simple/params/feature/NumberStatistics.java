/*
 * Column statistic choosing which number aggregates to compute; every flag defaults to true, so an
 * unconfigured instance asks for min, max, sum, mean, variance and standard deviation.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;

import lombok.Getter;
import lombok.Setter;

@Implementation(ColumnStatistic.class)
@Getter
@Setter
public class NumberStatistics implements ColumnStatistic {
    private boolean min = true;
    private boolean max = true;
    private boolean sum = true;
    private boolean mean = true;
    private boolean variance = true;
    private boolean standardDeviation = true;
}
