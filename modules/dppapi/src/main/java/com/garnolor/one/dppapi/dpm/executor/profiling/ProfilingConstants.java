package com.garnolor.one.dppapi.dpm.executor.profiling;

/**
 * Holds string constants shared by the profiling executor code; it has no instances or behaviour
 * of its own.
 */
public class ProfilingConstants {
    /**
     * A constant that signalizes that latest partition should be profiled
     */
    public static final String LATEST_PARTITION = "LATEST_PARTITION";
}
