package com.garnolor.one.aicore.aimatching.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view implemented by both the message and its Builder, so code can read either without
 * building first. getMatchingId never returns null, and getRestartType returns UNRECOGNIZED for
 * numbers it does not know.
 */
public interface RestartMatchingRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.aicore.ai_matching.RestartMatchingRequest)
    MessageOrBuilder {

  /**
   * <pre>
   * ID of matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
   */
  boolean hasMatchingId();
  /**
   * <pre>
   * ID of matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
   */
  MatchingId getMatchingId();
  /**
   * <pre>
   * ID of matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
   */
  MatchingIdOrBuilder getMatchingIdOrBuilder();

  /**
   * <pre>
   * Specific way how to restart matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.RestartType restart_type = 2;</code>
   */
  int getRestartTypeValue();
  /**
   * <pre>
   * Specific way how to restart matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.RestartType restart_type = 2;</code>
   */
  RestartType getRestartType();
}
