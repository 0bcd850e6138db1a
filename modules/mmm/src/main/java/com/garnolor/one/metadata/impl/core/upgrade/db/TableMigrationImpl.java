/*
 * Immutable table migration built only through the two factories, since the constructor is
 * private. Lombok's @Value supplies the getters, equals and hashCode.
 */
package com.garnolor.one.metadata.impl.core.upgrade.db;

import com.garnolor.one.metadata.db.DbConnection;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

import org.jooq.DSLContext;
import org.jooq.Table;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class TableMigrationImpl implements TableMigration {
    @Nullable Table<?> from;
    @Nullable Table<?> temp;
    @Nullable Table<?> to;
    BiConsumer<DbConnection, Table<?>> migrationTableConsumer;

    /**
     * For callbacks that need the whole connection; the callback is stored unchanged.
     */
    public static TableMigrationImpl usingConnection(
            @Nullable Table<?> from,
            @Nullable Table<?> temp,
            @Nullable Table<?> to,
            BiConsumer<DbConnection, Table<?>> migrationTableConsumer) {
        return new TableMigrationImpl(from, temp, to, migrationTableConsumer);
    }

    public static TableMigrationImpl usingDsl(
            @Nullable Table<?> from,
            @Nullable Table<?> temp,
            @Nullable Table<?> to,
            BiConsumer<DSLContext, Table<?>> migrationTableConsumer) {
        // Adapts a callback written against jOOQ's DSLContext, fetching the context from the
        // connection each time the callback runs, so it is not bound to any one connection when
        // built.
        return new TableMigrationImpl(from, temp, to, (conn, table) -> migrationTableConsumer.accept(conn.getDsl(), table));
    }
}
