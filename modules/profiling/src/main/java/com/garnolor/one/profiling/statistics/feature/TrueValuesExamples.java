/*
 * Tallies how many transformed values equal Boolean true for a stream of source/transformed pairs,
 * and keeps a bounded set of source values whose result was not true.
 */
package com.garnolor.one.profiling.statistics.feature;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class TrueValuesExamples {

    private final int invalidExamplesCount;
    private final boolean considerNulls;
    private long validCount;
    private long invalidCount;
    private long totalCount;
    private Set<Object> invalidExamples = new HashSet<>();

    public boolean add(Object sourceValue, Object transformedValue) {
        // With considerNulls false, a null source is skipped entirely. Otherwise it is counted, as
        // invalid unless its transformed value is true, but it is never stored as an example.
        if (!considerNulls && sourceValue == null) {
            return false;
        }

        totalCount++;
        if (Objects.equals(transformedValue, true)) {
            validCount++;
            return true;
        } else {
            invalidCount++;
            if (sourceValue == null) {
                return false;
            }

            // The HashSet drops duplicates, so repeated failing values take one slot and the set
            // may hold fewer than invalidExamplesCount entries.
            if (invalidExamples.size() < invalidExamplesCount) {
                invalidExamples.add(sourceValue);
            }

            return false;
        }
    }
}
