package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read accessors shared by AggResult and its Builder, so code can read either form without
 * building.
 */
public  interface AggResultOrBuilder extends
        // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.dqeval.result.AggResult)
        MessageOrBuilder {

    /**
     * <code>string aggId = 1;</code>
     * @return The aggId.
     */
    String getAggId();
    /**
     * <code>string aggId = 1;</code>
     * @return The bytes for aggId.
     */
    ByteString
    getAggIdBytes();

    /**
     * <code>map&lt;string, int64&gt; results = 3;</code>
     */
    int getResultsCount();
    /**
     * <code>map&lt;string, int64&gt; results = 3;</code>
     */
    boolean containsResults(
            String key);
    /**
     * Use {@link #getResultsMap()} instead.
     */
    @Deprecated
    Map<String, Long>
    getResults();
    /**
     * <code>map&lt;string, int64&gt; results = 3;</code>
     */
    Map<String, Long>
    getResultsMap();
    /**
     * <code>map&lt;string, int64&gt; results = 3;</code>
     */

    long getResultsOrDefault(
            String key,
            long defaultValue);
    /**
     * <code>map&lt;string, int64&gt; results = 3;</code>
     */

    long getResultsOrThrow(
            String key);

    /**
     * <code>int64 total_count = 4;</code>
     * @return The totalCount.
     */
    long getTotalCount();

    /**
     * <code>int32 rule_count = 5;</code>
     * @return The ruleCount.
     */
    int getRuleCount();
}
