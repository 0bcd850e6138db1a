/*
 * Creates fingerprint processors that share one set of random vectors per profiling context. The
 * vectors are stored in the context under a fixed key on the first call and read back on later
 * calls. As a result, every processor created with the same context gets a computer built from the
 * same vectors.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.ai.fingerprints.FingerprintComputer;
import com.garnolor.ai.fingerprints.FingerprintComputerFactory;
import com.garnolor.ai.fingerprints.FingerprintComputerImpl;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class FingerprintFactory implements SingleValueProcessor.Factory {

    private static final String KEY = "FINGERPRINT_CONTEXT";

    @NonNull
    private LinearProfilingContext context;

    @Override
    public FingerprintProcessor createProcessor() {

        float[][] fingerprintVectors = (float[][]) context.get(KEY);
        if (null == fingerprintVectors) {
            //called only once
            fingerprintVectors = FingerprintComputerImpl.createRandomPlanes();
            context.put(KEY, fingerprintVectors);
        }

        FingerprintComputer computer = FingerprintComputerFactory.create(fingerprintVectors);
        return new FingerprintProcessor(computer);
    }
}
