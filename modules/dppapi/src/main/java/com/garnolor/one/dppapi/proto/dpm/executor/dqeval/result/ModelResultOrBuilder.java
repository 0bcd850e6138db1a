/*
 * Read-only accessors for a protocol buffer model result, shared by the message and its builder.
 * It exposes a string id and three repeated fields: aggregate results, check results and filter
 * combinations.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ModelResultOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The id.
   */
  String getId();
  /**
   * @return The bytes for id.
   */
  ByteString
      getIdBytes();

  List<DqAggResult> 
      getAggResultsList();
  /**
   * Valid indexes run from zero to getAggResultsCount() minus one, and the same holds for the
   * other two indexed getters.
   */
  DqAggResult getAggResults(int index);
  int getAggResultsCount();
  /**
   * OrBuilder views let a caller read entries that may still be builders, without building them
   * first.
   */
  List<? extends DqAggResultOrBuilder> 
      getAggResultsOrBuilderList();
  DqAggResultOrBuilder getAggResultsOrBuilder(
      int index);

  List<DqCheckResult> 
      getRuleResultsList();
  DqCheckResult getRuleResults(int index);
  int getRuleResultsCount();
  List<? extends DqCheckResultOrBuilder> 
      getRuleResultsOrBuilderList();
  DqCheckResultOrBuilder getRuleResultsOrBuilder(
      int index);

  List<FilterCombination> 
      getFilterCombinationsList();
  FilterCombination getFilterCombinations(int index);
  int getFilterCombinationsCount();
  List<? extends FilterCombinationOrBuilder> 
      getFilterCombinationsOrBuilderList();
  FilterCombinationOrBuilder getFilterCombinationsOrBuilder(
      int index);
}
