/*
 * Holds the protobuf file descriptor for the DQM job message and the reflection tables for
 * DqmJobData and its nested InputDataEntry map-entry type. A static initializer parses the
 * serialized descriptor and links it against the Executor and Metastore descriptors it depends on.
 * It then picks the message and nested types out by index and builds a FieldAccessorTable for each
 * one. The message classes in this package read these package-private fields, so they are only
 * usable once this class is initialized.
 */
package com.garnolor.one.dppapi.proto.dpe.executor.dqm;

public final class Dqm {
  /**
   * Static holder only; it cannot be instantiated.
   */
  private Dqm() {}
  /**
   * Does nothing because this descriptor declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Delegates to the Lite overload, because ExtensionRegistry is a subclass of
    // ExtensionRegistryLite.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_InputDataEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_InputDataEntry_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the descriptor built in the static block, which is non-null once class
    // initialization finishes.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor split into string pieces that are joined at compile time.
    java.lang.String[] descriptorData = {
      "\n*garnolor/dppapi/dpe/executor/dpm/dqm" +
      ".proto\022 garnolor.dppapi.dpe.executor.dqm" +
      "\032\'garnolor/dppapi/executor/executor.prot" +
      "o\0324garnolor/dppapi/datasource/metastore" +
      "/metastore.proto\"\320\003\n\nDqmJobData\022\025\n\rdqdCo" +
      "nfigPath\030\001 \001(\t\022\031\n\021runtimeConfigPath\030\002 \001(" +
      "\t\022\016\n\006system\030\003 \001(\t\022N\n\tinputData\030\007 \003(\0132;.g" +
      "arnolor.dppapi.dpe.executor.dqm.DqmJobD" +
      "ata.InputDataEntry\0228\n\nlaunchType\030\005 \001(\0162$" +
      ".garnolor.dppapi.executor.LaunchType\022>\n\021" +
      "fileSystemMapping\030\006 \001(\0132#.garnolor.dppap" +
      "i.executor.FSMapping\022L\n\016clusterOptions\030\010" +
      " \001(\01324.garnolor.dppapi.datasource.metas" +
      "tore.ClusterOptions\032V\n\016InputDataEntry\022\013\n" +
      "\003key\030\001 \001(\t\0223\n\005value\030\002 \001(\0132$.garnolor.dpp" +
      "api.executor.DataOrLink:\0028\001J\004\010\004\020\005R\ninpu" +
      "tFilesB2\n.com.garnolor.one.dppapi.proto." +
      "dpe.executor.dqmP\001b\006proto3"
    };
    // Parses the serialized data and resolves the type names it references against the dependency
    // descriptors listed here.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.garnolor.one.dppapi.proto.executor.Executor.getDescriptor(),
          com.garnolor.one.dppapi.proto.datasource.metastore.Metastore.getDescriptor(),
        });
    // Lookup by position, so index 0 must match the first message declared in the serialized data.
    internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is turned into getter and setter method names that are found by reflection, so the
    // names must match the message class methods.
    internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_descriptor,
        new java.lang.String[] { "DqdConfigPath", "RuntimeConfigPath", "System", "InputData", "LaunchType", "FileSystemMapping", "ClusterOptions", });
    // The map field's key/value entry type is the first nested type of DqmJobData.
    internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_InputDataEntry_descriptor =
      internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_InputDataEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpe_executor_dqm_DqmJobData_InputDataEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Calls the dependency getters again to make sure those outer classes are initialized.
    com.garnolor.one.dppapi.proto.executor.Executor.getDescriptor();
    com.garnolor.one.dppapi.proto.datasource.metastore.Metastore.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
