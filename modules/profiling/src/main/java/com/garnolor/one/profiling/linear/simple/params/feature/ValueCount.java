package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;

/**
 * Column statistic requesting a count of values.
 */
@Implementation(ColumnStatistic.class)
public class ValueCount implements ColumnStatistic {
}
