/*
 * Builds the protobuf file descriptor for one message type when the class loads and keeps it in a
 * static field, so reflective protobuf code can find that message and read its two fields. A
 * static initializer parses the embedded descriptor data against the descriptors of three
 * dependency files. It then takes the first message type from the result and builds a field
 * accessor table that names ProjectId and Results. getDescriptor returns that shared descriptor.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

public final class DqEvalProjectResultOuterClass {
  private DqEvalProjectResultOuterClass() {}
  /**
   * No extensions are registered here, so both overloads leave the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast routes the call to the lite overload; without it, overload resolution would pick
    // this method again and recurse endlessly.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalProjectResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalProjectResult_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\nDgarnolor/dppapi/dpm/executor/dqeval/res" +
      "ult/dqEvalProjectResult.proto\022*garnolor" +
      ".dppapi.dpm.executor.dqeval.result\032=garnolo" +
      "r/dppapi/dpm/executor/dqeval/result/dqEval" +
      "Result.proto\032Fgarnolor/dppapi/dpm/executo" +
      "r/dqeval/result/dqEvalAttributeResult.pro" +
      "to\032Hgarnolor/dppapi/dpm/executor/dqeval/r" +
      "esult/dqEvalCatalogItemResult.proto\"~\n\023Dq" +
      "EvalProjectResult\022\021\n\tprojectId\030\001 \001(\t\022T\n\007" +
      "results\030\002 \003(\0132C.garnolor.dppapi.dpm.exec" +
      "utor.dqeval.result.DqEvalCatalogItemResu" +
      "ltB<\n8com.garnolor.one.dppapi.proto.dpm." +
      "executor.dqeval.resultP\001b\006proto3"
    };
    // The dependency descriptors are resolved first because the embedded data refers to message
    // types that they define.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalResultOuterClass.getDescriptor(),
          com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOuterClass.getDescriptor(),
          com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalCatalogItemResultOuterClass.getDescriptor(),
        });
    // Index 0 selects the message type whose accessor table is built next.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalProjectResult_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name, such as ProjectId, is matched by reflection to accessors like getProjectId on the
    // message class, in field order.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalProjectResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalProjectResult_descriptor,
        new String[] { "ProjectId", "Results", });
    // These calls make sure that each dependency class has finished its own static initialization.
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalResultOuterClass.getDescriptor();
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOuterClass.getDescriptor();
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalCatalogItemResultOuterClass.getDescriptor();
  }


  // @@protoc_insertion_point(outer_class_scope)
}
