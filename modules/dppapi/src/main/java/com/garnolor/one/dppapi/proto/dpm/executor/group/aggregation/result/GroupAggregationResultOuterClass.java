package com.garnolor.one.dppapi.proto.dpm.executor.group.aggregation.result;

public final class GroupAggregationResultOuterClass {
  private GroupAggregationResultOuterClass() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_GroupAggregationResult_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_garnolor_dppapi_dpm_executor_profiling_result_GroupAggregationResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationHead_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationHead_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationData_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationData_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

  static {
    java.lang.String[] descriptorData = {
      "\n"
          + "Kgarnolor/dppapi/dpm/executor/group/aggregation/groupAggregationResult.proto\u0012-garnolor.dppapi.dpm.executor.profiling.result\"\u00B6\u0001\n"
          + "\u0016GroupAggregationResult\u0012L\n"
          + "\u0004head\u0018\u0001 \u0001(\u000B2>.garnolor.dppapi.dpm.executor.profiling.result.AggregationHead\u0012N\n"
          + "\u0006values\u0018\u0002 \u0003(\u000B2>.garnolor.dppapi.dpm.executor.profiling.result.AggregationData\"@\n"
          + "\u000FAggregationHead\u0012\u0013\n"
          + "\u000BgroupByName\u0018\u0001 \u0001(\t\u0012\u0018\n"
          + "\u0010aggregationNames\u0018\u0002 \u0003(\t\"A\n"
          + "\u000FAggregationData\u0012\u0014\n"
          + "\fgroupByValue\u0018\u0001 \u0001(\t\u0012\u0018\n"
          + "\u0010aggregatedValues\u0018\u0002 \u0003(\u0001BG\n"
          + "Ccom.garnolor.one.dppapi.proto.dpm.executor.group.aggregation.resultP\u0001b\u0006proto3"
    };
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {});
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_GroupAggregationResult_descriptor =
        getDescriptor().getMessageTypes().get(0);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_GroupAggregationResult_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_garnolor_dppapi_dpm_executor_profiling_result_GroupAggregationResult_descriptor,
            new java.lang.String[] {
              "Head", "Values",
            });
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationHead_descriptor =
        getDescriptor().getMessageTypes().get(1);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationHead_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationHead_descriptor,
            new java.lang.String[] {
              "GroupByName", "AggregationNames",
            });
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationData_descriptor =
        getDescriptor().getMessageTypes().get(2);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationData_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_garnolor_dppapi_dpm_executor_profiling_result_AggregationData_descriptor,
            new java.lang.String[] {
              "GroupByValue", "AggregatedValues",
            });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
