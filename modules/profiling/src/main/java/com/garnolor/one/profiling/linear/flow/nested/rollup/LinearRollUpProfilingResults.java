package com.garnolor.one.profiling.linear.flow.nested.rollup;

import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;

import java.util.Map;

import lombok.Value;

/**
 * The results of every roll-up group, by roll-up value.
 */
@Value
public class LinearRollUpProfilingResults implements LinearProfilingResults {
    /**
     * When built by LinearRollUpProfiling, this map iterates in the order the groups first
     * appeared.
     */
    Map<LinearRollUpProfiling.RollUpKey, LinearProfilingResults> rollUpResults;
}
