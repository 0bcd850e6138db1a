package com.garnolor.one.dppapi.proto.dataconnect.database;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Protobuf interface {@code garnolor.dppapi.dataconnect.database.ForeignKey}
 */
public interface ForeignKeyOrBuilder extends
        // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dataconnect.database.ForeignKey)
        MessageOrBuilder {

    /**
     * <code>string name = 1;</code>
     */
    String getName();

    /**
     * <code>string name = 1;</code>
     */
    ByteString
    getNameBytes();

    /**
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKeyColumn columns = 2;</code>
     */
    List<ForeignKeyColumn>
    getColumnsList();

    /**
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKeyColumn columns = 2;</code>
     */
    ForeignKeyColumn getColumns(int index);

    /**
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKeyColumn columns = 2;</code>
     */
    int getColumnsCount();

    /**
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKeyColumn columns = 2;</code>
     */
    List<? extends ForeignKeyColumnOrBuilder>
    getColumnsOrBuilderList();

    /**
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKeyColumn columns = 2;</code>
     */
    ForeignKeyColumnOrBuilder getColumnsOrBuilder(int index);
}
