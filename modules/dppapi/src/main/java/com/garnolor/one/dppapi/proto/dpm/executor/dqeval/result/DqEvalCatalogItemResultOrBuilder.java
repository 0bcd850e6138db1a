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
 * Read view shared by DqEvalCatalogItemResult and its builder; repeated getters need an index in
 * range.
 */
public interface DqEvalCatalogItemResultOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>string catalogItemId = 1;</code>
   *
   * @return The catalogItemId.
   */
  String getCatalogItemId();

  /**
   * <code>string catalogItemId = 1;</code>
   *
   * @return The bytes for catalogItemId.
   */
  ByteString
      getCatalogItemIdBytes();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqResults dqResults = 2;</code>
   */
  List<DqResults>
      getDqResultsList();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqResults dqResults = 2;</code>
   */
  DqResults getDqResults(int index);

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqResults dqResults = 2;</code>
   */
  int getDqResultsCount();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqResults dqResults = 2;</code>
   */
  List<? extends DqResultsOrBuilder>
      getDqResultsOrBuilderList();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqResults dqResults = 2;</code>
   */
  DqResultsOrBuilder getDqResultsOrBuilder(
      int index);

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 3;</code>
   */
  int getTermAggregationsCount();

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 3;</code>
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
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 3;</code>
   */
  Map<String, TermAggResult>
      getTermAggregationsMap();

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 3;</code>
   */

  TermAggResult getTermAggregationsOrDefault(
      String key,
      TermAggResult defaultValue);

  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 3;</code>
   */

  TermAggResult getTermAggregationsOrThrow(
      String key);

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 4;</code>
   *
   * @return Whether the drillthroughResult field is set.
   */
  boolean hasDrillthroughResult();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 4;</code>
   *
   * @return The drillthroughResult.
   */
  DrillthroughResult getDrillthroughResult();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 4;</code>
   */
  DrillthroughResultOrBuilder getDrillthroughResultOrBuilder();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.PostProcessingResult postProcessingResults = 5;</code>
   */
  List<PostProcessingResult>
      getPostProcessingResultsList();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.PostProcessingResult postProcessingResults = 5;</code>
   */
  PostProcessingResult getPostProcessingResults(int index);

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.PostProcessingResult postProcessingResults = 5;</code>
   */
  int getPostProcessingResultsCount();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.PostProcessingResult postProcessingResults = 5;</code>
   */
  List<? extends PostProcessingResultOrBuilder>
      getPostProcessingResultsOrBuilderList();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.PostProcessingResult postProcessingResults = 5;</code>
   */
  PostProcessingResultOrBuilder getPostProcessingResultsOrBuilder(
      int index);

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 6;</code>
   *
   * @return Whether the partition field is set.
   */
  boolean hasPartition();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 6;</code>
   *
   * @return The partition.
   */
  PartitionWrapper getPartition();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 6;</code>
   */
  PartitionWrapperOrBuilder getPartitionOrBuilder();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 7;</code>
   */
  List<FilterCombination>
      getFilterCombinationsList();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 7;</code>
   */
  FilterCombination getFilterCombinations(int index);

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 7;</code>
   */
  int getFilterCombinationsCount();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 7;</code>
   */
  List<? extends FilterCombinationOrBuilder>
      getFilterCombinationsOrBuilderList();

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 7;</code>
   */
  FilterCombinationOrBuilder getFilterCombinationsOrBuilder(
      int index);
}
