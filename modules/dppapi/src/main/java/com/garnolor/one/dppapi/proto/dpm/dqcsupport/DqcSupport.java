/*
 * Builds one protobuf file descriptor once, in a static initializer, and exposes it for reflective
 * use of nine message types. The initializer parses serialized descriptor data against three
 * dependency file descriptors. It then takes each message descriptor by position and pairs it with
 * a field accessor table that names that message's fields. getDescriptor returns the whole file.
 * The per-message descriptors and tables are package-private static state. The two
 * extension-registration methods add nothing to a registry.
 */
package com.garnolor.one.dppapi.proto.dpm.dqcsupport;

/**
 * Holder class with only static members; all of its state is fixed once class initialization
 * finishes.
 */
public final class DqcSupport {
  /**
   * The private constructor stops instantiation, since every member is static.
   */
  private DqcSupport() {}
  /**
   * The body is empty, so passing any registry leaves it unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Full-registry entry point that defers to the lite overload, so both registry kinds get the
   * same behavior.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so the cast picks the lite overload;
    // without it this call would resolve to this method and recurse forever.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type has a descriptor field and an accessor table field, both package-private and
   * final. They are assigned exactly once in the static block below, in the same order in which
   * the message types appear in the parsed file.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderRequest_descriptor;
  /**
   * Accessor tables let the protobuf runtime find a message's getters and setters by the
   * camel-case field names passed at construction, which powers reflective get, set and has calls.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_dqcsupport_PlanRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_dqcsupport_PlanRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_dqcsupport_PlanResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_dqcsupport_PlanResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_dqcsupport_RequestBody_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_dqcsupport_RequestBody_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_dqcsupport_StepReader_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_dqcsupport_StepReader_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_dqcsupport_ComponentReader_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_dqcsupport_ComponentReader_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_dqcsupport_Component_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_dqcsupport_Component_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_dqcsupport_Attribute_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_dqcsupport_Attribute_fieldAccessorTable;

  /**
   * The static block finishes before any caller outside this class can reach this method, so
   * outside callers always get the built descriptor. Inside the block it is safe only after the
   * assignment at the start.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, because it is assigned inside the static block, where the build call can throw
   * during class initialization.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split across string literals only to keep each literal short.
    // The pieces are joined and parsed as one byte sequence, so none of them may be edited by
    // hand.
    String[] descriptorData = {
      "\n0garnolor/dppapi/dpm/dqcsupport/dqc-sup"
        + "port.proto\022\036garnolor.dppapi.dpm.dqcsuppo"
        + "rt\032)garnolor/dppapi/dpm/catalog/catalog."
        + "proto\032.garnolor/dppapi/dataconnect/data-"
        + "connect.proto\032+garnolor/dppapi/datasourc"
        + "e/datasource.proto\"J\n\rReaderRequest\0229\n\004b"
        + "ody\030\001 \001(\0132+.garnolor.dppapi.dpm.dqcsuppo"
        + "rt.RequestBody\"\234\001\n\016ReaderResponse\022:\n\004ste"
        + "p\030\001 \001(\0132*.garnolor.dppapi.dpm.dqcsupport"
        + ".StepReaderH\000\022D\n\tcomponent\030\002 \001(\0132/.garno"
        + "lor.dppapi.dpm.dqcsupport.ComponentReade"
        + "rH\000B\010\n\006reader\"H\n\013PlanRequest\0229\n\004body\030\001 \001"
        + "(\0132+.garnolor.dppapi.dpm.dqcsupport.Requ"
        + "estBody\"\034\n\014PlanResponse\022\014\n\004plan\030\001 \001(\014\"\325\001"
        + "\n\013RequestBody\022=\n\013catalogItem\030\001 \001(\0132(.garn"
        + "olor.dppapi.dpm.catalog.CatalogItem\022=\n\na"
        + "ttributes\030\002 \003(\0132).garnolor.dppapi.dpm.dqc"
        + "support.Attribute\022H\n\021dataSourceContext\030\003"
        + " \001(\0132-.garnolor.dppapi.datasource.Datasou"
        + "rceContext\"\032\n\nStepReader\022\014\n\004step\030\001 \001(\014\"\240"
        + "\001\n\017ComponentReader\022\014\n\004step\030\001 \001(\014\022@\n\rroot"
        + "Component\030\002 \001(\0132).garnolor.dppapi.dpm.dq"
        + "csupport.Component\022=\n\ncomponents\030\003 \003(\0132)"
        + ".garnolor.dppapi.dpm.dqcsupport.Component"
        + "\"0\n\tComponent\022\021\n\tcomponent\030\001 \001(\014\022\020\n\010file"
        + "Name\030\002 \001(\t\"[\n\tAttribute\022\n\n\002id\030\001 \001(\t\022\014\n\004n"
        + "ame\030\002 \001(\t\0224\n\004type\030\003 \001(\0162&.garnolor.dppap"
        + "i.dataconnect.EDataType2\351\001\n\021DqcSupportSe"
        + "rvice\022l\n\tGetReader\022-.garnolor.dppapi.dpm."
        + "dqcsupport.ReaderRequest\032..garnolor.dppa"
        + "pi.dpm.dqcsupport.ReaderResponse\"\000\022f\n\007Ge"
        + "tPlan\022+.garnolor.dppapi.dpm.dqcsupport.P"
        + "lanRequest\032,.garnolor.dppapi.dpm.dqcsuppo"
        + "rt.PlanResponse\"\000B0\n,com.garnolor.one.dp"
        + "papi.proto.dpm.dqcsupportP\001b\006proto3"
    };
    // Parsing resolves type references against the listed dependency descriptors. Asking for them
    // here forces those classes to initialize first, so a dependency that fails to build makes
    // this class fail to initialize too.
    descriptor =
      com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
          new com.google.protobuf.Descriptors.FileDescriptor[] {
            com.garnolor.one.dppapi.proto.dpm.catalog.Catalog.getDescriptor(),
            com.garnolor.one.dppapi.proto.dataconnect.DataConnect.getDescriptor(),
            com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor(),
          });
    // Message types are fetched by index. Index 0 here through 8 below must follow the declaration
    // order inside the parsed data, or each field would bind to the wrong message's descriptor.
    internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names array must list fields in declaration order. A single entry means this message has
    // one field.
    internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderRequest_descriptor,
        new String[] { "Body", });
    internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The table takes field names followed by any oneof names. So the third entry names a oneof,
    // not a field, and the array is longer than the field count.
    internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_dqcsupport_ReaderResponse_descriptor,
        new String[] { "Step", "Component", "Reader", });
    internal_static_garnolor_dppapi_dpm_dqcsupport_PlanRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_garnolor_dppapi_dpm_dqcsupport_PlanRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_dqcsupport_PlanRequest_descriptor,
        new String[] { "Body", });
    internal_static_garnolor_dppapi_dpm_dqcsupport_PlanResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_garnolor_dppapi_dpm_dqcsupport_PlanResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_dqcsupport_PlanResponse_descriptor,
        new String[] { "Plan", });
    // Index 4 is shared by both request messages at indices 0 and 2, which each carry a single
    // Body field.
    internal_static_garnolor_dppapi_dpm_dqcsupport_RequestBody_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_garnolor_dppapi_dpm_dqcsupport_RequestBody_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_dqcsupport_RequestBody_descriptor,
        new String[] { "CatalogItem", "Attributes", "DataSourceContext", });
    internal_static_garnolor_dppapi_dpm_dqcsupport_StepReader_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_garnolor_dppapi_dpm_dqcsupport_StepReader_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_dqcsupport_StepReader_descriptor,
        new String[] { "Step", });
    internal_static_garnolor_dppapi_dpm_dqcsupport_ComponentReader_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // Step, RootComponent and Components must stay in this order to line up with the descriptor's
    // field list for index 6.
    internal_static_garnolor_dppapi_dpm_dqcsupport_ComponentReader_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_dqcsupport_ComponentReader_descriptor,
        new String[] { "Step", "RootComponent", "Components", });
    internal_static_garnolor_dppapi_dpm_dqcsupport_Component_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_garnolor_dppapi_dpm_dqcsupport_Component_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_dqcsupport_Component_descriptor,
        new String[] { "Component", "FileName", });
    // The last message type, at index 8. Its descriptor and table must be in place before the
    // block ends, because nothing assigns them later.
    internal_static_garnolor_dppapi_dpm_dqcsupport_Attribute_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_garnolor_dppapi_dpm_dqcsupport_Attribute_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_dqcsupport_Attribute_descriptor,
        new String[] { "Id", "Name", "Type", });
    // These calls repeat the dependency lookups after all tables are built. Their results are
    // discarded, and each call only returns a descriptor that is already built.
    com.garnolor.one.dppapi.proto.dpm.catalog.Catalog.getDescriptor();
    com.garnolor.one.dppapi.proto.dataconnect.DataConnect.getDescriptor();
    com.garnolor.one.dppapi.proto.datasource.DatasourceOuterClass.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
