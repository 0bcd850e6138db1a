/*
 * Builds, on class load, the protobuf file descriptor for two top-level messages,
 * DqEvalCatalogItemResult and DqResults, and their map-entry nested types. The serialized data is
 * parsed against four dependency descriptors. Because one of them belongs to
 * DqEvalAttributeResultOuterClass, loading this class also initializes that holder, and its
 * descriptor has to build successfully first. After parsing, each message or nested type is
 * fetched by index and paired with a FieldAccessorTable. The resulting package-private static
 * fields are assigned only here and read by index order, so they depend on the declaration order
 * in the data.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

public final class DqEvalCatalogItemResultOuterClass {

  /**
   * Only static members are used, so instances are blocked.
   */
  private DqEvalCatalogItemResultOuterClass() {
  }

  /**
   * Has an empty body, so it adds nothing to the registry and accepts any argument, null included.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Widening to the lite type routes the call to the empty overload; left uncast it would call
    // this method again without end.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Descriptor of message type 0, assigned in the static block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_descriptor;
  /**
   * Accessor table for the catalog-item message, resolving its seven fields to accessor methods by
   * name.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_fieldAccessorTable;
  /**
   * Entry type behind the termAggregations map, read from the parent descriptor's nested types.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_TermAggregationsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_TermAggregationsEntry_fieldAccessorTable;
  /**
   * DqResults is the second top-level message, so its descriptor is fetched at index 1 and not 0.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_fieldAccessorTable;
  /**
   * DqResults carries its own dimension-map entry type, separate from the one in the attribute
   * file.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_DimensionAggregationsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_DimensionAggregationsEntry_fieldAccessorTable;

  /**
   * Returns the descriptor assigned in the static block below; if that block throws, class
   * initialization fails and callers get an error, not null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Encoded descriptor in concatenated pieces; the parser reads it byte for byte, so a changed
    // escape breaks parsing or shifts the schema.
    String[] descriptorData = {
      "\nHgarnolor/dppapi/dpm/executor/dqeval/res" +
      "ult/dqEvalCatalogItemResult.proto\022*garnolo" +
      "r.dppapi.dpm.executor.dqeval.result\0323gar" +
      "nolor/dppapi/dpm/executor/dqeval/dqEvalJ" +
      "ob.proto\032=garnolor/dppapi/dpm/executor/d" +
      "qeval/result/dqEvalResult.proto\032Fgarnolor" +
      "/dppapi/dpm/executor/dqeval/result/dqEval" +
      "AttributeResult.proto\032;garnolor/dppapi/d" +
      "pm/executor/dqeval/drillThroughModel.prot" +
      "o\"\276\005\n\027DqEvalCatalogItemResult\022\025\n\rcatalog" +
      "ItemId\030\001 \001(\t\022H\n\tdqResults\030\002 \003(\01325.garnolo" +
      "r.dppapi.dpm.executor.dqeval.result.DqRe" +
      "sults\022s\n\020termAggregations\030\003 \003(\0132Y.garnolo" +
      "r.dppapi.dpm.executor.dqeval.result.DqEva" +
      "lCatalogItemResult.TermAggregationsEntry" +
      "\022S\n\022drillthroughResult\030\004 \001(\01327.garnolor." +
      "dppapi.dpm.executor.dqeval.DrillthroughR" +
      "esult\022_\n\025postProcessingResults\030\005 \003(\0132@.g" +
      "arnolor.dppapi.dpm.executor.dqeval.resul" +
      "t.PostProcessingResult\022H\n\tpartition\030\006 \001(" +
      "\01325.garnolor.dppapi.dpm.executor.dqeval." +
      "PartitionWrapper\022Y\n\022filterCombinations\030\007" +
      " \003(\0132=.garnolor.dppapi.dpm.executor.dqev" +
      "al.result.FilterCombination\032r\n\025TermAggre" +
      "gationsEntry\022\013\n\003key\030\001 \001(\t\022H\n\005value\030\002 \001(\013" +
      "29.garnolor.dppapi.dpm.executor.dqeval.r" +
      "esult.TermAggResult:\0028\001\"\200\004\n\tDqResults\022\021\n" +
      "\tdimCombId\030\001 \001(\003\022o\n\025dimensionAggregation" +
      "s\030\002 \003(\0132P.garnolor.dppapi.dpm.executor.d" +
      "qeval.result.DqResults.DimensionAggregat" +
      "ionsEntry\022[\n\020attributeResults\030\003 \003(\0132A.ga" +
      "rnolor.dppapi.dpm.executor.dqeval.result" +
      ".DqEvalAttributeResult\022N\n\013ruleResults\030\004 " +
      "\003(\01329.garnolor.dppapi.dpm.executor.dqeva" +
      "l.result.DqCheckResult\022K\n\014aggregations\030\005" +
      " \003(\01325.garnolor.dppapi.dpm.executor.dqev" +
      "al.result.AggResult\032u\n\032DimensionAggregat" +
      "ionsEntry\022\013\n\003key\030\001 \001(\t\022F\n\005value\030\002 \001(\01327." +
      "garnolor.dppapi.dpm.executor.dqeval.resu" +
      "lt.DqAggResult:\0028\001B<\n8com.garnolor.one.dp" +
      "papi.proto.dpm.executor.dqeval.resultP\001b\006" +
      "proto3"
    };
    // Parsing needs the descriptors of every imported file. The array lists four, and evaluating
    // it triggers initialization of each holder class, the attribute-result holder included.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
      new com.google.protobuf.Descriptors.FileDescriptor[] {
        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DqEvalJob.getDescriptor(),
        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalResultOuterClass.getDescriptor(),
        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOuterClass.getDescriptor(),
        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillThroughModel.getDescriptor(),
      });
    // Index 0 is the first message declared in the data.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Seven names, one per field. Here the order and the field numbers line up, so
    // PostProcessingResults, the fifth name, matches postProcessingResults = 5 in the catalog-item
    // interface.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_descriptor,
        new String[] { "CatalogItemId", "DqResults", "TermAggregations", "DrillthroughResult", "PostProcessingResults", "Partition", "FilterCombinations", });
    // Nested type 0 of the catalog-item message; each entry has a Key and a Value.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_TermAggregationsEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_TermAggregationsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_TermAggregationsEntry_descriptor,
        new String[] { "Key", "Value", });
    // Index 1 reaches the second top-level message. A reordering in the data would silently bind
    // these fields to the wrong type.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Five field names for DqResults, starting with DimCombId; the list must stay in the same
    // order as the fields in the descriptor.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_descriptor,
        new String[] { "DimCombId", "DimensionAggregations", "AttributeResults", "RuleResults", "Aggregations", });
    // Also nested type 0, but of DqResults. Since its parent descriptor is a different one, it
    // doesn't clash with the catalog-item entry type.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_DimensionAggregationsEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_DimensionAggregationsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_DimensionAggregationsEntry_descriptor,
        new String[] { "Key", "Value", });
    // Repeated dependency lookups whose return values are dropped; they only make sure the four
    // holder classes are initialized.
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DqEvalJob.getDescriptor();
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalResultOuterClass.getDescriptor();
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOuterClass.getDescriptor();
    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillThroughModel.getDescriptor();
  }
}
