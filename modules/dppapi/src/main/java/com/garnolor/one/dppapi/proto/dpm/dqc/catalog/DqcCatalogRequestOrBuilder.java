package com.garnolor.one.dppapi.proto.dpm.dqc.catalog;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the request message and its builder; guid is a repeated string field,
 * so the list is empty, never null, when no guid is set.
 */
public interface DqcCatalogRequestOrBuilder extends
    MessageOrBuilder {

  /**
   * @return A list containing the guid.
   */
  java.util.List<String>
      getGuidList();
  /**
   * @return The count of guid.
   */
  int getGuidCount();
  /**
   * @param index The index of the element to return.
   * @return The guid at the given index.
   */
  String getGuid(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the guid at the given index.
   */
  com.google.protobuf.ByteString
      getGuidBytes(int index);
}
