package com.garnolor.one.dppapi.proto.dpm.executor.lookup.result;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only accessors shared by CreateLookupResponse and its Builder. Unset string fields read as
 * empty and unset numbers as 0, never null.
 */
public interface CreateLookupResponseOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * id of lookup
   * </pre>
   *
   * <code>string lookupId = 1;</code>
   */
  String getLookupId();
  /**
   * <pre>
   * id of lookup
   * </pre>
   *
   * <code>string lookupId = 1;</code>
   */
  ByteString
      getLookupIdBytes();

  /**
   * <pre>
   * full path of lookup
   * </pre>
   *
   * <code>string lookupPath = 2;</code>
   */
  String getLookupPath();
  /**
   * <pre>
   * full path of lookup
   * </pre>
   *
   * <code>string lookupPath = 2;</code>
   */
  ByteString
      getLookupPathBytes();

  /**
   * <pre>
   * Size of lookup (in elements)
   * </pre>
   *
   * <code>int32 size = 3;</code>
   */
  int getSize();

  /**
   * <pre>
   * created date of lookup in millis
   * </pre>
   *
   * <code>int64 created = 4;</code>
   */
  long getCreated();
}
