package com.garnolor.one.dppapi.proto.dataconnect.metastore;

import com.garnolor.one.dppapi.proto.dataconnect.PartitionInfo;
import com.garnolor.one.dppapi.proto.dataconnect.PartitionInfoOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the MetastoreTableData message and its builder. Its fields must stay in
 * step with the embedded descriptor in Metastore and with the accessor name list "DatabaseName"
 * through "Partitions", whose order follows field numbers 1 to 9; adding a field means changing
 * all three together. Unset strings read as empty, never null, so callers cannot tell a missing
 * location or owner from an empty one. partitions is repeated: an absent list reads as empty with
 * count 0, and getPartitions(index) requires 0 <= index < getPartitionsCount(). Each entry is a
 * PartitionInfo from the data-connect proto, which must be loaded first.
 */
public interface MetastoreTableDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dataconnect.metastore.MetastoreTableData)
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
   * <code>string tableType = 2;</code>
   * @return The tableType.
   */
  String getTableType();
  /**
   * <code>string tableType = 2;</code>
   * @return The bytes for tableType.
   */
  ByteString
      getTableTypeBytes();

  /**
   * <code>string comment = 3;</code>
   * @return The comment.
   */
  String getComment();
  /**
   * <code>string comment = 3;</code>
   * @return The bytes for comment.
   */
  ByteString
      getCommentBytes();

  /**
   * <code>string location = 4;</code>
   * @return The location.
   */
  String getLocation();
  /**
   * <code>string location = 4;</code>
   * @return The bytes for location.
   */
  ByteString
      getLocationBytes();

  /**
   * <code>string inputFileFormat = 5;</code>
   * @return The inputFileFormat.
   */
  String getInputFileFormat();
  /**
   * <code>string inputFileFormat = 5;</code>
   * @return The bytes for inputFileFormat.
   */
  ByteString
      getInputFileFormatBytes();

  /**
   * <code>string outputFileFormat = 6;</code>
   * @return The outputFileFormat.
   */
  String getOutputFileFormat();
  /**
   * <code>string outputFileFormat = 6;</code>
   * @return The bytes for outputFileFormat.
   */
  ByteString
      getOutputFileFormatBytes();

  /**
   * <code>string serdeLib = 7;</code>
   * @return The serdeLib.
   */
  String getSerdeLib();
  /**
   * <code>string serdeLib = 7;</code>
   * @return The bytes for serdeLib.
   */
  ByteString
      getSerdeLibBytes();

  /**
   * <code>string owner = 8;</code>
   * @return The owner.
   */
  String getOwner();
  /**
   * <code>string owner = 8;</code>
   * @return The bytes for owner.
   */
  ByteString
      getOwnerBytes();

  /**
   * <code>repeated .garnolor.dppapi.dataconnect.PartitionInfo partitions = 9;</code>
   */
  List<PartitionInfo>
      getPartitionsList();
  /**
   * <code>repeated .garnolor.dppapi.dataconnect.PartitionInfo partitions = 9;</code>
   */
  PartitionInfo getPartitions(int index);
  /**
   * <code>repeated .garnolor.dppapi.dataconnect.PartitionInfo partitions = 9;</code>
   */
  int getPartitionsCount();
  /**
   * <code>repeated .garnolor.dppapi.dataconnect.PartitionInfo partitions = 9;</code>
   */
  List<? extends PartitionInfoOrBuilder>
      getPartitionsOrBuilderList();
  /**
   * <code>repeated .garnolor.dppapi.dataconnect.PartitionInfo partitions = 9;</code>
   */
  PartitionInfoOrBuilder getPartitionsOrBuilder(
      int index);
}
