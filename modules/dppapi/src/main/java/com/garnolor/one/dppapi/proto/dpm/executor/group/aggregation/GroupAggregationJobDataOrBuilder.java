package com.garnolor.one.dppapi.proto.dpm.executor.group.aggregation;

import com.garnolor.one.dppapi.proto.datasource.DatasourceContext;
import com.garnolor.one.dppapi.proto.datasource.DatasourceContextOrBuilder;
import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptions;
import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptionsOrBuilder;
import com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItem;
import com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItemOrBuilder;
import com.garnolor.one.dppapi.proto.executor.LaunchType;

/**
 * Read-only view shared by GroupAggregationJobData and its builder. Field number 2 is unused, so
 * ids jump from 1 to 3. Message getters return the default instance when a field is unset, which
 * is why hasCatalogItem, hasAggregation, hasDatasource and hasClusterOptions are needed to tell
 * "absent" apart from "empty". Scalar id has no has-method; unset reads as the empty string.
 * Repeated attributes and partitions read as empty lists, never null. getLaunchTypeValue exposes
 * the raw wire number, which matters when it holds a number unknown to this LaunchType version. In
 * that case getLaunchType yields UNRECOGNIZED instead of failing. Indexed getters throw when the
 * index is outside zero to count minus one.
 */
public interface GroupAggregationJobDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.profiling.GroupAggregationJobData)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Job ID - identifies profiling job that runs.
   * </pre>
   *
   * <code>string id = 1;</code>
   * @return The id.
   */
  String getId();
  /**
   * <pre>
   * Job ID - identifies profiling job that runs.
   * </pre>
   *
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  com.google.protobuf.ByteString
      getIdBytes();

  /**
   * <pre>
   * Full catalog item context.
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 3;</code>
   * @return Whether the catalogItem field is set.
   */
  boolean hasCatalogItem();
  /**
   * <pre>
   * Full catalog item context.
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 3;</code>
   * @return The catalogItem.
   */
  CatalogItem getCatalogItem();
  /**
   * <pre>
   * Full catalog item context.
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 3;</code>
   */
  CatalogItemOrBuilder getCatalogItemOrBuilder();

  /**
   * <pre>
   * List of profiled attributes.
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  java.util.List<Attribute>
      getAttributesList();
  /**
   * <pre>
   * List of profiled attributes.
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  Attribute getAttributes(int index);
  /**
   * <pre>
   * List of profiled attributes.
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  int getAttributesCount();
  /**
   * <pre>
   * List of profiled attributes.
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  java.util.List<? extends AttributeOrBuilder>
      getAttributesOrBuilderList();
  /**
   * <pre>
   * List of profiled attributes.
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  AttributeOrBuilder getAttributesOrBuilder(
      int index);

  /**
   * <code>.garnolor.dppapi.dpm.executor.profiling.GroupAggregation aggregation = 5;</code>
   * @return Whether the aggregation field is set.
   */
  boolean hasAggregation();
  /**
   * <code>.garnolor.dppapi.dpm.executor.profiling.GroupAggregation aggregation = 5;</code>
   * @return The aggregation.
   */
  GroupAggregation getAggregation();
  /**
   * <code>.garnolor.dppapi.dpm.executor.profiling.GroupAggregation aggregation = 5;</code>
   */
  GroupAggregationOrBuilder getAggregationOrBuilder();

  /**
   * <pre>
   * Partitions to profile.
   * </pre>
   *
   * <code>repeated string partitions = 6;</code>
   * @return A list containing the partitions.
   */
  java.util.List<String> getPartitionsList();
  /**
   * <pre>
   * Partitions to profile.
   * </pre>
   *
   * <code>repeated string partitions = 6;</code>
   * @return The count of partitions.
   */
  int getPartitionsCount();
  /**
   * <pre>
   * Partitions to profile.
   * </pre>
   *
   * <code>repeated string partitions = 6;</code>
   * @param index The index of the element to return.
   * @return The partitions at the given index.
   */
  String getPartitions(int index);
  /**
   * <pre>
   * Partitions to profile.
   * </pre>
   *
   * <code>repeated string partitions = 6;</code>
   * @param index The index of the value to return.
   * @return The bytes of the partitions at the given index.
   */
  com.google.protobuf.ByteString
      getPartitionsBytes(int index);

  /**
   * <code>.garnolor.dppapi.datasource.DatasourceContext datasource = 7;</code>
   * @return Whether the datasource field is set.
   */
  boolean hasDatasource();
  /**
   * <code>.garnolor.dppapi.datasource.DatasourceContext datasource = 7;</code>
   * @return The datasource.
   */
  DatasourceContext getDatasource();
  /**
   * <code>.garnolor.dppapi.datasource.DatasourceContext datasource = 7;</code>
   */
  DatasourceContextOrBuilder getDatasourceOrBuilder();

  /**
   * <code>.garnolor.dppapi.executor.LaunchType launchType = 8;</code>
   * @return The enum numeric value on the wire for launchType.
   */
  int getLaunchTypeValue();
  /**
   * <code>.garnolor.dppapi.executor.LaunchType launchType = 8;</code>
   * @return The launchType.
   */
  LaunchType getLaunchType();

  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
   * @return Whether the clusterOptions field is set.
   */
  boolean hasClusterOptions();
  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
   * @return The clusterOptions.
   */
  ClusterOptions getClusterOptions();
  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
   */
  ClusterOptionsOrBuilder getClusterOptionsOrBuilder();
}
