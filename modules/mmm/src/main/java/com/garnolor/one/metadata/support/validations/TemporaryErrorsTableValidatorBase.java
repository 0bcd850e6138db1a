package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.validation.TemporaryValidationErrorTable;

import java.util.Map;

import javax.annotation.Nonnull;

import org.jooq.DSLContext;
import org.jooq.InsertSetStep;
import org.jooq.Record;
import org.jooq.Record2;
import org.jooq.SelectJoinStep;
import org.jooq.impl.DSL;

/**
 * Base class for system validators using temporary table to report
 * errors to. Handles the insertion into the temporary table and
 * returns the query reading it.
 */
abstract class TemporaryErrorsTableValidatorBase {

    /**
     * Creates a new temporary table, inserts the {@code errors} into it,
     * and returns a select reading them.
     */
    @Nonnull
    protected final SelectJoinStep<Record2<String, String>> selectInsertedErrors(
            DbConnection connection,
            MmdDbStructuresProvider dbStructuresProvider,
            Map<String, String> errors) {
        DSLContext dsl = connection.getDsl();
        // Each call creates a new temporary table, so errors from different validators are never
        // mixed.
        TemporaryValidationErrorTable temporaryValidationErrorTable = connection.createTemporaryTable(name ->
                new TemporaryValidationErrorTable(
                        DSL.name(name), dbStructuresProvider.getCommonFieldTypeProvider()));
        // One insert is executed per entry; an empty map leaves the table empty and the select
        // returns no rows.
        for (Map.Entry<String, String> es : errors.entrySet()) {
            InsertSetStep<Record> insertStep = dsl.insertInto(temporaryValidationErrorTable);
            insertStep.values(es.getKey(), es.getValue()).execute();
        }
        // The rows are read by a select against the same connection, so the caller must run it
        // before the temporary table is gone.
        return dsl.select(temporaryValidationErrorTable.getRecordField(), temporaryValidationErrorTable.getMessageField())
                .from(temporaryValidationErrorTable);
    }
}
