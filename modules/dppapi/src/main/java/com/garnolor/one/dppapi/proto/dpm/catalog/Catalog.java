/*
 * Builds a protobuf file descriptor for a catalog schema once, when the class loads, from an
 * embedded serialized form that depends on the Any type. It then takes the descriptor of each of
 * eight message types by index and pairs it with a reflection accessor table keyed by field names.
 * All of this runs in the static initializer, so the package-private fields are set before any
 * other class can read them. getDescriptor hands the file descriptor to callers, and both
 * registration methods leave the registry unchanged.
 */
package com.garnolor.one.dppapi.proto.dpm.catalog;

import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holds only static descriptor state; the private constructor keeps it from being instantiated.
 */
public final class Catalog {
  /**
   * Each descriptor and accessor-table pair is assigned exactly once in the static block; if that
   * block throws, Java reports ExceptionInInitializerError and the class cannot be used
   * afterwards.
   */
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_catalog_CatalogItem_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_catalog_CatalogItem_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_catalog_DelimitedFileCatalogItemData_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_catalog_DelimitedFileCatalogItemData_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_catalog_JdbcTableCatalogItemData_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_catalog_JdbcTableCatalogItemData_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_catalog_RdmTableCatalogItemData_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_catalog_RdmTableCatalogItemData_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_catalog_MdmTableCatalogItemData_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_catalog_MdmTableCatalogItemData_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_catalog_MetastoreSQLTableCatalogItemData_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_catalog_MetastoreSQLTableCatalogItemData_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_catalog_VirtualCatalogItemData_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_catalog_VirtualCatalogItemData_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_garnolor_dppapi_dpm_catalog_ComponentFile_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_garnolor_dppapi_dpm_catalog_ComponentFile_fieldAccessorTable;

