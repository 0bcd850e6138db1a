/*
 * Builds the protobuf file descriptor for the database catalog messages once, in a static
 * initializer, and keeps it and one descriptor per message type in package-visible static fields.
 * The static block first turns a serialized descriptor into a FileDescriptor linked to the
 * DataConnect descriptor it depends on. It then takes the message types by position and pairs each
 * with a field accessor table whose camel-case names drive reflective field access. Any access to
 * getDescriptor or to a static field runs this setup first, so the tables are ready before any
 * message uses them.
 */
package com.garnolor.one.dppapi.proto.dataconnect.database;

import com.garnolor.one.dppapi.proto.dataconnect.DataConnect;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holder class with static members only; generated message classes in this package read its
 * descriptor and accessor-table fields.
 */
public final class Database {
    /**
     * Private so the class cannot be instantiated.
     */
    private Database() {
    }

    /**
     * Empty body, so a call adds nothing to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Casts to the lite type so that both registry kinds end up in the single lite overload.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Assigned only in the static block from message type index 0; being static final, it must be
     * assigned exactly once there.
     */
    static final Descriptors.Descriptor
            internal_static_garnolor_dppapi_dataconnect_database_AttributeCatalogData_descriptor;
    /**
     * Maps the AttributeCatalogData field names to the accessor methods used for reflective get,
     * set and clear operations.
     */
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_garnolor_dppapi_dataconnect_database_AttributeCatalogData_fieldAccessorTable;
    /**
     * Set from message type index 1.
     */
    static final Descriptors.Descriptor
            internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_fieldAccessorTable;
    /**
     * Set from message type index 2.
     */
    static final Descriptors.Descriptor
            internal_static_garnolor_dppapi_dataconnect_database_TableIndex_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_garnolor_dppapi_dataconnect_database_TableIndex_fieldAccessorTable;
    /**
     * Set from message type index 3.
     */
    static final Descriptors.Descriptor
            internal_static_garnolor_dppapi_dataconnect_database_TableIndexColumn_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_garnolor_dppapi_dataconnect_database_TableIndexColumn_fieldAccessorTable;
    /**
     * Set from message type index 4.
     */
    static final Descriptors.Descriptor
            internal_static_garnolor_dppapi_dataconnect_database_PrimaryKey_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_garnolor_dppapi_dataconnect_database_PrimaryKey_fieldAccessorTable;
    /**
     * Set from message type index 5.
     */
    static final Descriptors.Descriptor
            internal_static_garnolor_dppapi_dataconnect_database_ForeignKey_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_garnolor_dppapi_dataconnect_database_ForeignKey_fieldAccessorTable;
    /**
     * Set from message type index 6.
     */
    static final Descriptors.Descriptor
            internal_static_garnolor_dppapi_dataconnect_database_ForeignKeyColumn_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_garnolor_dppapi_dataconnect_database_ForeignKeyColumn_fieldAccessorTable;

