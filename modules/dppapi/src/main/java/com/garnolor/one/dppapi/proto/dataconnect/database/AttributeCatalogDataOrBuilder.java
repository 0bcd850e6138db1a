package com.garnolor.one.dppapi.proto.dataconnect.database;

import com.garnolor.one.dppapi.proto.dataconnect.EDataType;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Protobuf interface {@code garnolor.dppapi.dataconnect.database.AttributeCatalogData}
 */
public interface AttributeCatalogDataOrBuilder extends
        // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dataconnect.database.AttributeCatalogData)
        MessageOrBuilder {

    /**
     * <code>string catalogName = 1;</code>
     */
    String getCatalogName();

    /**
     * <code>string catalogName = 1;</code>
     */
    ByteString
    getCatalogNameBytes();

    /**
     * <code>string schemaName = 2;</code>
     */
    String getSchemaName();

    /**
     * <code>string schemaName = 2;</code>
     */
    ByteString
    getSchemaNameBytes();

    /**
     * <code>string tableName = 3;</code>
     */
    String getTableName();

    /**
     * <code>string tableName = 3;</code>
     */
    ByteString
    getTableNameBytes();

    /**
     * <code>string columnType = 5;</code>
     */
    String getColumnType();

    /**
     * <code>string columnType = 5;</code>
     */
    ByteString
    getColumnTypeBytes();

    /**
     * <code>int32 columnTypeNumber = 6;</code>
     */
    int getColumnTypeNumber();

    /**
     * <code>.garnolor.dppapi.dataconnect.EDataType dataType = 7;</code>
     */
    int getDataTypeValue();

    /**
     * <code>.garnolor.dppapi.dataconnect.EDataType dataType = 7;</code>
     */
    EDataType getDataType();

    /**
     * <code>string comment = 8;</code>
     */
    String getComment();

    /**
     * <code>string comment = 8;</code>
     */
    ByteString
    getCommentBytes();

    /**
     * <code>int32 columnSize = 9;</code>
     */
    int getColumnSize();

    /**
     * <code>int32 fractionalDigits = 10;</code>
     */
    int getFractionalDigits();

    /**
     * <code>bool nullable = 11;</code>
     */
    boolean getNullable();

    /**
     * <code>bool primaryKey = 12;</code>
     */
    boolean getPrimaryKey();

    /**
     * <code>bool foreignKey = 13;</code>
     */
    boolean getForeignKey();

    /**
     * <code>bool supported = 14;</code>
     */
    boolean getSupported();

    /**
     * <code>int32 order = 15;</code>
     */
    int getOrder();
}
