/*
 * Compares a per-node table with the IDs in its node's draft and published tables. It reports IDs
 * that have no row in the table and table rows whose ID is in neither table. getErrors gets the
 * node's tables from the context's structures provider and unions their ID columns into a derived
 * table "u". It then full-joins "u" to the validated table on the ID and keeps only the unmatched
 * sides.
 */
package com.garnolor.one.metadata.support.validations;

import static org.jooq.impl.DSL.coalesce;
import static org.jooq.impl.DSL.or;
import static org.jooq.impl.DSL.select;

import com.garnolor.one.metadata.db.impl.tables.ForNodeTable;
import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.intfc.Id;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.jetbrains.annotations.NotNull;
import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record2;
import org.jooq.Select;
import org.jooq.Table;

/**
 * Ensures that a {@link ForNodeTable} has a record for each {@link Id} of its node and no record for an unknown one.
 */
@AllArgsConstructor
public class RecordForEachNodeValidator<E extends JooqTable<?> & ForNodeTable> implements DatabaseTableValidator {
    private final SystemValidatorTags tags;
    @Getter
    private final E table;
    private final Field<Id> field;

    @Override
    public Select<Record2<String, String>> getErrors(ValidationContext validationContext) {
        final NodeDbTables tablesForNode = validationContext.getMmdDbStructuresProvider().getTablesContainer().getTablesForNode(table.getMmdNode());

        final NodeDbDraftTable draftTable = tablesForNode.getDraftTable();
        final NodeDbPublishedTable publishedTable = tablesForNode.getPublishedTable();

        // UNION ALL keeps duplicates. An ID found in both the draft and the published table
        // appears twice in "u", so it can yield two joined or two reported rows.
        final Table<Record1<Id>> targetTable = select(draftTable.getIdField())
                .from(draftTable)
                .unionAll(select(publishedTable.getIdField()).from(publishedTable))
                .asTable("u");
        // Resolved by the draft ID field, because the derived table's column takes its name from
        // the first select of the union.
        final Field<Id> targetField = targetTable.field(draftTable.getIdField());

        final Map<Condition, String> errors = new HashMap<>();
        // After the full join, a null table-side ID means a node ID has no row, and a null
        // union-side ID means a row's ID is unknown.
        errors.put(field.isNull(), "missing-record");
        errors.put(targetField.isNull(), "extra-record");

        // Coalesce takes whichever side is present, so the reported key is the ID for both kinds
        // of error.
        return select(DatabaseValidator.concatWithDelimiter(coalesce(targetField, field)), DatabaseValidator.when(errors))
                .from(table)
                .fullJoin(targetTable).on(field.eq(targetField))
                .where(or(errors.keySet()));
    }

    @Override
    @NotNull
    public String getValidatorName() {
        return SystemValidator.composeValidatorName(table, field);
    }

    @Override
    @NotNull
    public SystemValidator.SystemValidatorTags getTags() {
        return DatabaseTableValidator.super.getTags().withTags(tags);
    }
}
