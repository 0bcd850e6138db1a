/*
 * Holds the protobuf schema for a group-aggregation job and builds it once, when the class is
 * loaded. The static block parses the embedded serialized file descriptor and links it against
 * four dependency file descriptors. It then takes the four message descriptors by position and
 * pairs each with a reflection accessor table. Generated message classes read these
 * package-private fields, so they depend on this class having finished static initialization.
 * getDescriptor exposes the built file descriptor to callers.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.group.aggregation;

import com.google.protobuf.Descriptors;

public final class GroupAggregationJob {
  /**
   * Each message type has a descriptor and accessor-table pair, filled once in the static block
   * and never reassigned because they are final.
   */
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregationJobData_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregationJobData_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_profiling_AttributeWithExpression_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_profiling_AttributeWithExpression_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_fieldAccessorTable;
  /**
   * Set exactly once in the static block; the getDescriptor calls below read it, so it must be
   * assigned before any of them run.
   */
  private static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor bytes split into string literals; the protobuf runtime parses them
    // back into a FileDescriptor, so the text must not be edited by hand.
    String[] descriptorData = {
      "\nHgarnolor/dppapi/dpm/executor/group/ag" +
      "gregation/groupAggregationJob.proto\022&ga" +
      "rnolor.dppapi.dpm.executor.profiling\032)g" +
      "arnolor/dppapi/dpm/catalog/catalog.prot" +
      "o\032+garnolor/dppapi/datasource/datasourc" +
      "e.proto\0324garnolor/dppapi/datasource/met" +
      "astore/metastore.proto\032\'garnolor/dppapi" +
      "/executor/executor.proto\"\331\003\n\027GroupAggre" +
      "gationJobData\022\n\n\002id\030\001 \001(\t\022=\n\013catalogIt" +
      "em\030\003 \001(\0132(.garnolor.dppapi.dpm.catalog." +
      "CatalogItem\022E\n\nattributes\030\004 \003(\01321.garno" +
      "lor.dppapi.dpm.executor.profiling.Attri" +
      "bute\022M\n\013aggregation\030\005 \001(\01328.garnolor.dp" +
      "papi.dpm.executor.profiling.GroupAggreg" +
      "ation\022\022\n\npartitions\030\006 \003(\t\022A\n\ndatasource" +
      "\030\007 \001(\0132-.garnolor.dppapi.datasource.Dat" +
      "asourceContext\0228\n\nlaunchType\030\010 \001(\0162$.ga" +
      "rnolor.dppapi.executor.LaunchType\022L\n\016cl" +
      "usterOptions\030\t \001(\01324.garnolor.dppapi.da" +
      "tasource.metastore.ClusterOptions\"s\n\027At" +
      "tributeWithExpression\022D\n\tattribute\030\001 \001(" +
      "\01321.garnolor.dppapi.dpm.executor.profil" +
      "ing.Attribute\022\022\n\nexpression\030\002 \001(\t\"\273\001\n\020Gr" +
      "oupAggregation\022U\n\014aggregations\030\001 \003(\0132?.g" +
      "arnolor.dppapi.dpm.executor.profiling.A" +
      "ttributeWithExpression\022P\n\007groupBy\030\002 \001(\013" +
      "2?.garnolor.dppapi.dpm.executor.profili" +
      "ng.AttributeWithExpression\"e\n\tAttribute" +
      "\022\n\n\002id\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\022>\n\004type\030\003 \001(\016" +
      "20.garnolor.dppapi.dpm.executor.profili" +
      "ng.DataType*\\\n\010DataType\022\013\n\007BOOLEAN\020\000\022\013\n\007" +
      "INTEGER\020\001\022\010\n\004LONG\020\002\022\t\n\005FLOAT\020\003\022\n\n\006STRING" +
      "\020\004\022\007\n\003DAY\020\005\022\014\n\010DATETIME\020\006B@\n<com.garnol" +
      "or.one.dppapi.proto.dpm.executor.group.a" +
      "ggregationP\001b\006proto3"
    };
    // Building needs the descriptors of every imported schema, passed in the same order the
    // serialized data lists its dependencies; an unresolved type reference makes the build fail
    // during class initialization.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
      new Descriptors.FileDescriptor[] {
        com.garnolor.one.dppapi.proto.dpm.catalog.Catalog.getDescriptor(),
        com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor(),
        com.garnolor.one.dppapi.proto.datasource.metastore.Metastore.getDescriptor(),
        com.garnolor.one.dppapi.proto.executor.Executor.getDescriptor(),
      });
    // Index 0 must match the position of this message in the serialized data; if messages are
    // reordered there, every get(n) below must shift with them.
    internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregationJobData_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are the camel-case field names used to find the generated accessors reflectively,
    // for example "Id" pairs with getId; they follow field declaration order, and a missing or
    // misspelled name breaks reflective access.
    internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregationJobData_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregationJobData_descriptor,
        new String[] { "Id", "CatalogItem", "Attributes", "Aggregation", "Partitions", "Datasource", "LaunchType", "ClusterOptions", });
    internal_static_garnolor_dppapi_dpm_executor_profiling_AttributeWithExpression_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // AttributeWithExpression exposes two fields, Attribute and Expression, in that order.
    internal_static_garnolor_dppapi_dpm_executor_profiling_AttributeWithExpression_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_AttributeWithExpression_descriptor,
        new String[] { "Attribute", "Expression", });
    internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // GroupAggregation holds a repeated Aggregations field and a single GroupBy field.
    internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_descriptor,
        new String[] { "Aggregations", "GroupBy", });
    internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Attribute's accessor table covers Id, Name and Type.
    internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_Attribute_descriptor,
        new String[] { "Id", "Name", "Type", });
    // Fetches each dependency descriptor again after this file's tables are set up, so every
    // dependency class is initialized before this class counts as ready.
    com.garnolor.one.dppapi.proto.dpm.catalog.Catalog.getDescriptor();
    com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor();
    com.garnolor.one.dppapi.proto.datasource.metastore.Metastore.getDescriptor();
    com.garnolor.one.dppapi.proto.executor.Executor.getDescriptor();
  }

  /**
   * Private constructor; the class only carries static schema state and is never instantiated.
   */
  private GroupAggregationJob() {}

  /**
   * The body is empty because this schema registers no extensions, so the registry is left
   * unchanged.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload, so both overloads share one behaviour, currently doing
    // nothing.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Returns the descriptor assigned in the static block; callers always see it fully built because
   * class initialization completes before any static method runs.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
