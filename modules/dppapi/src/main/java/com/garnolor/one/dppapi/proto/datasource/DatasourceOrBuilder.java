package com.garnolor.one.dppapi.proto.datasource;

import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the Datasource message and its builder, so callers can read either
 * without building first.
 */
public interface DatasourceOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>string type = 1;</code>
   */
  String getType();
  /**
   * <code>string type = 1;</code>
   */
  ByteString
      getTypeBytes();

  /**
   * <code>.google.protobuf.Any data = 2;</code>
   */
  boolean hasData();
  /**
   * <code>.google.protobuf.Any data = 2;</code>
   */
  Any getData();
  /**
   * <code>.google.protobuf.Any data = 2;</code>
   */
  AnyOrBuilder getDataOrBuilder();
}
