package com.garnolor.one.dppapi.proto.dpm.executor.profiling;

import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the Attribute message and its builder, so callers can read either
 * without copying.
 */
public interface AttributeOrBuilder extends
        // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.profiling.Attribute)
        MessageOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    java.lang.String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
    getIdBytes();

    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    java.lang.String getName();
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
    getNameBytes();

    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.DataType type = 3;</code>
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.DataType type = 3;</code>
     * @return The type.
     */
    DataType getType();

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.ProfilingStatistics statistics = 4;</code>
     * @return A list containing the statistics.
     */
    java.util.List<ProfilingStatistics> getStatisticsList();
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.ProfilingStatistics statistics = 4;</code>
     * @return The count of statistics.
     */
    int getStatisticsCount();
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.ProfilingStatistics statistics = 4;</code>
     * @param index The index of the element to return.
     * @return The statistics at the given index.
     */
    ProfilingStatistics getStatistics(int index);
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.ProfilingStatistics statistics = 4;</code>
     * @return A list containing the enum numeric values on the wire for statistics.
     */
    java.util.List<java.lang.Integer>
    getStatisticsValueList();
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.ProfilingStatistics statistics = 4;</code>
     * @param index The index of the value to return.
     * @return The enum numeric value on the wire of statistics at the given index.
     */
    int getStatisticsValue(int index);

    /**
     * <code>int32 order = 5;</code>
     * @return The order.
     */
    int getOrder();

    /**
     * <code>.google.protobuf.Any data = 6;</code>
     * @return Whether the data field is set.
     */
    boolean hasData();
    /**
     * <code>.google.protobuf.Any data = 6;</code>
     * @return The data.
     */
    Any getData();
    /**
     * <code>.google.protobuf.Any data = 6;</code>
     */
    AnyOrBuilder getDataOrBuilder();
}
