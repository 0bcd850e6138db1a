package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;

/**
 * Perform basic column analysis.
 */
@Implementation(ColumnStatistic.class)
public class BasicAnalysis implements ColumnStatistic {

}
