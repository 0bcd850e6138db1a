package com.garnolor.one.dppapi.proto.dataconnect.metastore;

import com.garnolor.one.dppapi.proto.dataconnect.EDataType;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the MetastoreColumnData message and its builder, so code can take
 * either without building first. Field numbers in the tags below are the wire identity and must
 * not be reused or renumbered. Under proto3 an unset string reads as empty, an unset bool as false
 * and an unset int32 as 0, so 0 cannot tell an unset order or partitionOrder from a real zero.
 * getDataTypeValue keeps the raw wire number even when getDataType cannot map it to a known
 * EDataType constant.
 */
public interface MetastoreColumnDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dataconnect.metastore.MetastoreColumnData)
    MessageOrBuilder {

  /**
   * <code>string databaseName = 1;</code>
   * @return The databaseName.
   */
  String getDatabaseName();
  /**
   * <code>string databaseName = 1;</code>
   * @return The bytes for databaseName.
   */
  ByteString
      getDatabaseNameBytes();

  /**
   * <code>string tableName = 2;</code>
   * @return The tableName.
   */
  String getTableName();
  /**
   * <code>string tableName = 2;</code>
   * @return The bytes for tableName.
   */
  ByteString
      getTableNameBytes();

  /**
   * <code>string columnType = 3;</code>
   * @return The columnType.
   */
  String getColumnType();
  /**
   * <code>string columnType = 3;</code>
   * @return The bytes for columnType.
   */
  ByteString
      getColumnTypeBytes();

  /**
   * <code>.garnolor.dppapi.dataconnect.EDataType dataType = 4;</code>
   * @return The enum numeric value on the wire for dataType.
   */
  int getDataTypeValue();
  /**
   * <code>.garnolor.dppapi.dataconnect.EDataType dataType = 4;</code>
   * @return The dataType.
   */
  EDataType getDataType();

  /**
   * <code>string comment = 5;</code>
   * @return The comment.
   */
  String getComment();
  /**
   * <code>string comment = 5;</code>
   * @return The bytes for comment.
   */
  ByteString
      getCommentBytes();

  /**
   * <code>bool partition = 6;</code>
   * @return The partition.
   */
  boolean getPartition();

  /**
   * <code>int32 order = 7;</code>
   * @return The order.
   */
  int getOrder();

  /**
   * <code>int32 partitionOrder = 8;</code>
   * @return The partitionOrder.
   */
  int getPartitionOrder();
}
