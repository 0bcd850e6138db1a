package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillthroughResult;
import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillthroughResultOrBuilder;
import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.PartitionWrapper;
import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.PartitionWrapperOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

/**
 * Read view shared by the DqEvalAttributeResult message and its builder; field 2 is not used, so
 * numbering jumps from 1 to 3.
 */
public interface DqEvalAttributeResultOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>string attributeId = 1;</code>
   *
   * @return The attributeId.
   */
  String getAttributeId();

  /**
   * <code>string attributeId = 1;</code>
   *
   * @return The bytes for attributeId.
   */
  ByteString
      getAttributeIdBytes();

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
   */
  int getDimensionAggregationsCount();

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
   */
  boolean containsDimensionAggregations(
      String key);

  /**
   * Use {@link #getDimensionAggregationsMap()} instead.
   */
  @Deprecated
  Map<String, DqAggResult>
      getDimensionAggregations();

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
   */
  Map<String, DqAggResult>
      getDimensionAggregationsMap();

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
   */

  DqAggResult getDimensionAggregationsOrDefault(
      String key,
      DqAggResult defaultValue);

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
   */

  DqAggResult getDimensionAggregationsOrThrow(
      String key);

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  List<DqCheckResult>
      getRuleResultsList();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  DqCheckResult getRuleResults(int index);

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  int getRuleResultsCount();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  List<? extends DqCheckResultOrBuilder>
      getRuleResultsOrBuilderList();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  DqCheckResultOrBuilder getRuleResultsOrBuilder(
      int index);

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
   */
  int getTermAggregationsCount();

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
   */
  boolean containsTermAggregations(
      String key);

  /**
   * Use {@link #getTermAggregationsMap()} instead.
   */
  @Deprecated
  Map<String, TermAggResult>
      getTermAggregations();

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
   */
  Map<String, TermAggResult>
      getTermAggregationsMap();

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
   */

  TermAggResult getTermAggregationsOrDefault(
      String key,
      TermAggResult defaultValue);

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
   */

  TermAggResult getTermAggregationsOrThrow(
      String key);

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
   *
   * @return Whether the drillthroughResult field is set.
   */
  boolean hasDrillthroughResult();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
   *
   * @return The drillthroughResult.
   */
  DrillthroughResult getDrillthroughResult();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
   */
  DrillthroughResultOrBuilder getDrillthroughResultOrBuilder();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
   *
   * @return Whether the partition field is set.
   */
  boolean hasPartition();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
   *
   * @return The partition.
   */
  PartitionWrapper getPartition();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
   */
  PartitionWrapperOrBuilder getPartitionOrBuilder();
}
