/*
 * Marks tables that have a companion migration table, named as the table name plus "m"; for
 * example, "Item" becomes "Itemm".
 */
package com.garnolor.one.metadata.db.impl.tables;

import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.impl.DSL;

public interface MigratableTable {
    String MIGRATION_TABLE_SUFFIX = "m";

    Table<?> toMigrationTable();

    default Table<Record> asTable() {
        // The cast succeeds only when the implementer is itself a Table, otherwise it throws
        // ClassCastException.
        return ((Table<Record>) this);
    }

    default Name getMigrationTableName() {
        return createMigrationTableName(this.asTable().getName());
    }

    static Name createMigrationTableName(String tableName) {
        return DSL.name(tableName + MIGRATION_TABLE_SUFFIX);
    }
}
