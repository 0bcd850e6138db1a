package com.garnolor.one.dppapi.proto.dpe.dqcsupport;

import com.garnolor.one.dppapi.proto.dataconnect.PartitionInfo;
import com.garnolor.one.dppapi.proto.dataconnect.PartitionInfoOrBuilder;
import com.garnolor.one.dppapi.proto.datasource.Datasource;
import com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by QueryRequest and its builder, so code can read either one without building
 * first.
 */
public interface QueryRequestOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The enum numeric value on the wire for queryType.
   */
  int getQueryTypeValue();
  /**
   * @return The queryType.
   */
  QueryType getQueryType();

  /**
   * @return A list containing the originPath.
   */
  java.util.List<String>
      getOriginPathList();
  /**
   * @return The count of originPath.
   */
  int getOriginPathCount();
  /**
   * @param index The index of the element to return.
   * @return The originPath at the given index.
   */
  String getOriginPath(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the originPath at the given index.
   */
  com.google.protobuf.ByteString
      getOriginPathBytes(int index);

  /**
   * @return A list containing the columnNames.
   */
  java.util.List<String>
      getColumnNamesList();
  /**
   * @return The count of columnNames.
   */
  int getColumnNamesCount();
  /**
   * @param index The index of the element to return.
   * @return The columnNames at the given index.
   */
  String getColumnNames(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the columnNames at the given index.
   */
  com.google.protobuf.ByteString
      getColumnNamesBytes(int index);

  /**
   * @return Whether the dataSource field is set.
   */
  boolean hasDataSource();
  /**
   * @return The dataSource.
   */
  Datasource getDataSource();

  /**
   * Reads the dataSource without forcing a build; on a builder it may return the nested builder in
   * place.
   */
  DatasourceOrBuilder getDataSourceOrBuilder();

  /**
   * @return The limitCount.
   */
  long getLimitCount();

  /**
   * @return The limitPercentage.
   */
  double getLimitPercentage();

  /**
   * @return Whether the partition field is set.
   */
  boolean hasPartition();
  /**
   * @return The partition.
   */
  PartitionInfo getPartition();

  /**
   * Like getDataSourceOrBuilder, for the partition message.
   */
  PartitionInfoOrBuilder getPartitionOrBuilder();
}
