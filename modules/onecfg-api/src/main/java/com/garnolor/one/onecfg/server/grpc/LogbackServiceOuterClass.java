/*
 * Holds the protobuf file descriptor for the Logback service and its four message types, built
 * once in a static initializer from serialized descriptor data that depends on the Empty proto.
 * The descriptor for each message type is picked by position and paired with a field accessor
 * table of its field names, which the message classes in this package use for reflective access.
 * getDescriptor exposes the result, and the descriptor suppliers in LogbackServiceGrpc resolve the
 * service and its methods from it.
 */
package com.garnolor.one.onecfg.server.grpc;

public final class LogbackServiceOuterClass {
  private LogbackServiceOuterClass() {}

  /**
   * No extensions are declared, so registering them does nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so this overload casts and delegates to the
    // empty overload above.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each of these package-level static finals is assigned exactly once in the static block below,
   * and the message classes in this package read them.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackAppliedRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_garnolor_one_onecfg_server_grpc_LogbackAppliedRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackConfiguration_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_garnolor_one_onecfg_server_grpc_LogbackConfiguration_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_garnolor_one_onecfg_server_grpc_LogbackResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_garnolor_one_onecfg_server_grpc_LogbackRequest_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // The static initializer sets this field, and class initialization finishes before code in
    // other classes can call this method.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The pieces join into one serialized file descriptor. Changing any character changes the
    // schema or makes parsing fail when the class initializes.
    String[] descriptorData = {
      "\n\024LogbackService.proto\022#com.garnolor.on" +
      "e.onecfg.server.grpc\032\033google/protobuf/em" +
      "pty.proto\"C\n\025LogbackAppliedRequest\022\031\n\021re" +
      "plicaIdentifier\030\001 \001(\t\022\017\n\007version\030\002 \001(\t\"" +
      "\'\n\024LogbackConfiguration\022\017\n\007content\030\001 \001(" +
      "\t\"\216\001\n\017LogbackResponse\022\017\n\007version\030\001 \001(\t\022\021" +
      "\n\toverwrite\030\002 \001(\010\022W\n\024logbackConfiguratio" +
      "n\030\003 \001(\01329.com.garnolor.one.onecfg.serve" +
      "r.grpc.LogbackConfiguration\"<\n\016LogbackRe" +
      "quest\022\031\n\021replicaIdentifier\030\001 \001(\t\022\017\n\007vers" +
      "ion\030\002 \001(\t2\304\001\n\016LogbackService\022V\n\007applied\022" +
      "3.com.garnolor.one.onecfg.server.grpc.Lo" +
      "gbackRequest\032\026.google.protobuf.Empty\022Z\n\n" +
      "getLogback\022\026.google.protobuf.Empty\0324.com" +
      ".garnolor.one.onecfg.server.grpc.Logback" +
      "ResponseB\002P\001b\006proto3"
    };
    // Parsing resolves types referenced in other files against this dependency array, so the Empty
    // descriptor has to be listed here. If parsing fails, class initialization fails and the class
    // cannot be used.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
        });
    // Indexes 0 to 3 follow the order in which message types are declared in the serialized data.
    // If that order changed, these fields would pair each name with the wrong descriptor.
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackAppliedRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // FieldAccessorTable uses these camel-case names, one for each field in field order, to find
    // the message class's accessor methods by name. For example, "ReplicaIdentifier" maps to
    // getReplicaIdentifier.
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackAppliedRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_garnolor_one_onecfg_server_grpc_LogbackAppliedRequest_descriptor,
        new String[] { "ReplicaIdentifier", "Version", });
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackConfiguration_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackConfiguration_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_garnolor_one_onecfg_server_grpc_LogbackConfiguration_descriptor,
        new String[] { "Content", });
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_garnolor_one_onecfg_server_grpc_LogbackResponse_descriptor,
        new String[] { "Version", "Overwrite", "LogbackConfiguration", });
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_com_garnolor_one_onecfg_server_grpc_LogbackRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_garnolor_one_onecfg_server_grpc_LogbackRequest_descriptor,
        new String[] { "ReplicaIdentifier", "Version", });
    // Calling this makes sure the Empty proto's class is initialized. The returned value is not
    // used.
    com.google.protobuf.EmptyProto.getDescriptor();
  }
}
