/*
 * Read-only view of a project result: a project id, as a string or as raw bytes, and an ordered
 * list of catalog-item results. The list can be read whole, one item by index, or as builder
 * views.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DqEvalProjectResultOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The projectId.
   */
  String getProjectId();

  /**
   * @return The bytes for projectId.
   */
  ByteString
      getProjectIdBytes();

  List<DqEvalCatalogItemResult>
      getResultsList();

  DqEvalCatalogItemResult getResults(int index);

  int getResultsCount();

  List<? extends DqEvalCatalogItemResultOrBuilder>
      getResultsOrBuilderList();

  DqEvalCatalogItemResultOrBuilder getResultsOrBuilder(
      int index);
}
