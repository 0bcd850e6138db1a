package com.garnolor.one.dppapi.proto.dpm.executor.group.aggregation;

/**
 * Read-only view shared by GroupAggregation and its builder. aggregations is repeated and reads as
 * an empty list when none are set. groupBy is a single optional message, so use hasGroupBy to tell
 * an unset grouping from a default AttributeWithExpression. getGroupBy never returns null. Both
 * fields use the same AttributeWithExpression type, each pairing an Attribute with an expression
 * string.
 */
public interface GroupAggregationOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.profiling.GroupAggregation)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.AttributeWithExpression aggregations = 1;</code>
   */
  java.util.List<AttributeWithExpression>
      getAggregationsList();
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.AttributeWithExpression aggregations = 1;</code>
   */
  AttributeWithExpression getAggregations(int index);
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.AttributeWithExpression aggregations = 1;</code>
   */
  int getAggregationsCount();
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.AttributeWithExpression aggregations = 1;</code>
   */
  java.util.List<? extends AttributeWithExpressionOrBuilder>
      getAggregationsOrBuilderList();
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.AttributeWithExpression aggregations = 1;</code>
   */
  AttributeWithExpressionOrBuilder getAggregationsOrBuilder(
      int index);

  /**
   * <code>.garnolor.dppapi.dpm.executor.profiling.AttributeWithExpression groupBy = 2;</code>
   * @return Whether the groupBy field is set.
   */
  boolean hasGroupBy();
  /**
   * <code>.garnolor.dppapi.dpm.executor.profiling.AttributeWithExpression groupBy = 2;</code>
   * @return The groupBy.
   */
  AttributeWithExpression getGroupBy();
  /**
   * <code>.garnolor.dppapi.dpm.executor.profiling.AttributeWithExpression groupBy = 2;</code>
   */
  AttributeWithExpressionOrBuilder getGroupByOrBuilder();
}
