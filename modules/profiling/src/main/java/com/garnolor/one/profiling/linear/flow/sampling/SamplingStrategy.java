package com.garnolor.one.profiling.linear.flow.sampling;

/**
 * Decides, record by record and in input order, whether a record is profiled.
 */
public interface SamplingStrategy {
    /**
     * Each call stands for one record. Skipping or repeating calls shifts which records are
     * chosen.
     */
    boolean accept();
}
