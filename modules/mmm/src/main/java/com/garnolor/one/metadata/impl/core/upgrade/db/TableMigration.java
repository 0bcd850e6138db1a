/*
 * Describes one table migration: optional from, temp and target jOOQ tables, plus a callback
 * taking a connection and a table.
 */
package com.garnolor.one.metadata.impl.core.upgrade.db;

import com.garnolor.one.metadata.db.DbConnection;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import org.jooq.Table;

public interface TableMigration {
    @Nullable
    Table<?> getFrom();
    @Nullable
    Table<?> getTemp();
    @Nullable
    Table<?> getTo();
    BiConsumer<DbConnection, Table<?>> getMigrationTableConsumer();
}
