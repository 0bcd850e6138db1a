package com.garnolor.one.dppapi.proto.dpe.executor.dqm;

/**
 * Read access shared by DqmJobData and its builder. Field number 4 is reserved, so inputData uses
 * 7 while launchType and fileSystemMapping keep 5 and 6.
 */
public interface DqmJobDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpe.executor.dqm.DqmJobData)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string dqdConfigPath = 1;</code>
   */
  java.lang.String getDqdConfigPath();
  /**
   * <code>string dqdConfigPath = 1;</code>
   */
  com.google.protobuf.ByteString
      getDqdConfigPathBytes();

  /**
   * <code>string runtimeConfigPath = 2;</code>
   */
  java.lang.String getRuntimeConfigPath();
  /**
   * <code>string runtimeConfigPath = 2;</code>
   */
  com.google.protobuf.ByteString
      getRuntimeConfigPathBytes();

  /**
   * <code>string system = 3;</code>
   */
  java.lang.String getSystem();
  /**
   * <code>string system = 3;</code>
   */
  com.google.protobuf.ByteString
      getSystemBytes();

  /**
   * <code>map&lt;string, .garnolor.dppapi.executor.DataOrLink&gt; inputData = 7;</code>
   */
  int getInputDataCount();
  /**
   * <code>map&lt;string, .garnolor.dppapi.executor.DataOrLink&gt; inputData = 7;</code>
   */
  boolean containsInputData(
      java.lang.String key);
  /**
   * Use {@link #getInputDataMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.executor.DataOrLink>
  getInputData();
  /**
   * <code>map&lt;string, .garnolor.dppapi.executor.DataOrLink&gt; inputData = 7;</code>
   */
  java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.executor.DataOrLink>
  getInputDataMap();
  /**
   * <code>map&lt;string, .garnolor.dppapi.executor.DataOrLink&gt; inputData = 7;</code>
   */

  com.garnolor.one.dppapi.proto.executor.DataOrLink getInputDataOrDefault(
      java.lang.String key,
      com.garnolor.one.dppapi.proto.executor.DataOrLink defaultValue);
  /**
   * <code>map&lt;string, .garnolor.dppapi.executor.DataOrLink&gt; inputData = 7;</code>
   */

  com.garnolor.one.dppapi.proto.executor.DataOrLink getInputDataOrThrow(
      java.lang.String key);

  /**
   * <code>.garnolor.dppapi.executor.LaunchType launchType = 5;</code>
   */
  int getLaunchTypeValue();
  /**
   * <code>.garnolor.dppapi.executor.LaunchType launchType = 5;</code>
   */
  com.garnolor.one.dppapi.proto.executor.LaunchType getLaunchType();

  /**
   * <code>.garnolor.dppapi.executor.FSMapping fileSystemMapping = 6;</code>
   */
  boolean hasFileSystemMapping();
  /**
   * <code>.garnolor.dppapi.executor.FSMapping fileSystemMapping = 6;</code>
   */
  com.garnolor.one.dppapi.proto.executor.FSMapping getFileSystemMapping();
  /**
   * <code>.garnolor.dppapi.executor.FSMapping fileSystemMapping = 6;</code>
   */
  com.garnolor.one.dppapi.proto.executor.FSMappingOrBuilder getFileSystemMappingOrBuilder();

  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 8;</code>
   */
  boolean hasClusterOptions();
  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 8;</code>
   */
  com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptions getClusterOptions();
  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 8;</code>
   */
  com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptionsOrBuilder getClusterOptionsOrBuilder();
}
