/*
 * Declares the read accessors that AiMatchingDataRequest and its builder share. It covers master
 * layer, name and sort column as strings plus their raw byte forms, and a repeated list of
 * MdcColumn entries.
 */
package com.garnolor.one.aicore.aimatching.proto;

public interface AiMatchingDataRequestOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  String getMasterLayer();

  com.google.protobuf.ByteString
      getMasterLayerBytes();

  String getName();

  com.google.protobuf.ByteString
      getNameBytes();

  java.util.List<MdcColumn> 
      getColumnsList();

  /**
   * The index must lie between 0 and getColumnsCount() minus one.
   */
  MdcColumn getColumns(int index);

  int getColumnsCount();

  java.util.List<? extends MdcColumnOrBuilder> 
      getColumnsOrBuilderList();

  MdcColumnOrBuilder getColumnsOrBuilder(
      int index);

  String getSortColumn();

  com.google.protobuf.ByteString
      getSortColumnBytes();
}
