package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read accessors for DqAggResult and its builder. Its field 2 holds dimension, and there is no
 * rule-count accessor.
 */
public  interface DqAggResultOrBuilder extends
        // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult)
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
     * <code>string dimension = 2;</code>
     * @return The dimension.
     */
    String getDimension();
    /**
     * <code>string dimension = 2;</code>
     * @return The bytes for dimension.
     */
    ByteString
    getDimensionBytes();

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
}
