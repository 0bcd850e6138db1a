package com.garnolor.one.dppapi.proto.dpm.executor.lookup.create;

/**
 * Read-only view shared by the CreateLookupData message and its builder. For message fields, the
 * has method tells an unset field from one set to its default, while the get method returns the
 * default instance when unset.
 */
public interface CreateLookupDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.lookup.create.CreateLookupData)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.garnolor.dppapi.dpm.executor.lookup.create.LookupItem source = 1;</code>
   */
  boolean hasSource();
  /**
   * <code>.garnolor.dppapi.dpm.executor.lookup.create.LookupItem source = 1;</code>
   */
  com.garnolor.one.dppapi.proto.dpm.executor.lookup.create.LookupItem getSource();
  /**
   * <code>.garnolor.dppapi.dpm.executor.lookup.create.LookupItem source = 1;</code>
   */
  com.garnolor.one.dppapi.proto.dpm.executor.lookup.create.LookupItemOrBuilder getSourceOrBuilder();

  /**
   * <code>.garnolor.dppapi.executor.LaunchType launchType = 2;</code>
   * @return The enum numeric value on the wire for launchType.
   */
  int getLaunchTypeValue();
  /**
   * <code>.garnolor.dppapi.executor.LaunchType launchType = 2;</code>
   * @return The launchType.
   */
  com.garnolor.one.dppapi.proto.executor.LaunchType getLaunchType();

  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 3;</code>
   */
  boolean hasClusterOptions();
  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 3;</code>
   */
  com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptions getClusterOptions();
  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 3;</code>
   */
  com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptionsOrBuilder getClusterOptionsOrBuilder();
}
