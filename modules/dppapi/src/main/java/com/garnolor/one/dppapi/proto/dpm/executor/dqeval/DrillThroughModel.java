/*
 * Holds the protobuf descriptors for ten drill-through message types and the five key/value entry
 * types nested inside them. A static initializer parses the embedded serialized descriptor into a
 * FileDescriptor. It then looks up each message descriptor by position and pairs it with a
 * FieldAccessorTable that names its fields. All state is static and set once during class
 * initialization, so callers only need getDescriptor. The fields are package-private so other
 * classes in this package can reach the descriptors and tables.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

/**
 * Final, with the private constructor below, so the class serves only as a holder for static
 * descriptor state.
 */
public final class DrillThroughModel {
  /**
   * Blocks instantiation; every member is static.
   */
  private DrillThroughModel() {}
  /**
   * The body is empty, so this registers nothing; it still gives callers one uniform entry point
   * that takes any registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full registry, which is a subclass of the Lite registry, and forwards to the Lite
   * overload.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes overload resolution pick the Lite method; without it the call would bind to
    // this same overload and recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type gets a descriptor field and a matching accessor-table field; both are static
   * final, so Java requires the static block to assign each exactly once.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_Record_descriptor;
  /**
   * Built from the descriptor above plus the camel-case field names; reflective field access on
   * Record goes through this table.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_Record_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRuleInstance_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRuleInstance_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_fieldAccessorTable;
  /**
   * The descriptor of an entry type nested in DrillthroughData; the static block takes it from the
   * parent's nested types, not from the file's top-level list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_HeaderEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_HeaderEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_fieldAccessorTable;
  /**
   * Nested entry type of DataPage, resolved through DataPage's descriptor, so DataPage's
   * descriptor must be assigned first.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_RecordsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_RecordsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRecord_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRecord_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_fieldAccessorTable;
  /**
   * Nested entry type of RuleInstanceIndex; the static block reads it from the parent descriptor's
   * nested list at position 0.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_RecordsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_RecordsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_fieldAccessorTable;
  /**
   * Nested entry type of RuleIndex, found the same way through its parent descriptor.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_RecordsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_RecordsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RecordIdList_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_RecordIdList_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_fieldAccessorTable;
  /**
   * First nested type of DrillthroughResult (position 0 in the parent's nested list).
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_PageLinksEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_PageLinksEntry_fieldAccessorTable;
  /**
   * Second nested type of DrillthroughResult (position 1), so swapping the nested declarations
   * would swap this with the page-links entry.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_HeaderEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_HeaderEntry_fieldAccessorTable;

  /**
   * Returns the FileDescriptor parsed in the static block; class initialization finishes before
   * any outside caller gets here, so outside callers see a non-null value.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // The static block itself also calls this method, which is why the build step must come before
    // every lookup.
    return descriptor;
  }
  /**
   * Written only by the static initializer below; nothing else in the class assigns it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // A serialized protobuf file descriptor, split over several string literals that the library
    // concatenates before parsing, so the split points carry no meaning and must not be edited by
    // hand.
    java.lang.String[] descriptorData = {
      "\n;garnolor/dppapi/dpm/executor/dqeval/d" +
      "rillThroughModel.proto\022#garnolor.dppapi." +
      "dpm.executor.dqeval\"\177\n\006Record\022\016\n\006values\030" +
      "\001 \003(\t\022V\n\024invalidRuleInstances\030\002 \003(\0132", "8.g" +
      "arnolor.dppapi.dpm.executor.dqeval.Inval" +
      "idRuleInstance\022\r\n\005score\030\003 \001(\005\"6\n\023Invali" +
      "dRuleInstance\022\n\n\002id\030\001 \001(\t\022\023\n\013explanation" +
      "\030\002 \001(\t\"\272\001\n\020DrillthroughData\022Q\n\006header\030\001 " +
      "\003(\0132A.garnolor.dppapi.dpm.executor.dqeva" +
      "l.DrillthroughData.HeaderEntry\022\020\n\010pageSi" +
      "ze\030\002 \001(\005\022\022\n\nsampleSize\030\003 \001(\005\032-\n\013HeaderEn" +
      "try\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\005:\0028\001\"\264\001\n" +
      "\010DataPage\022K\n\007records\030\002 \003(\0132:.garnolor.dp" +
      "papi.dpm.executor.dqeval.DataPage.Record", "sEntry\032[\n\014RecordsEntry\022\013\n\003key\030\001 \001(\005\022:\n\005va" +
      "lue\030\002 \001(\0132+.garnolor.dppapi.dpm.executor" +
      ".dqeval.Record:\0028\001\";\n\rInvalidRecord\022\030\n\020i" +
      "nvalidityReason\030\001 \001(\t\022\020\n\010recordId\030\002 \001(\005\"" +
      "\235\001\n\005Index\022Q\n\021ruleInstanceIndex\030\001 \001(\01326.g" +
      "arnolor.dppapi.dpm.executor.dqeval.RuleI" +
      "nstanceIndex\022A\n\truleIndex\030\002 \001(\0132..garnol" +
      "or.dppapi.dpm.executor.dqeval.RuleIndex\"" +
      "\314\001\n\021RuleInstanceIndex\022T\n\007records\030\001 \003(\0132C" +
      ".garnolor.dppapi.dpm.executor.dqeval.Rul", "eInstanceIndex.RecordsEntry\032a\n\014RecordsEnt" +
      "ry\022\013\n\003key\030\001 \001(\t\022@\n\005value\030\002 \001(\01321.garnol" +
      "or.dppapi.dpm.executor.dqeval.RecordIdLi" +
      "st:\0028\001\"\274\001\n\tRuleIndex\022L\n\007records\030\001 \003(\0132;.g" +
      "arnolor.dppapi.dpm.executor.dqeval.RuleIn" +
      "dex.RecordsEntry\032a\n\014RecordsEntry\022\013\n\003key\030" +
      "\001 \001(\t\022@\n\005value\030\002 \001(\01321.garnolor.dppapi.dp" +
      "m.executor.dqeval.RecordIdList:\0028\001\"!\n\014Re" +
      "cordIdList\022\021\n\trecordIds\030\001 \003(\005\"\336\002\n\022Drillt" +
      "hroughResult\022Y\n\tpageLinks\030\001 \003(\0132F.garnolo", "r.dppapi.dpm.executor.dqeval.Drillthroug" +
      "hResult.PageLinksEntry\022\021\n\tindexLink\030\002 \001(" +
      "\t\022\020\n\010pageSize\030\003 \001(\005\022\022\n\ntotalCount\030\004 \001(\005\022S" +
      "\n\006header\030\005 \003(\0132C.garnolor.dppapi.dpm.exe" +
      "cutor.dqeval.DrillthroughResult.HeaderEn" +
      "try\0320\n\016PageLinksEntry\022\013\n\003key\030\001 \001(\005\022\r\n\005va" +
      "lue\030\002 \001(\t:\0028\001\032-\n\013HeaderEntry\022\013\n\003key\030\001 \001(" +
      "\t\022\r\n\005value\030\002 \001(\005:\0028\001B5\n1com.garnolor.on" +
      "e.dppapi.proto.dpm.executor.dqevalP\001b\006pr" +
      "oto3"
    };
    // Parses the serialized data into a FileDescriptor; the empty dependency array means every
    // type reference must resolve within this file. Every later statement reads getDescriptor(),
    // so moving this line down would make them dereference a null descriptor.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
      new com.google.protobuf.Descriptors.FileDescriptor[] {
      });
    // Top-level message types are looked up by declaration order: Record is 0 and
    // DrillthroughResult is 9. Reordering messages in the serialized data without changing these
    // indexes would bind each field to the wrong type.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_Record_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The library turns each camel-case name into accessor method names, for example "Score" into
    // getScore on the message and setScore on its builder. The array follows the descriptor's
    // field order, so the names must stay in that order.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_Record_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_Record_descriptor,
        new java.lang.String[] { "Values", "InvalidRuleInstances", "Score", });
    // Index 1 in the file's message list, the type that Record's InvalidRuleInstances field holds.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRuleInstance_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Two fields, Id and Explanation, so the array has two names in field order.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRuleInstance_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRuleInstance_descriptor,
        new java.lang.String[] { "Id", "Explanation", });
    // Index 2; its map-like header is described by the nested entry type resolved further down.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Header comes first, so its accessors map to the first field; PageSize and SampleSize follow
    // in descriptor order.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_descriptor,
        new java.lang.String[] { "Header", "PageSize", "SampleSize", });
    // get(0) on the parent's nested types, not the file's list; this needs the DrillthroughData
    // descriptor assigned just above.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_HeaderEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_descriptor.getNestedTypes().get(0);
    // Entry tables always name the two fields Key and Value, in that order.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_HeaderEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughData_HeaderEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Index 3, whose only field is the Records collection.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_descriptor,
        new java.lang.String[] { "Records", });
    // Requires the DataPage descriptor from the line above; a null parent here would throw during
    // class initialization and leave the class unusable.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_RecordsEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_RecordsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_DataPage_RecordsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Index 4, with InvalidityReason and RecordId as its two fields.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRecord_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRecord_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_InvalidRecord_descriptor,
        new java.lang.String[] { "InvalidityReason", "RecordId", });
    // Index 5, a container whose two fields each hold one of the index messages described next.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_descriptor,
        new java.lang.String[] { "RuleInstanceIndex", "RuleIndex", });
    // Index 6; its Records field is keyed through the nested entry resolved below.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_descriptor,
        new java.lang.String[] { "Records", });
    // Same pattern as the other entry types: parent descriptor first, then nested position 0.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_RecordsEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_RecordsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleInstanceIndex_RecordsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Index 7, shaped like RuleInstanceIndex with a single Records field and one nested entry
    // type.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_descriptor,
        new java.lang.String[] { "Records", });
    // Depends on the RuleIndex descriptor assigned above, so these two statements cannot swap.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_RecordsEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_RecordsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RuleIndex_RecordsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Index 8, holding only the repeated RecordIds field that both index types use as their entry
    // value.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RecordIdList_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_RecordIdList_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_RecordIdList_descriptor,
        new java.lang.String[] { "RecordIds", });
    // Index 9, the last top-level message; adding a message earlier in the file would shift this
    // index.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_descriptor =
      getDescriptor().getMessageTypes().get(9);
    // Five names in descriptor order: PageLinks, IndexLink, PageSize, TotalCount, Header. A
    // missing or extra name would misalign the accessors with the fields.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_descriptor,
        new java.lang.String[] { "PageLinks", "IndexLink", "PageSize", "TotalCount", "Header", });
    // PageLinks entry at nested position 0 of DrillthroughResult.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_PageLinksEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_PageLinksEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_PageLinksEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Header entry at nested position 1, after the page-links entry; this index differs from
    // DrillthroughData's header entry, which sits at position 0 of its own parent.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_HeaderEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_descriptor.getNestedTypes().get(1);
    // Final assignment; once this runs, every static field in the class is set and stays fixed for
    // the life of the class.
    internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_HeaderEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_dqeval_DrillthroughResult_HeaderEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
  }


  // @@protoc_insertion_point(outer_class_scope)
}
