/*
 * Feeds string values into a fingerprint computer and reports the computer's embedding name,
 * version and result vector.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.ai.fingerprints.FingerprintComputer;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.FingerprintResult;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class FingerprintProcessor implements SingleValueProcessor, ProcessorWithResult {

    private final FingerprintComputer computer;

    public void process(Object value) {

        // Null values are skipped; any other value must be a String, or the cast throws
        // ClassCastException.
        if (null == value)
            return;

        String valueString = (String) value;

        computer.processString(valueString, 1);
    }

    @Override
    public FingerprintResult createResult() {

        // The result vector is read when the result is created, so it reflects every value
        // processed up to this call.
        String type = computer.getEmbeddingType().getEmbeddingName();
        String version = computer.getEmbeddingVersion();
        double[] fingerprint = computer.getResultVector();

        return new FingerprintResult(type, version, fingerprint);
    }
}
