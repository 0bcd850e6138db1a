package com.garnolor.one.dppapi.proto.dpe.executor;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by JobResultResponse and its Builder, so callers can inspect either
 * without building.
 */
public interface JobResultResponseOrBuilder extends
MessageOrBuilder {

  /**
   * <code>string zipLink = 2;</code>
   * @return The zipLink.
   */
  String getZipLink();
  /**
   * <code>string zipLink = 2;</code>
   * @return The bytes for zipLink.
   */
  ByteString
      getZipLinkBytes();

  /**
   * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
   * @return Whether the resultLinks field is set.
   */
  boolean hasResultLinks();
  /**
   * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
   * @return The resultLinks.
   */
  JobResultLinks getResultLinks();
  /**
   * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
   */
  JobResultLinksOrBuilder getResultLinksOrBuilder();

  /**
   * Shows which oneof member is set; RESULTTYPE_NOT_SET when neither is.
   */
  JobResultResponse.ResultTypeCase getResultTypeCase();
}
