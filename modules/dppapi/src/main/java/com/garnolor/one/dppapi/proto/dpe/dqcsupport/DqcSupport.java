/*
 * Holds the protobuf file descriptor for the dqcsupport proto file and builds it once, in a static
 * initializer, from a serialized descriptor plus the descriptors of three files it depends on.
 * After that, four message descriptors are looked up by index, and each is wrapped in a
 * FieldAccessorTable that names its fields. The package-private static fields give other classes
 * in the same package access to these descriptors and tables. This file declares no extensions, so
 * both registerAllExtensions overloads end up doing nothing.
 */
package com.garnolor.one.dppapi.proto.dpe.dqcsupport;

public final class DqcSupport {
  /**
   * The private constructor keeps the class from being instantiated, since it only holds static
   * state.
   */
  private DqcSupport() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload. Without it, the call would resolve to
    // this same method and recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Every descriptor and accessor-table field is final and is assigned exactly once in the static
   * block below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_dqcsupport_QueryRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_dqcsupport_QueryRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_dqcsupport_QueryResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_dqcsupport_QueryResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingResponse_fieldAccessorTable;

  /**
   * Any call here first triggers the static initializer, so it returns the fully built descriptor.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
  // The serialized descriptor is split into adjacent literals that are concatenated at compile
  // time. It is parsed as a whole, so the pieces are not meaningful on their own.
  String[] descriptorData = {
  "\n0garnolor/dppapi/dpe/dqcsupport/dqc-sup" +
  "port.proto\022\036garnolor.dppapi.dpe.dqcsuppo" +
  "rt\032\031google/protobuf/any.proto\032+garnolor/" +
  "dppapi/datasource/datasource.proto\032.garnolor/dppapi/dataconnect/data-connect.proto\"\235\002\n\014QueryRequest\022<\n\tqueryType\030\001 \001" +
  "(\0162).garnolor.dppapi.dpe.dqcsupport." +
  "QueryType\022\022\n\noriginPath\030\002 \003(\t\022\023\n\013columnNames\030\003 \003(\t\022:\n" +
  "\ndataSource\030\004 \001(\0132&.garnolor.dppapi.data" +
  "source.Datasource\022\022\n\nlimitCount\030\005 \001(\003\022\027\n" +
  "\017limitPercentage\030\006 \001(\001\022=\n\tpartition\030\t \001(" +
  "\0132*.garnolor.dppapi.dataconnect.Partitio" +
  "nInfo\"\036\n\rQueryResponse\022\r\n\005query\030\001 \001(\t\"a\n" +
  "\016QuotingRequest\022\023\n\013identifiers\030\001 \003(\t\022:\n\n" +
  "dataSource\030\002 \001(\0132&.garnolor.dppapi.datas" +
  "ource.Datasource\"+\n\017QuotingResponse\022\030\n\020q" +
  "uotedIdentifier\030\001 \003(\t*v\n\tQueryType\022\022\n\016PR" +
  "EVIEW_SELECT\020\000\022\021\n\rSAMPLE_SELECT\020\001\022\017\n\013FUL" +
  "L_SELECT\020\002\022\024\n\020PARTITION_SELECT\020\003\022\033\n\027SAMP" +
  "LE_PARTITION_SELECT\020\0042\357\001\n\021DqcSupportServ" +
  "ice\022i\n\010GetQuery\022,.garnolor.dppapi.dpe.dq" +
  "csupport.QueryRequest\032-.garnolor.dppapi." +
  "dpe.dqcsupport.QueryResponse\"\000\022o\n\nGetQuo" +
  "ting\022..garnolor.dppapi.dpe.dqcsupport.Qu" +
  "otingRequest\032/.garnolor.dppapi.dpe.dqcsup" +
  "port.QuotingResponse\"\000B0\n,com.garnolor.o" +
  "ne.dppapi.proto.dpe.dqcsupportP\001b\006proto3"
    };
    // internalBuildGeneratedFileFrom parses the serialized data and resolves the references it
    // contains against the descriptors in this array. A file it depends on that is missing from
    // the array makes the build fail when the class is initialized.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.AnyProto.getDescriptor(),
          com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor(),
          com.garnolor.one.dppapi.proto.dataconnect.DataConnect.getDescriptor(),
        });
    // getMessageTypes lists messages in their declared order, so index 0 here must stay in step
    // with the proto file. Reordering the messages there shifts every index used below.
    internal_static_garnolor_dppapi_dpe_dqcsupport_QueryRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each string is a camel-cased field name, which the accessor table uses to find matching
    // methods such as getQueryType by reflection. The seven names must match the fields of
    // QueryRequest.
    internal_static_garnolor_dppapi_dpe_dqcsupport_QueryRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_dqcsupport_QueryRequest_descriptor,
        new java.lang.String[] { "QueryType", "OriginPath", "ColumnNames", "DataSource", "LimitCount", "LimitPercentage", "Partition", });
    internal_static_garnolor_dppapi_dpe_dqcsupport_QueryResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_garnolor_dppapi_dpe_dqcsupport_QueryResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_dqcsupport_QueryResponse_descriptor,
        new java.lang.String[] { "Query", });
    // Index 2 refers to the third declared message; its table lists two fields.
    internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingRequest_descriptor,
        new java.lang.String[] { "Identifiers", "DataSource", });
    internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_dqcsupport_QuotingResponse_descriptor,
        new java.lang.String[] { "QuotedIdentifier", });
    com.google.protobuf.AnyProto.getDescriptor();
    com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor();
    com.garnolor.one.dppapi.proto.dataconnect.DataConnect.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
