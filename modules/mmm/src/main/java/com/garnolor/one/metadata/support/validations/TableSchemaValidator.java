/*
 * Compares one expected jOOQ table against the database structure held in the context's
 * InMemoryMeta and reports differences as error rows. getErrors runs TableDifferenceChecker three
 * times, over columns, indexes and unique keys. Each pass uses its own processor that turns
 * missing, extra and mismatched items into a map from an item name to a message code. The three
 * maps are merged, inserted into a temporary table through selectInsertedErrors, and the select
 * reading that table is returned.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.tables.InMemoryMeta;
import com.garnolor.one.metadata.db.impl.tables.TableDifferenceChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Value;

import org.jetbrains.annotations.NotNull;
import org.jooq.Field;
import org.jooq.Index;
import org.jooq.Record2;
import org.jooq.Select;
import org.jooq.Table;
import org.jooq.UniqueKey;

@Value
public class TableSchemaValidator extends TemporaryErrorsTableValidatorBase implements DatabaseTableValidator {

    private static final String MMD_TABLE_VALIDATOR_PREFIX = "mmd_validator_";

    private final Table<?> table;

    @Override
    public Select<Record2<String, String>> getErrors(ValidationContext validationContext) {
        DbConnection connection = validationContext.getConnection();
        InMemoryMeta meta = validationContext.getMeta();
        connection.getDsl();
        Table<?> existing = meta.getTableForName(table.getName());

        MmdTableColumnValidationDiffProcessor columnDiffProcessor = new MmdTableColumnValidationDiffProcessor();
        // The checker resolves each required table to its database counterpart by name through the
        // meta.
        TableDifferenceChecker tableDifferenceChecker = new TableDifferenceChecker(t -> meta.getTableForName(t.getName()));
        // Columns use the checker's own comparison, while indexes and keys below get a precomputed
        // difference built from meta-backed selectors.
        tableDifferenceChecker.checkTable(table, columnDiffProcessor);

        MmdTableIndexValidationDiffProcessor indexDiffProcessor = new MmdTableIndexValidationDiffProcessor();
        tableDifferenceChecker.checkTable(table, indexDiffProcessor, TableDifferenceChecker.
                getIndexDifference(existing, table, getIndexesSelector(meta), TableDifferenceChecker.getTablesIndexesStreamFunction()));

        MmdTableKeyValidationDiffProcessor keyDiffProcessor = new MmdTableKeyValidationDiffProcessor(meta);
        tableDifferenceChecker.checkTable(table, keyDiffProcessor, TableDifferenceChecker.
                getKeyDifference(existing, table, getKeysSelector(meta), TableDifferenceChecker.getTablesKeysStreamFunction()));

        // The column processor's own map becomes the result, so later putAll calls overwrite equal
        // keys; a column "id" and a single-field key "id" leave only the key's message.
        Map<String, String> errors = columnDiffProcessor.getErrors();
        errors.putAll(indexDiffProcessor.getErrors());
        errors.putAll(keyDiffProcessor.getErrors());
        return selectInsertedErrors(connection, validationContext.getMmdDbStructuresProvider(), errors);
    }

    /**
     * Lookup is by table name only, so the meta must hold the table under the same name as the
     * jOOQ definition.
     */
    private Function<Table<?>, Stream<? extends Index>> getIndexesSelector(InMemoryMeta meta) {
        return t -> meta.getIndexesForTable(t.getName()).stream();
    }

    private Function<Table<?>, Stream<? extends UniqueKey<?>>> getKeysSelector(InMemoryMeta meta) {
        return t -> meta.getKeysForTable(t.getName()).stream();
    }

    /**
     * Table validator tags extended with the tag for type
     * {@link SystemValidatorTag.Type#SCHEMA}.
     */
    @Override
    public @NotNull SystemValidatorTags getTags() {
        // Keeps the default table tags and adds the SCHEMA type tag, so type-based filters select
        // this validator.
        return DatabaseTableValidator.super.getTags().withTags(SystemValidatorTag.ofType(SystemValidatorTag.Type.SCHEMA));
    }

    @Override
    public String getValidatorName() {
        // For a table named orders this yields "mmd_validator_orders", which is unique per table
        // name.
        return MMD_TABLE_VALIDATOR_PREFIX + getTable().getName();
    }

    /**
     * Processor converting the native diff output ("missing", "mismatched",...) to the name/messageCode form for validation results.
     */
    @Getter
    private static abstract class ValidationDiffProcessorBase<IT, OT extends Comparable<OT>, MT>
            implements TableDifferenceChecker.DiffProcessor<IT, OT, MT> {

        /**
         * Keyed by item name, so a second error for the same name replaces the first, and each
         * name is reported at most once per processor.
         */
        private final Map<String, String> errors = new HashMap<>();

        private static final String MISSING_TABLE = "missing_table";

        public void notExists(Table<?> required) {
            // A missing table is reported under the table's own name, not under any column.
            getErrors().put(required.getName(), MISSING_TABLE);
        }

        /**
         * Identical tables add no entries.
         */
        public void existsSame(Table<?> required, Table<?> existing) {
        }
    }

    private static class MmdTableColumnValidationDiffProcessor extends
            ValidationDiffProcessorBase<Field<?>, TableDifferenceChecker.Column, TableDifferenceChecker.ColumnMismatch> {

        public void existsDifferent(Table<?> required, Table<?> existing,
                                    TableDifferenceChecker.DiffProcessor.Difference<Field<?>, TableDifferenceChecker.Column, TableDifferenceChecker.ColumnMismatch> difference) {
            // Column errors are keyed by the column name alone.
            difference.getMissing().forEach(f -> getErrors().put(f.getName(), "missing_table_column"));

            difference.getExtra().forEach(f -> getErrors().put(f.getName(), "extra_table_column_exists"));

            difference.getMismatched()
                    .forEach(m -> getErrors().put(m.getName(), "mismatched_table_column"));
        }
    }

    private static class MmdTableIndexValidationDiffProcessor extends
            ValidationDiffProcessorBase<Index, TableDifferenceChecker.Index, TableDifferenceChecker.GenericMismatch<TableDifferenceChecker.Index>> {

        public void existsDifferent(Table<?> required, Table<?> existing,
                                    TableDifferenceChecker.DiffProcessor.Difference<Index, TableDifferenceChecker.Index, TableDifferenceChecker.GenericMismatch<TableDifferenceChecker.Index>> difference) {
            difference.getMissing().forEach(i -> {
                // a missing index is not reported when the required table has a key
                // over the same columns
                if (!existsKeyForTheSameIndexColumns(i, required)) {
                    // Index entries are keyed by their comma-joined field names, for example
                    // "a,b".
                    getErrors().put(i.getFieldNames().stream().collect(Collectors.joining(",")), "missing_table_index");
                }
            });

            difference.getExtra().forEach(i -> getErrors().put(i.getFieldNames().stream().collect(Collectors.joining(",")), "extra_table_index_exists"));

            // Mismatches are keyed as required fields, a dash, then existing fields, for example
            // "a,b-a,c".
            difference.getMismatched()
                    .forEach(mi -> getErrors().put(mi.getRequired().getFieldNames().stream().collect(Collectors.joining(",")).concat("-")
                            .concat(mi.getExisting().getFieldNames().stream().collect(Collectors.joining(","))), "mismatched_table_index"));
        }

        private boolean existsKeyForTheSameIndexColumns(TableDifferenceChecker.Index index, Table<?> required) {
            // The comparison is on ordered joined names, so a key on (b,a) does not cover an index
            // on (a,b).
            String indexFieldNames = index.getFieldNames().stream().collect(Collectors.joining(","));
            return required.getKeys().stream()
                    .anyMatch(k -> {
                        String keyFieldNames = k.getFields().stream().map(f -> f.getName()).collect(Collectors.joining(","));
                        return keyFieldNames.equals(indexFieldNames);
                    });
        }
    }

    @AllArgsConstructor
    private static class MmdTableKeyValidationDiffProcessor extends
            ValidationDiffProcessorBase<UniqueKey<?>, TableDifferenceChecker.Key, TableDifferenceChecker.GenericMismatch<TableDifferenceChecker.Key>> {

        /**
         * Used to look up the meta's indexes for the required table's name when extra keys are
         * checked.
         */
        private InMemoryMeta meta;

        public void existsDifferent(Table<?> required, Table<?> existing,
                                    TableDifferenceChecker.DiffProcessor.Difference<UniqueKey<?>, TableDifferenceChecker.Key, TableDifferenceChecker.GenericMismatch<TableDifferenceChecker.Key>> difference) {
            // Missing keys are keyed by comma-joined field names, like indexes.
            difference.getMissing().forEach(k -> getErrors().put(k.getFieldNames().stream().collect(Collectors.joining(",")), "missing_table_key"));

            difference.getExtra().forEach(k -> {
                // an extra key is not reported when the meta holds an index
                // over the same columns
                if (!existsIndexForTheSameKeyColumns(k, meta.getIndexesForTable(required.getName()))) {
                    getErrors().put(k.getFieldNames().stream().collect(Collectors.joining(",")), "extra_table_key_exists");
                }
            });

            difference.getMismatched()
                    .forEach(mk -> getErrors().put(mk.getRequired().getFieldNames().stream().collect(Collectors.joining(",")).concat("-")
                            .concat(mk.getExisting().getFieldNames().stream().collect(Collectors.joining(","))), "mismatched_table_key"));
        }

        /**
         * Same order-sensitive string match as the index-side check, applied in the opposite
         * direction.
         */
        private boolean existsIndexForTheSameKeyColumns(TableDifferenceChecker.Key key, List<Index> requiredIndexes) {
            String keyFieldNames = key.getFieldNames().stream().collect(Collectors.joining(","));
            return requiredIndexes.stream()
                    .anyMatch(i -> {
                        String indexFieldNames = i.getFields().stream().map(f -> f.getName()).collect(Collectors.joining(","));
                        return indexFieldNames.equals(keyFieldNames);
                    });
        }
    }
}
