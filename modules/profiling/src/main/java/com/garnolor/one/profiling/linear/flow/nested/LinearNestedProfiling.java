/*
 * Combines two optional profilings so that each record reaches both and their results come back
 * together. processValues passes the same source record and transformed values to the root
 * profiling first, then to the nested one, skipping either when null. createResults asks each
 * non-null profiling for its results and packs both into a LinearNestedProfilingResults.
 */
package com.garnolor.one.profiling.linear.flow.nested;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.flow.LinearProfiling;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Nested profiling implementation.
 * <p>
 * Either root or nested (or both) profilings can be null.
 */
@RequiredArgsConstructor
public class LinearNestedProfiling implements LinearProfiling {

    @Getter
    private final LinearProfiling rootProfiling;
    @Getter
    private final LinearProfiling nestedProfiling;

    /**
     * Processes values transformed by preprocessors
     *
     * @param source            Original record
     * @param transformedValues Values transformed by preprocessors
     */
    @Override
    public void processValues(IRecord source, List<Object> transformedValues) {
        if (rootProfiling != null) {
            rootProfiling.processValues(source, transformedValues);
        }

        if (nestedProfiling != null) {
            nestedProfiling.processValues(source, transformedValues);
        }
    }

    @Override
    public LinearNestedProfilingResults createResults() {
        // A missing profiling leaves null in its result slot, not an empty result, so readers of
        // the results must check each slot.
        LinearProfilingResults rootResults = null;
        if (rootProfiling != null) {
            rootResults = rootProfiling.createResults();
        }

        LinearProfilingResults nestedResults = null;
        if (nestedProfiling != null) {
            nestedResults = nestedProfiling.createResults();
        }

        return new LinearNestedProfilingResults(rootResults, nestedResults);
    }
}
