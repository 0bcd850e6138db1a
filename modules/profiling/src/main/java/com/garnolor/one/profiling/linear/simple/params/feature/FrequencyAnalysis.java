package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;

import lombok.Getter;
import lombok.Setter;

/**
 * Perform frequency analysis.
 */
@Implementation(ColumnStatistic.class)
public class FrequencyAnalysis implements ColumnStatistic {
    /**
     * Defines how many distinct values should be collected in map before we stop collecting new values.
     * If this value is not specified, unlimited number of values will be collected.
     */
    @Getter
    @Setter
    private Integer distinctValuesLimit;
}
