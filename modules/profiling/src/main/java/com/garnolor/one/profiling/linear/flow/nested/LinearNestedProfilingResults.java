/*
 * Immutable pair of root and nested profiling results, either of which may be null.
 */
package com.garnolor.one.profiling.linear.flow.nested;

import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;

import lombok.Value;

@Value
public class LinearNestedProfilingResults implements LinearProfilingResults {
    LinearProfilingResults rootResults;
    LinearProfilingResults nestedResults;
}
