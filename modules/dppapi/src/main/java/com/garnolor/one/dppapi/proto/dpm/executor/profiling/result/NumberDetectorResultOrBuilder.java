package com.garnolor.one.dppapi.proto.dpm.executor.profiling.result;

/**
 * Read access shared by the message and its builder, so code can take either without building
 * first.
 */
public interface NumberDetectorResultOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int64 validCount = 1;</code>
   * @return The validCount.
   */
  long getValidCount();

  /**
   * <code>int64 invalidCount = 2;</code>
   * @return The invalidCount.
   */
  long getInvalidCount();

  /**
   * <code>int64 totalCount = 3;</code>
   * @return The totalCount.
   */
  long getTotalCount();

  /**
   * <code>repeated string invalidExamples = 4;</code>
   * @return A list containing the invalidExamples.
   */
  java.util.List<String>
      getInvalidExamplesList();
  /**
   * <code>repeated string invalidExamples = 4;</code>
   * @return The count of invalidExamples.
   */
  int getInvalidExamplesCount();
  /**
   * <code>repeated string invalidExamples = 4;</code>
   * @param index The index of the element to return.
   * @return The invalidExamples at the given index.
   */
  String getInvalidExamples(int index);
  /**
   * <code>repeated string invalidExamples = 4;</code>
   * @param index The index of the value to return.
   * @return The bytes of the invalidExamples at the given index.
   */
  com.google.protobuf.ByteString
      getInvalidExamplesBytes(int index);

  /**
   * <code>bool floatFound = 5;</code>
   * @return The floatFound.
   */
  boolean getFloatFound();

  /**
   * <code>bool int64Found = 6;</code>
   * @return The int64Found.
   */
  boolean getInt64Found();
}
