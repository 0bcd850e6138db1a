/*
 * Builds, once at class load, the protobuf file descriptor for the DqEvalAttributeResult message
 * and its two map-entry nested types, and hands it out through getDescriptor. The static block
 * parses the serialized descriptor data against the descriptors of three dependency files. It then
 * looks up the message and its nested types by position and wraps each one in a FieldAccessorTable
 * that names its fields for reflective access. All the static fields are assigned only in that
 * block, so any read after class initialization sees finished values, and both
 * registerAllExtensions overloads leave the registry unchanged.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

public final class DqEvalAttributeResultOuterClass {

  /**
   * Private so the holder can't be instantiated; it carries only static state.
   */
  private DqEvalAttributeResultOuterClass() {
  }

  /**
   * The empty body never touches the registry, so any registry, even null, passes through without
   * effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes overload resolution pick the lite method above; without it this call would
    // bind to itself and recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Package-private so other classes in this package can reach it; it is assigned once, in the
   * static block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_descriptor;
  /**
   * Pairs each field in the message descriptor with accessor methods found by the names given in
   * the static block, which enables reflective get and set.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_DimensionAggregationsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_DimensionAggregationsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_TermAggregationsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_TermAggregationsEntry_fieldAccessorTable;

  /**
   * Java runs the static block before any caller gets here, so this returns the built descriptor;
   * if building throws, class initialization fails instead.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor split into concatenated literals and read as raw bytes, so changing a
    // single escape alters the schema or makes parsing fail.
    String[] descriptorData = {
      "\nFgarnolor/dppapi/dpm/executor/dqeval/res" +
      "ult/dqEvalAttributeResult.proto\022*garnolo" +
      "r.dppapi.dpm.executor.dqeval.result\0323gar" +
      "nolor/dppapi/dpm/executor/dqeval/dqEvalJ" +
      "ob.proto\032=garnolor/dppapi/dpm/executor/d" +
      "qeval/result/dqEvalResult.proto\032;garnolo" +
      "r/dppapi/dpm/executor/dqeval/drillThroug" +
      "hModel.proto\"\366\005\n\025DqEvalAttributeResult\022" +
      "\023\n\013attributeId\030\001 \001(\t\022{\n\025dimensionAggrega" +
      "tions\030\003 \003(\0132\\.garnolor.dppapi.dpm.execut" +
      "or.dqeval.result.DqEvalAttributeResult.D" +
      "imensionAggregationsEntry\022N\n\013ruleResults" +
      "\030\004 \003(\01329.garnolor.dppapi.dpm.executor.dq" +
      "eval.result.DqCheckResult\022q\n\020termAggrega" +
      "tions\030\005 \003(\0132W.garnolor.dppapi.dpm.execut" +
      "or.dqeval.result.DqEvalAttributeResult.T" +
      "ermAggregationsEntry\022S\n\022drillthroughResu" +
      "lt\030\006 \001(\01327.garnolor.dppapi.dpm.executor." +
      "dqeval.DrillthroughResult\022H\n\tpartition\030\007" +
      " \001(\01325.garnolor.dppapi.dpm.executor.dqev" +
      "al.PartitionWrapper\032u\n\032DimensionAggregat" +
      "ionsEntry\022\013\n\003key\030\001 \001(\t\022F\n\005value\030\002 \001(\01327." +
      "garnolor.dppapi.dpm.executor.dqeval.resu" +
      "lt.DqAggResult:\0028\001\032r\n\025TermAggregationsEn" +
      "try\022\013\n\003key\030\001 \001(\t\022H\n\005value\030\002 \001(\01329.garnolo" +
      "r.dppapi.dpm.executor.dqeval.result.Term" +
      "AggResult:\0028\001B<\n8com.garnolor.one.dppapi" +
      ".proto.dpm.executor.dqeval.resultP\001b\006pro" +
      "to3"
    };
    // Parses the data and resolves the types it imports against the three descriptors passed in;
    // calling their getDescriptor here initializes those holder classes first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
      new com.google.protobuf.Descriptors.FileDescriptor[] {
        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DqEvalJob.getDescriptor(),
        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalResultOuterClass.getDescriptor(),
        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillThroughModel.getDescriptor(),
      });
    // Positional lookup: index 0 is the first message declared in the data.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names run in field declaration order, not by field number: attributeId is 1 and
    // dimensionAggregations is 3, yet they sit side by side as the first two of six names.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_descriptor,
        new String[] { "AttributeId", "DimensionAggregations", "RuleResults", "TermAggregations", "DrillthroughResult", "Partition", });
    // Map fields are stored as nested entry messages; this is nested type 0, used for
    // dimensionAggregations.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_DimensionAggregationsEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_DimensionAggregationsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_DimensionAggregationsEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_TermAggregationsEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_descriptor.getNestedTypes().get(1);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_TermAggregationsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_TermAggregationsEntry_descriptor,
        new String[] { "Key", "Value", });
    // These calls repeat the dependency lookups after setup and discard the results; they only
    // make sure those classes are initialized.
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DqEvalJob.getDescriptor();
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalResultOuterClass.getDescriptor();
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillThroughModel.getDescriptor();
  }
}
