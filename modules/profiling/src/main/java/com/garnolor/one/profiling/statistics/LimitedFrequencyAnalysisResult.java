/*
 * Immutable map of values to occurrence counts with a flag that marks an exceeded limit. Unlike
 * the other results, it stores its statistics name as a field.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.Map;

import lombok.Value;

/**
 * Result containing values with their occurrence frequencies.
 */
@Value
public class LimitedFrequencyAnalysisResult implements ProfilingResult {

    /**
     * Resolves to "LimitedFrequencyAnalysis". The mask name beside it is a fixed literal, so this
     * one class can report either statistic.
     */
    public static final String FREQUENCY_ANALYSIS_NAME = NameUtils.fromResultClass(LimitedFrequencyAnalysisResult.class);
    public static final String MASK_ANALYSIS_NAME = "LimitedMaskAnalysis";

    /**
     * The getter that Lombok generates for this field implements ProfilingResult's
     * getStatisticsName, so the class needs no explicit override.
     */
    String statisticsName;
    boolean limitExceeded;
    Map<Object, Long> valueOccurrences;
}
