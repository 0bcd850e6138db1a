package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;

import lombok.Getter;
import lombok.Setter;

/**
 * Return first and last values.
 */
@Implementation(ColumnStatistic.class)
public class Extremes implements ColumnStatistic {
    /**
     * Number of elements should be returned as first values. Nothing is returned if it's not set.
     */
    @Getter
    @Setter
    private Integer numberOfFirstValues = 10;

    /**
     * Number of elements should be returned as last values. Nothing is returned if it's not set.
     */
    @Getter
    @Setter
    private Integer numberOfLastValues = 10;
}
