/*
 * Receives each record with its preprocessed input values, then builds the accumulated profiling
 * results when asked.
 */
package com.garnolor.one.profiling.linear.flow;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;

import java.util.List;

public interface LinearProfiling {

    void processValues(IRecord record, List<Object> profilingInputValues);

    LinearProfilingResults createResults();
}
