/*
 * Counts source values whose transformation produced a non-null result, and collects up to
 * invalidExamplesCount distinct source values that failed to transform.
 */
package com.garnolor.one.profiling.statistics.feature;

import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class ValidValuesExamples {

    private final int invalidExamplesCount;
    private long validCount;
    private long invalidCount;
    private long totalCount;
    private Set<Object> invalidExamples = new HashSet<>();

    public boolean add(Object sourceValue, Object transformedValue) {
        totalCount += 1;
        // Null sources raise totalCount but neither validCount nor invalidCount, so the total can
        // exceed valid plus invalid.
        if (sourceValue == null) {
            return false;
        }

        if (transformedValue != null) {
            validCount += 1;
            return true;
        }

        invalidCount += 1;
        if (invalidExamples.size() < invalidExamplesCount) {
            invalidExamples.add(sourceValue);
        }

        return false;
    }
}
