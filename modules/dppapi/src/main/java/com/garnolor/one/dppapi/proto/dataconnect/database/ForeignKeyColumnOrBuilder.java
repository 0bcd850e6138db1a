package com.garnolor.one.dppapi.proto.dataconnect.database;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Protobuf interface {@code garnolor.dppapi.dataconnect.database.ForeignKeyColumn}
 */
public interface ForeignKeyColumnOrBuilder extends
        // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dataconnect.database.ForeignKeyColumn)
        MessageOrBuilder {

    /**
     * <code>string fkColumnName = 1;</code>
     */
    String getFkColumnName();

    /**
     * <code>string fkColumnName = 1;</code>
     */
    ByteString
    getFkColumnNameBytes();

    /**
     * <code>string referencedCatalog = 4;</code>
     */
    String getReferencedCatalog();

    /**
     * <code>string referencedCatalog = 4;</code>
     */
    ByteString
    getReferencedCatalogBytes();

    /**
     * <code>string referencedSchema = 5;</code>
     */
    String getReferencedSchema();

    /**
     * <code>string referencedSchema = 5;</code>
     */
    ByteString
    getReferencedSchemaBytes();

    /**
     * <code>string referencedTableName = 6;</code>
     */
    String getReferencedTableName();

    /**
     * <code>string referencedTableName = 6;</code>
     */
    ByteString
    getReferencedTableNameBytes();

    /**
     * <code>string referencedName = 7;</code>
     */
    String getReferencedName();

    /**
     * <code>string referencedName = 7;</code>
     */
    ByteString
    getReferencedNameBytes();

    /**
     * <code>string referencedColumnName = 8;</code>
     */
    String getReferencedColumnName();

    /**
     * <code>string referencedColumnName = 8;</code>
     */
    ByteString
    getReferencedColumnNameBytes();
}
