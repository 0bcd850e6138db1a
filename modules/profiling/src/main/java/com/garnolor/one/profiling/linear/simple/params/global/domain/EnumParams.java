package com.garnolor.one.profiling.linear.simple.params.global.domain;

import lombok.Getter;
import lombok.Setter;

/**
 * Default of 20 means a string column with at most 20 distinct values can be detected as an enum.
 */
public class EnumParams {
    /**
     * Maximum number of distinct values of a string column to be detected as an enum (limited list of options)
     */
    @Getter
    @Setter
    private int distinctValuesLimit = 20;

}
