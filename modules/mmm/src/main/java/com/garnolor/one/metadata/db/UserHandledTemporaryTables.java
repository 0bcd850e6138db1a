/*
 * Creates temporary tables, each through a fresh connection taken from the supplier, and records
 * every created name so that close() can drop them again. Creating a table first drops any
 * temporary table with the same name. The recorded names are shared state between creation and
 * close(). close() opens one connection per recorded name to drop it.
 */
package com.garnolor.one.metadata.db;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.Table;

@AllArgsConstructor
public class UserHandledTemporaryTables extends TemporaryTablesBase {

    private final Supplier<DslConnection> dslProvider;

    private final Set<String> createdTables = new HashSet<>();

    @SneakyThrows
    @Override
    protected <T extends Table<R>, R extends Record> T createTemporaryTableInDsl(BiFunction<DSLContext,
            String, T> tableFactory, String temporaryTableName) {
        try (DslConnection connection = dslProvider.get()) {
            DSLContext dsl = connection.getDsl();
            T table = tableFactory.apply(dsl, temporaryTableName);
            // A leftover table with the same name is dropped first, so the create statement below
            // does not fail because the name is already taken.
            dsl.dropTemporaryTableIfExists(table.getName())
               .execute();
            dsl.createTemporaryTable(table)
               .columns(table.fields())
               .execute();
            // The name is recorded only after creation succeeds. The set removes duplicates, so
            // recreating a name still leads to a single drop in close().
            createdTables.add(table.getName());
            return table;
        }
    }

    @Override
    public void close() throws IOException {
        // drop all temporary tables created for the connection
        for (String createdTable : createdTables) {
            try (DslConnection connection = dslProvider.get()) {
                DSLContext dsl = connection.getDsl();
                dsl.dropTemporaryTableIfExists(createdTable).execute();
            }
        }
    }
}
