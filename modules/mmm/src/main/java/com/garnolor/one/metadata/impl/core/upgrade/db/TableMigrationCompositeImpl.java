/*
 * Combines several table migrations into one that has its own from, temp and target tables but
 * whose callback runs every child's callback in list order with the same connection and table.
 * Only the children's callbacks are used; their tables are never read.
 */
package com.garnolor.one.metadata.impl.core.upgrade.db;

import com.garnolor.one.metadata.db.DbConnection;

import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import org.jooq.Table;

public class TableMigrationCompositeImpl implements TableMigration {
    private final Table<?> from;
    private final Table<?> temp;
    private final Table<?> to;
    private final BiConsumer<DbConnection, Table<?>> migrationTableConsumer;

    public TableMigrationCompositeImpl(Table<?> from, Table<?> temp, Table<?> to, List<TableMigration> tableMigrations) {
        this.from = from;
        this.temp = temp;
        this.to = to;
        // The list is captured by reference and read on each run, so later changes to it take
        // effect; an empty list makes the callback do nothing.
        this.migrationTableConsumer = (conn, table) -> tableMigrations.forEach(
                tm -> tm.getMigrationTableConsumer().accept(conn, table)
        );
    }

    @Nullable
    @Override
    public Table<?> getFrom() {
        return from;
    }

    @Nullable
    @Override
    public Table<?> getTemp() {
        return temp;
    }

    @Nullable
    @Override
    public Table<?> getTo() {
        return to;
    }

    @Override
    public BiConsumer<DbConnection, Table<?>> getMigrationTableConsumer() {
        return migrationTableConsumer;
    }
}
