/*
 * Read-only view shared by a user metadata item and its builder, exposing name, value and comment,
 * each as a String or as a ByteString.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.lookup.create;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UserMetadataItemOrBuilder extends
    MessageOrBuilder {

  String getName();
  ByteString
      getNameBytes();

  String getValue();
  ByteString
      getValueBytes();

  String getComment();
  ByteString
      getCommentBytes();
}
