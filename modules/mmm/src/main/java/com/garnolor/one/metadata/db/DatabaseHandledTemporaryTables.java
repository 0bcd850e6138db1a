/*
 * Creates temporary tables on the connection's DSL and leaves their removal to the database.
 */
package com.garnolor.one.metadata.db;

import java.io.IOException;
import java.util.function.BiFunction;

import lombok.RequiredArgsConstructor;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.Table;

@RequiredArgsConstructor
public class DatabaseHandledTemporaryTables extends TemporaryTablesBase {

    private final DslConnection dslConnection;

    @Override
    protected <T extends Table<R>, R extends Record> T createTemporaryTableInDsl(
            BiFunction<DSLContext, String, T> tableFactory,
            String temporaryTableName) {
        DSLContext dsl = dslConnection.getDsl();

        T table = tableFactory.apply(dsl, temporaryTableName);
        // The table's fields become its columns. ON COMMIT DROP has the database drop the table
        // when the transaction commits, so it is usable only until then and close() has nothing to
        // release.
        dsl.createTemporaryTable(table).columns(table.fields()).onCommitDrop().execute();
        return table;
    }

    @Override
    public void close() throws IOException {
    }

}
