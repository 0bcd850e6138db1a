/*
 * Forwards to a wrapped record profiling only the records the sampling strategy accepts. Results
 * come straight from the delegate, so skipped records never show up in any count.
 */
package com.garnolor.one.profiling.linear.flow.sampling;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.flow.LinearRecordProfiling;

import lombok.RequiredArgsConstructor;

/**
 * Passes on only the records the sampling strategy accepts.
 */
@RequiredArgsConstructor
public class LinearSamplingProfiling implements LinearRecordProfiling {
    private final LinearRecordProfiling delegate;
    private final SamplingStrategy samplingStrategy;

    @Override
    public void processRecord(IRecord record) {
        // accept() is called exactly once per record, in input order. The counting strategies
        // advance their counter on every call, so an extra or skipped call would shift which
        // records are taken.
        if (samplingStrategy.accept()) {
            delegate.processRecord(record);
        }
    }

    @Override
    public LinearProfilingResults createResults() {
        return delegate.createResults();
    }
}