  /**
   * The body is empty, so any registry passed in comes back unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * The cast makes this call go to the lite overload; without it the method would call itself
   * until the stack overflowed.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Returns the value set in the static block, which finishes before any outside caller can reach
   * this method.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Assigned at the start of the static block so that the getDescriptor calls later in that block
   * see a built descriptor.
   */
  private static Descriptors.FileDescriptor descriptor;
  static {
    // The chunks form one serialized descriptor and are joined in array order, so they must stay
    // in sequence and in step with the index and field-name tables below.
    String[] descriptorData = {
        "\n)garnolor/dppapi/dpm/catalog/catalog.p" +
            "roto\022\033garnolor.dppapi.dpm.catalog\032\031google" +
            "/protobuf/any.proto\"\\\n\013CatalogItem\022\n\n\002id\030" +
            "\001 \001(\t\022\022\n\noriginPath\030\002 \003(\t\022-\n\017catalogItem" +
            "Data\030\003 \001(\0132\024.google.protobuf.Any\"\313\001\n\034Del" +
            "imitedFileCatalogItemData\022\020\n\010encoding\030\001 " +
            "\001(\t\022\026\n\016fieldSeparator\030\002 \001(\t\022\025\n\rlineSepar" +
            "ator\030\003 \001(\t\022\027\n\017stringQualifier\030\004 \001(\t\022\035\n\025s" +
            "tringQualifierEscape\030\005 \001(\t\022\030\n\020headerLine" +
            "sCount\030\006 \001(\003\022\030\n\020footerLinesCount\030\007 \001(\003\"\032" +
            "\n\030JdbcTableCatalogItemData\",\n\027RdmTableCa",
        "talogItemData\022\021\n\ttableName\030\001 \001(\t\",\n\027MdmT" +
            "ableCatalogItemData\022\021\n\ttableName\030\001 \001(\t\"7" +
            "\n MetastoreSQLTableCatalogItemData\022\023\n\013clu" +
            "sterName\030\002 \001(\t\"{\n\026VirtualCatalogItemData" +
            "\022B\n\016componentFiles\030\002 \003(\0132*.garnolor.dpp" +
            "api.dpm.catalog.ComponentFile\022\035\n\025rootCom" +
            "ponentFilename\030\003 \001(\t\".\n\rComponentFile\022\020\n" +
            "\010fileName\030\001 \001(\t\022\013\n\003url\030\002 \001(\tB-\n)com.garn" +
            "olor.one.dppapi.proto.dpm.catalogP\001b\006pro" +
            "to3"
    };
    // The dependency array supplies Any's file descriptor so references to that type resolve
    // during the build; a missing dependency makes the build fail.
    descriptor = Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
                AnyProto.getDescriptor(),
            });
    // Indexes 0 to 7 follow the order of message types in the serialized data; reordering those
    // types would shift every index and pair a descriptor with the wrong field-name table.
    internal_static_garnolor_dppapi_dpm_catalog_CatalogItem_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // FieldAccessorTable matches names to fields by position and derives accessor method names
    // from them, so "Id" leads to getId and setId on the message class.
    internal_static_garnolor_dppapi_dpm_catalog_CatalogItem_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_catalog_CatalogItem_descriptor,
        new String[] { "Id", "OriginPath", "CatalogItemData", });
    internal_static_garnolor_dppapi_dpm_catalog_DelimitedFileCatalogItemData_descriptor =
        getDescriptor().getMessageTypes().get(1);
    // Seven names for the seven fields of this type, in declaration order; a missing or extra name
    // would misalign every accessor after it.
    internal_static_garnolor_dppapi_dpm_catalog_DelimitedFileCatalogItemData_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_catalog_DelimitedFileCatalogItemData_descriptor,
        new String[] { "Encoding", "FieldSeparator", "LineSeparator", "StringQualifier", "StringQualifierEscape", "HeaderLinesCount", "FooterLinesCount", });
    internal_static_garnolor_dppapi_dpm_catalog_JdbcTableCatalogItemData_descriptor =
        getDescriptor().getMessageTypes().get(2);
    // The empty array gives a table with no accessors, which reflection over this message still
    // needs.
    internal_static_garnolor_dppapi_dpm_catalog_JdbcTableCatalogItemData_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_catalog_JdbcTableCatalogItemData_descriptor,
        new String[] { });
    internal_static_garnolor_dppapi_dpm_catalog_RdmTableCatalogItemData_descriptor =
        getDescriptor().getMessageTypes().get(3);
    // A single name, so the table holds one accessor for TableName.
    internal_static_garnolor_dppapi_dpm_catalog_RdmTableCatalogItemData_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_catalog_RdmTableCatalogItemData_descriptor,
        new String[] { "TableName", });
    internal_static_garnolor_dppapi_dpm_catalog_MdmTableCatalogItemData_descriptor =
        getDescriptor().getMessageTypes().get(4);
    // Same single-field shape as the previous table, but bound to a separate descriptor and
    // message type.
    internal_static_garnolor_dppapi_dpm_catalog_MdmTableCatalogItemData_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_catalog_MdmTableCatalogItemData_descriptor,
        new String[] { "TableName", });
    internal_static_garnolor_dppapi_dpm_catalog_MetastoreSQLTableCatalogItemData_descriptor =
        getDescriptor().getMessageTypes().get(5);
    // One name, so reflection on this type reaches ClusterName alone.
    internal_static_garnolor_dppapi_dpm_catalog_MetastoreSQLTableCatalogItemData_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_catalog_MetastoreSQLTableCatalogItemData_descriptor,
        new String[] { "ClusterName", });
    internal_static_garnolor_dppapi_dpm_catalog_VirtualCatalogItemData_descriptor =
        getDescriptor().getMessageTypes().get(6);
    // ComponentFiles comes first because names are paired with fields by position.
    internal_static_garnolor_dppapi_dpm_catalog_VirtualCatalogItemData_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_catalog_VirtualCatalogItemData_descriptor,
        new String[] { "ComponentFiles", "RootComponentFilename", });
    internal_static_garnolor_dppapi_dpm_catalog_ComponentFile_descriptor =
        getDescriptor().getMessageTypes().get(7);
    // FileName and Url map to the two fields at positions 0 and 1.
    internal_static_garnolor_dppapi_dpm_catalog_ComponentFile_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dpm_catalog_ComponentFile_descriptor,
        new String[] { "FileName", "Url", });
    // The result is discarded; the call only makes sure AnyProto has finished its own class
    // initialization.
    AnyProto.getDescriptor();
  }

  private Catalog() {}
}
