package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface DqCheckResultOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The ruleId.
   */
  String getRuleId();

  /**
   * @return The bytes for ruleId.
   */
  ByteString
      getRuleIdBytes();

  /**
   * @return The ruleInstanceId.
   */
  String getRuleInstanceId();

  /**
   * @return The bytes for ruleInstanceId.
   */
  ByteString
      getRuleInstanceIdBytes();

  /**
   * @return The dimension.
   */
  String getDimension();

  /**
   * @return The bytes for dimension.
   */
  ByteString
      getDimensionBytes();

  /**
   * Counts the entries of the results map; a key appears at most once, so this equals the number
   * of distinct keys.
   */
  int getResultsCount();

  /**
   * Throws NullPointerException on a null key, as protobuf map accessors do; an absent key gives
   * false.
   */
  boolean containsResults(
      String key);

  /**
   * Use {@link #getResultsMap()} instead.
   */
  @Deprecated
  Map<String, Long>
      getResults();

  /**
   * Returns an unmodifiable view; changes go through the builder, never through this map.
   */
  Map<String, Long>
      getResultsMap();

  /**
   * Returns defaultValue for an absent key, so 0 cannot be told apart from a stored 0 without
   * containsResults.
   */
  long getResultsOrDefault(
      String key,
      long defaultValue);

  /**
   * Throws IllegalArgumentException when the key is absent.
   */
  long getResultsOrThrow(
      String key);

  /**
   * @return The totalCount.
   */
  long getTotalCount();

  /**
   * Counts entries of the invalidityReasons map, keyed by string with long values.
   */
  int getInvalidityReasonsCount();

  boolean containsInvalidityReasons(
      String key);

  /**
   * Use {@link #getInvalidityReasonsMap()} instead.
   */
  @Deprecated
  Map<String, Long>
      getInvalidityReasons();

  Map<String, Long>
      getInvalidityReasonsMap();

  /**
   * Same contract as getResultsOrDefault, applied to the invalidityReasons map.
   */
  long getInvalidityReasonsOrDefault(
      String key,
      long defaultValue);

  long getInvalidityReasonsOrThrow(
      String key);

  /**
   * @return The componentRule.
   */
  boolean getComponentRule();
}
