package com.garnolor.one.profiling.linear.simple.params.feature;

/**
 * Shared interface for feature analysis in YAML configuration.
 */
public interface ColumnStatistic {
}
