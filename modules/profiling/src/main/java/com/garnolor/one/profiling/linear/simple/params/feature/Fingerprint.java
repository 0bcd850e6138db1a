package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;

/**
 * Calculate Fingerprint.
 */
@Implementation(ColumnStatistic.class)
public class Fingerprint implements ColumnStatistic {

}
