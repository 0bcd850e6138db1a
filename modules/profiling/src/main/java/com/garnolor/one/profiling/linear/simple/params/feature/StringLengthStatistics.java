/*
 * Column statistic choosing which aggregates to compute over string lengths; every flag defaults
 * to true, so an unconfigured instance asks for all six.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;

import lombok.Getter;
import lombok.Setter;

@Implementation(ColumnStatistic.class)
@Getter
@Setter
public class StringLengthStatistics implements ColumnStatistic {
    private boolean min = true;
    private boolean max = true;
    private boolean sum = true;
    private boolean mean = true;
    private boolean variance = true;
    private boolean standardDeviation = true;
}
