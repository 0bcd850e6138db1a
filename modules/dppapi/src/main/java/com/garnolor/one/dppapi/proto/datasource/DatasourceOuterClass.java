/*
 * Holds the protobuf file descriptor for five message types (Datasource, Credentials,
 * UsernamePasswordCredential, DatasourceSession, DatasourceContext) and the per-message
 * descriptors and field accessor tables that message classes in this package use for reflection.
 * Everything is built once in the static initializer: the serialized descriptor is parsed against
 * the Any dependency, then each message descriptor is fetched by index and paired with its field
 * names. Readers must go through getDescriptor or the package-private fields only after class
 * initialization has finished.
 */
package com.garnolor.one.dppapi.proto.datasource;

import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class DatasourceOuterClass {
  /**
   * Private so the class serves only as a holder of static descriptor state.
   */
  private DatasourceOuterClass() {}
  /**
   * The schema declares no extensions, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * The cast picks the lite overload above rather than recursing into this method.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor and accessor table below is final and assigned exactly once in the static
   * block.
   */
  static final Descriptors.Descriptor
    internal_static_garnolor_dppapi_datasource_Datasource_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_datasource_Datasource_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_garnolor_dppapi_datasource_Credentials_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_datasource_Credentials_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_garnolor_dppapi_datasource_UsernamePasswordCredential_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_datasource_UsernamePasswordCredential_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_garnolor_dppapi_datasource_DatasourceSession_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_datasource_DatasourceSession_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_garnolor_dppapi_datasource_DatasourceContext_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_datasource_DatasourceContext_fieldAccessorTable;

  /**
   * Non-null once class initialization has run, because the static block assigns it before any
   * other step.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor split across concatenated literals; every escape must stay byte-exact
    // or parsing fails at class load.
    String[] descriptorData = {
      "\n+garnolor/dppapi/datasource/datasource." +
      "proto\022\032garnolor.dppapi.datasource\032\031googl" +
      "e/protobuf/any.proto\">\n\nDatasource\022\014\n\004ty" +
      "pe\030\001 \001(\t\022\"\n\004data\030\002 \001(\0132\024.google.protobu" +
      "f.Any\"1\n\013Credentials\022\"\n\004data\030\001 \001(\0132\024.goo" +
      "gle.protobuf.Any\"@\n\032UsernamePasswordCred" +
      "ential\022\020\n\010username\030\001 \001(\t\022\020\n\010password\030\002 \001" +
      "(\t\"\215\001\n\021DatasourceSession\022:\n\ndatasource\030\002 " +
      "\001(\0132&.garnolor.dppapi.datasource.Datasou" +
      "rce\022<\n\013credentials\030\003 \001(\0132\'.garnolor.dppa" +
      "pi.datasource.Credentials\"\231\001\n\021Datasource" +
      "Context\022\n\n\002id\030\001 \001(\t\022:\n\ndatasource\030\002 \001(\0132&" +
      ".garnolor.dppapi.datasource.Datasource\022<" +
      "\n\013credentials\030\003 \001(\0132\'.garnolor.dppapi.da" +
      "tasource.CredentialsB,\n(com.garnolor.one" +
      ".dppapi.proto.datasourceP\001b\006proto3"
    };
    // The dependency array supplies the Any descriptor that the serialized data imports; leaving
    // it out would make building the file descriptor fail.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          AnyProto.getDescriptor(),
        });
    // Indices 0 to 4 follow the order in which message types appear in descriptorData, so
    // reordering either side would pair names with the wrong message.
    internal_static_garnolor_dppapi_datasource_Datasource_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are camel-cased field names, listed in field-number order, from which the table
    // resolves getter and setter methods on the message class by reflection.
    internal_static_garnolor_dppapi_datasource_Datasource_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_datasource_Datasource_descriptor,
        new String[] { "Type", "Data", });
    internal_static_garnolor_dppapi_datasource_Credentials_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_garnolor_dppapi_datasource_Credentials_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_datasource_Credentials_descriptor,
        new String[] { "Data", });
    internal_static_garnolor_dppapi_datasource_UsernamePasswordCredential_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_garnolor_dppapi_datasource_UsernamePasswordCredential_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_datasource_UsernamePasswordCredential_descriptor,
        new String[] { "Username", "Password", });
    internal_static_garnolor_dppapi_datasource_DatasourceSession_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_garnolor_dppapi_datasource_DatasourceSession_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_datasource_DatasourceSession_descriptor,
        new String[] { "Datasource", "Credentials", });
    // DatasourceContext has three fields, so its table lists Id, Datasource and Credentials in
    // that order.
    internal_static_garnolor_dppapi_datasource_DatasourceContext_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_garnolor_dppapi_datasource_DatasourceContext_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_datasource_DatasourceContext_descriptor,
        new String[] { "Id", "Datasource", "Credentials", });
    AnyProto.getDescriptor();
  }
}
