package com.garnolor.one.profiling.linear.core.feature.result;

/**
 * Group of values computed for a single column through the linear profiling.
 * This does not act like a full record from the table. A single record attribute can consist of several values (e.g.
 * string column that has min string length and max string length distribution).
 */
public interface LinearProfilingResults {
}
