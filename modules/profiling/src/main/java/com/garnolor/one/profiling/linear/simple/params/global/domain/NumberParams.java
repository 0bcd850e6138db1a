package com.garnolor.one.profiling.linear.simple.params.global.domain;

import lombok.Getter;
import lombok.Setter;

/**
 * Per-check limit on returned invalid examples, matching the datetime and custom domain defaults
 * of 10.
 */
public class NumberParams {
    /*
     * How many examples of invalid values should be returned for each check run over the whole processed data.
     */
    @Getter
    @Setter
    private int invalidExamplesCount = 10;

}
