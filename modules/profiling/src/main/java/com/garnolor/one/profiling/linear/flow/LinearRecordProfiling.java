/*
 * Profiles whole records one at a time, then produces the collected results.
 */
package com.garnolor.one.profiling.linear.flow;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;

public interface LinearRecordProfiling {

    void processRecord(IRecord record);

    LinearProfilingResults createResults();
}