    /**
     * Returns the descriptor built in the static block; because this is a static method, the first
     * call triggers class initialization and the return value is never null.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned inside the static block rather than at its declaration;
     * nothing else writes it.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized form of the file descriptor, split across concatenated literals; the message
        // order in it sets the indices that the lines below pass to get().
        String[] descriptorData = {
                "\n3garnolor/dppapi/dataconnect/database/database.proto\022$" +
                        "garnolor.dppapi.dataconnect.database\032.garnolor/dppapi" +
                        "/dataconnect/data-connect.proto\"\333\002\n\024Attribut" +
                        "eCatalogData\022\023\n\013catalogName\030\001" +
                        " \001(\t\022\022\n\nschemaName\030\002 \001(\t\022\021\n\ttableName\030\003" +
                        " \001(\t\022\022\n\ncolumnType\030\005 \001(\t\022\030\n\020co" +
                        "lumnTypeNumber\030\006 \001(\005\0228\n\010dataType\030\007" +
                        " \001(\0162&.garnolor.dppapi.dataconnect.EDataType\022\017" +
                        "\n\007comment\030\010 \001(\t\022\022\n\ncolumnSize\030\t" +
                        " \001(\005\022\030\n\020fractionalDigits\030\n \001(\005\022\020\n\bn" +
                        "ullable\030\013 \001(\010\022\022\n\nprimaryKey\030\014 \001(\010\022\022\n" +
                        "\nforeignKey\030\r \001(\010\022\021\n\tsupported\030\016 \001" +
                        "(\010\022\r\n\005order\030\017 \001(\005J\004\010\004\020\005\"\247\002\n\020TableC" +
                        "atalogData\022\017\n\007catalog\030\001 \001(\t\022\016\n\006schem" +
                        "a\030\002 \001(\t\022\021\n\ttableType\030\003 \001(\t\022\017\n\007comment" +
                        "\030\004 \001(\t\022A\n\007indices\030\005 \003(\0132" +
                        "0.garnolor.dppapi.dataconnect.database.TableIndex\022D\n" +
                        "\nprimaryKey\030\006 \001(\01320.garnolor.dppapi." +
                        "dataconnect.database.PrimaryKey\022E\n" +
                        "\013foreignKeys\030\007 \003(\01320.garnolo" +
                        "r.dppapi.dataconnect.database.ForeignKey\"s\n\nTabl" +
                        "eIndex\022\014\n\004name\030\001 \001(\t\022\016\n\006uniqu" +
                        "e\030\002 \001(\010\022G\n" +
                        "\007columns\030\003 \003(\01326.garnolor.dppapi" +
                        ".dataconnect.database.TableIndexColumn\"J\n" +
                        "\020TableIndexColumn\022\016\n\006unique\030\001" +
                        " \001(\010\022\022\n\ncolumnName\030\002 \001(\t\022\022\n\ndescendin" +
                        "g\030\003 \001(\010\"1\n\nPrimaryKey\022\016\n\006p" +
                        "kName\030\001 \001(\t\022\023\n\013columnNames\030\002" +
                        " \003(\t\"c\n\nForeignKey\022\014\n\004name\030\001 " +
                        "\001(\t\022G\n" +
                        "\007columns\030\002 \003(\01326.garnolor.dppapi" +
                        ".dataconnect.database.ForeignKeyColumn\"\260\001\n\020F" +
                        "oreignKeyColumn\022\024\n\014fkColumnName\030\001 " +
                        "\001(\t\022\031\n\021referencedCatalog\030\004 \001(\t\022\030\n" +
                        "\020referencedSchema\030\005 \001(\t\022\033\n\023referencedTab" +
                        "leName\030\006 \001(\t\022\026\n\016referencedName\030\007" +
                        " \001(\t\022\034\n\024referencedColumnName\030\010 \001(\tB6" +
                        "\n2com.garnolor.one.dppapi.proto.dataconnect.data" +
                        "baseP\001b\006proto3"
        };
        // Passes the DataConnect descriptor as a dependency because the dataType field refers to
        // EDataType from that file; without it, that type reference could not be resolved.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        DataConnect.getDescriptor(),
                });
        // Index 0 is the first message type in the serialized data; a wrong index would pair this
        // field with another message's layout.
        internal_static_garnolor_dppapi_dataconnect_database_AttributeCatalogData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The fourteen names follow the getter order in AttributeCatalogDataOrBuilder, from
        // catalogName to order; each name must match a generated accessor method, or building the
        // accessors fails.
        internal_static_garnolor_dppapi_dataconnect_database_AttributeCatalogData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_database_AttributeCatalogData_descriptor,
                new String[]{
                        "CatalogName",
                        "SchemaName",
                        "TableName",
                        "ColumnType",
                        "ColumnTypeNumber",
                        "DataType",
                        "Comment",
                        "ColumnSize",
                        "FractionalDigits",
                        "Nullable",
                        "PrimaryKey",
                        "ForeignKey",
                        "Supported",
                        "Order",
                });
        // Index 1 is TableCatalogData, the second message in the serialized data.
        internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Seven names, the last three for the repeated indices, the single primaryKey message and
        // the repeated foreignKeys.
        internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_descriptor,
                new String[]{
                        "Catalog",
                        "Schema",
                        "TableType",
                        "Comment",
                        "Indices",
                        "PrimaryKey",
                        "ForeignKeys",
                });
        // Index 2 is TableIndex.
        internal_static_garnolor_dppapi_dataconnect_database_TableIndex_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Columns refers to the repeated TableIndexColumn field.
        internal_static_garnolor_dppapi_dataconnect_database_TableIndex_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_database_TableIndex_descriptor,
                new String[]{
                        "Name",
                        "Unique",
                        "Columns",
                });
        // Index 3 is TableIndexColumn.
        internal_static_garnolor_dppapi_dataconnect_database_TableIndexColumn_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // Unique appears here as well as on TableIndex; each table resolves its names only against
        // its own message.
        internal_static_garnolor_dppapi_dataconnect_database_TableIndexColumn_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_database_TableIndexColumn_descriptor,
                new String[]{
                        "Unique",
                        "ColumnName",
                        "Descending",
                });
        // Index 4 is PrimaryKey.
        internal_static_garnolor_dppapi_dataconnect_database_PrimaryKey_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // ColumnNames is a repeated string field, so its accessors work on a list of strings.
        internal_static_garnolor_dppapi_dataconnect_database_PrimaryKey_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_database_PrimaryKey_descriptor,
                new String[]{
                        "PkName",
                        "ColumnNames",
                });
        // Index 5 is ForeignKey.
        internal_static_garnolor_dppapi_dataconnect_database_ForeignKey_descriptor =
                getDescriptor().getMessageTypes().get(5);
        // Name and Columns match the getters in ForeignKeyOrBuilder; Columns holds
        // ForeignKeyColumn entries.
        internal_static_garnolor_dppapi_dataconnect_database_ForeignKey_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_database_ForeignKey_descriptor,
                new String[]{
                        "Name",
                        "Columns",
                });
        // Index 6 is ForeignKeyColumn, the last message type.
        internal_static_garnolor_dppapi_dataconnect_database_ForeignKeyColumn_descriptor =
                getDescriptor().getMessageTypes().get(6);
        // The six names follow ForeignKeyColumnOrBuilder, from fkColumnName through
        // referencedColumnName.
        internal_static_garnolor_dppapi_dataconnect_database_ForeignKeyColumn_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_garnolor_dppapi_dataconnect_database_ForeignKeyColumn_descriptor,
                new String[]{
                        "FkColumnName",
                        "ReferencedCatalog",
                        "ReferencedSchema",
                        "ReferencedTableName",
                        "ReferencedName",
                        "ReferencedColumnName",
                });
        // Calls the dependency's getDescriptor once more after all local descriptors and tables
        // are assigned; this forces DataConnect's class initialization.
        DataConnect.getDescriptor();
    }
}
