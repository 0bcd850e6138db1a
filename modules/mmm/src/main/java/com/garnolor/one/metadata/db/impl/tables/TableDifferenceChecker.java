/*
 * Compares the tables, columns, indexes and unique keys declared in jOOQ code with those a
 * supplied function finds in the database. Each Difference maps both sides to comparable value
 * objects (Column, Index or Key), sorts them, and merge-walks the two sorted lists into missing,
 * extra and mismatched entries. checkTable looks up the existing table and calls notExists when
 * the lookup returns null. Otherwise it hands each Difference to a DiffProcessor callback as same
 * or different. The static factories supply the selectors, mappers and mismatch builders that the
 * Difference constructor needs, and the stream selectors treat a null table as an empty one.
 */
package com.garnolor.one.metadata.db.impl.tables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.SortField;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.UniqueKey;

/**
 * Checker that allows comparing tables between JOOQ tables definitions and tables existing in DB.
 */
@RequiredArgsConstructor
public class TableDifferenceChecker {

    /**
     * Maps a declared table to its database counterpart, or to null when absent; the column-only
     * checkTable ends up calling it twice per check.
     */
    private final Function<Table<?>, Table<?>> existingTableProvider;

    public void checkTable(Table<?> table, DiffProcessor<Field<?>, Column, ColumnMismatch> diffProcessor) {
        final var existing = this.existingTableProvider.apply(table);
        // The lookup above may return null; the field selector then yields an empty stream, and
        // the overload called here repeats the lookup and reports notExists before this difference
        // is ever passed on.
        checkTable(table, diffProcessor, getColumnDifference(existing, table));
    }

    /**
     * Columns are paired by name only; a same-named pair whose types differ in being numeric goes
     * into mismatched as a ColumnMismatch.
     */
    public static DiffProcessor.Difference<Field<?>, Column, ColumnMismatch> getColumnDifference(
            Table<?> existing,
            Table<?> required) {
        return new DiffProcessor.Difference<>(
                existing,
                required,
                getTablesFieldsStreamFunction(),
                getTablesFieldsStreamFunction(),
                getColumnFunction(),
                getColumnsToMismatchFunction()
        );
    }

    /**
     * Callers choose which indexes each side contributes, for example
     * getTablesIndexesStreamFunction for both; every index is reduced to an Index holding its
     * field names and uniqueness.
     */
    public static DiffProcessor.Difference<org.jooq.Index, Index, GenericMismatch<Index>> getIndexDifference(
            Table<?> existing,
            Table<?> required,
            Function<Table<?>, Stream<? extends org.jooq.Index>> existingIndexesSelector,
            Function<Table<?>, Stream<? extends org.jooq.Index>> requiredIndexesSelector
    ) {
        return new DiffProcessor.Difference<>(
                existing,
                required,
                existingIndexesSelector,
                requiredIndexesSelector,
                getIndexFunction(),
                getGenericMismatchFunction()
        );
    }

    /**
     * Works like getIndexDifference, but keys are reduced to Key objects holding only their field
     * names.
     */
    public static DiffProcessor.Difference<UniqueKey<?>, Key, GenericMismatch<Key>> getKeyDifference(
            Table<?> existing,
            Table<?> required,
            Function<Table<?>, Stream<? extends UniqueKey<?>>> existingKeysSelector,
            Function<Table<?>, Stream<? extends UniqueKey<?>>> requiredKeysSelector
    ) {
        return new DiffProcessor.Difference<>(
                existing,
                required,
                existingKeysSelector,
                requiredKeysSelector,
                getKeyFunction(),
                getGenericMismatchFunction()
        );
    }

    /**
     * Each supplied difference triggers one callback, so passing three differences for an existing
     * table yields three existsSame or existsDifferent calls; with no differences and an existing
     * table nothing is called.
     */
    @SafeVarargs
    public final <IT, OT extends Comparable<OT>, MT> void checkTable(Table<?> table,
                                                                     DiffProcessor<IT, OT, MT> diffProcessor,
                                                                     DiffProcessor.Difference<IT, OT, MT>... differences) {
        final var existing = this.existingTableProvider.apply(table);
        if (existing == null) {
            diffProcessor.notExists(table);
            return;
        }
        Arrays.stream(differences).forEach(difference -> {
            if (difference.isSame()) {
                diffProcessor.existsSame(table, existing);
            } else {
                diffProcessor.existsDifferent(table, existing, difference);
            }
        });
    }

    /**
     * Every callback defaults to a no-op, so an implementation overrides only the outcomes it
     * handles.
     */
    public interface DiffProcessor<IT, OT extends Comparable<OT>, MT> {

        default void notExists(Table<?> required) {
        }

        default void existsSame(Table<?> required, Table<?> existing) {
        }

        default void existsDifferent(Table<?> required, Table<?> existing,
                                     Difference<IT, OT, MT> difference) {
        }

        interface Named<T> extends Comparable<T> {
            String getName();
        }


        @Value
        class Difference<IT, OT extends Comparable<OT>, MT> {
            List<OT> required;
            List<OT> existing;
            List<OT> missing = new ArrayList<>();
            List<OT> extra = new ArrayList<>();
            List<MT> mismatched = new ArrayList<>();

            Difference(Table<?> existing, Table<?> required,
                       Function<Table<?>, Stream<? extends IT>> existingTableSelector,
                       Function<Table<?>, Stream<? extends IT>> requiredTableSelector,
                       Function<IT, OT> mapper, BiFunction<OT, OT, MT> mismatchCreator) {
                // The parameters arrive as existing then required but are passed on as required
                // then existing; both sides are sorted by OT's compareTo because the merge walk
                // relies on that order.
                this(requiredTableSelector.apply(required).map(mapper).sorted().collect(Collectors.toList()),
                     existingTableSelector.apply(existing).map(mapper).sorted().collect(Collectors.toList()),
                     mismatchCreator);
            }

            /**
             * Merge walk over two lists that must already be sorted by the same compareTo. Example:
             * required [a,b,d], existing [b,c] gives missing [a,d], extra [c].
             */
            Difference(List<OT> requiredOrigin, List<OT> existingOrigin, BiFunction<OT, OT, MT> mismatchCreator) {


                this.required = requiredOrigin;
                this.existing = existingOrigin;
                int e = 0;
                int r = 0;
                while (r < required.size() && e < existing.size()) {

                    OT rr = required.get(r);
                    OT ee = existing.get(e);

                    // compareTo decides which items pair up, while equals decides whether a paired
                    // pair agrees.
                    int cmp = rr.compareTo(ee);

                    if (cmp == 0) {

                        // Example with Column: required "age" INTEGER and existing "age" VARCHAR
                        // compare 0 by name, but only one is numeric, so a mismatch is recorded;
                        // INTEGER against BIGINT would pass.
                        if (!rr.equals(ee)) {
                            mismatched.add(mismatchCreator.apply(rr, ee));
                        }

                        r++;
                        e++;

                    } else if (cmp < 0) {

                        // rr sorts before ee, and since existing is sorted no later existing item
                        // can pair with rr, so it is missing.
                        missing.add(rr);

                        r++;

                    } else {

                        extra.add(ee);

                        e++;
                    }
                }

                // Once either list is used up, whatever remains of the other has no partner; a
                // subList from size to size is empty, so nothing is added then.
                missing.addAll(required.subList(r, required.size()));
                extra.addAll(existing.subList(e, existing.size()));
            }

            /**
             * Same means nothing is missing, extra or mismatched.
             */
            public boolean isSame() {
                return extra.isEmpty() && isCompatible();
            }

            /**
             * Compatible tolerates extra database items but nothing missing or mismatched.
             */
            public boolean isCompatible() {
                return missing.isEmpty() && mismatched.isEmpty();
            }
        }
    }

    @Value
    public static class Index implements Comparable<Index> {

        /**
         * Field order is kept as declared, so indexes on (b, a) and (a, b) compare 0 yet are not
         * equal, and the merge walk reports them as a mismatch.
         */
        List<String> fieldNames;
        boolean unique;

        static Index of(List<SortField<?>> fields, boolean unique) {
            return new Index(fields.stream().map(SortField::getName).collect(Collectors.toList()), unique);
        }

        @Override
        public int compareTo(@Nonnull Index o) {
            return DiffComparator.compareIndex(this, o);
        }
    }

    @Value
    public static class Key implements Comparable<Key> {
        List<String> fieldNames;

        static Key of(List<? extends TableField<?, ?>> fields) {
            return new Key(fields.stream().map(Field::getName).collect(Collectors.toList()));
        }

        @Override
        public int compareTo(@Nonnull Key o) {
            return DiffComparator.compareKey(this, o);
        }
    }

    interface DiffComparator {
        static int compareIndex(Index o1, Index o2) {
            // Non-unique indexes sort before unique ones; only indexes with the same uniqueness go
            // on to compare fields.
            if (o1.isUnique() != o2.isUnique()) {
                return o1.isUnique() ? 1 : -1;
            }
            return compareKey(new Key(o1.getFieldNames()), new Key(o2.getFieldNames()));
        }

        static int compareKey(Key o1, Key o2) {
            List<String> o1Fields = o1.getFieldNames();
            List<String> o2Fields = o2.getFieldNames();
            // A null or empty field list sorts before a non-empty one, and two null or empty lists
            // compare 0.
            if ((o1Fields == null || o1Fields.isEmpty()) && (o2Fields != null && !o2Fields.isEmpty())) {
                return -1;
            }
            if ((o1Fields != null && !o1Fields.isEmpty()) && (o2Fields == null || o2Fields.isEmpty())) {
                return 1;
            }
            if (o1Fields != null && !o1Fields.isEmpty()) {
                // Both lists are non-empty here because the earlier branches returned otherwise;
                // fields [name, id] become "id,name", so field order does not affect the result.
                String o1sorted = o1Fields.stream().sorted().collect(Collectors.joining(","));
                String o2sorted = o2Fields.stream().sorted().collect(Collectors.joining(","));
                return o1sorted.compareTo(o2sorted);
            }
            return 0;
        }
    }

    @Value
    public static class Column implements DiffProcessor.Named<Column> {
        String name;
        DataType<?> type;

        public static Column of(Field<?> field) {
            // getSQLDataType reduces a dialect-specific type to jOOQ's standard SQL type, so
            // declared types and types read from the database are compared on the same basis.
            return new Column(field.getName(), field.getDataType().getSQLDataType());
        }

        @Override
        public int compareTo(Column o) {
            return this.name.compareTo(o.name);
        }

        public String toString() {
            return this.name + " " + this.type;
        }

        /**
         * Only the name and whether both types are numeric count, so INTEGER and BIGINT columns
         * with the same name are equal.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                Column column = (Column) o;
                return Objects.equals(this.name, column.name) && this.typeEquals(column.type);
            } else {
                return false;
            }
        }

        private boolean typeEquals(DataType<?> type) {
            return this.type.isNumeric() == type.isNumeric();
        }

        public int hashCode() {
            return Objects.hash(new Object[]{this.name, this.type});
        }
    }

    @Value
    public static class ColumnMismatch implements DiffProcessor.Named<ColumnMismatch> {

        String name;
        DataType<?> requiredType;
        DataType<?> existingType;


        public static ColumnMismatch of(Column required, Column existing) {
            return new ColumnMismatch(required.getName(), required.getType(), existing.getType());
        }

        @Override
        public int compareTo(ColumnMismatch o) {
            return this.name.compareTo(o.name);
        }

        @Override
        public String toString() {
            // Shows the name, then the required type between plus signs and the existing type
            // between minus signs.
            return this.name + " +" + this.requiredType + "+-" + this.existingType + "-";
        }
    }

    @Value
    public static class GenericMismatch<T> {

        T required;
        T existing;

        public static <T> GenericMismatch<T> of(T required, T existing) {
            return new GenericMismatch<>(required, existing);
        }

        @Override
        public String toString() {
            return this.required + "-" + this.existing;
        }
    }

    @Nonnull
    public static BiFunction<Column, Column, ColumnMismatch> getColumnsToMismatchFunction() {
        return ColumnMismatch::of;
    }

    @Nonnull
    public static <T> BiFunction<T, T, GenericMismatch<T>> getGenericMismatchFunction() {
        return GenericMismatch::of;
    }

    @Nonnull
    public static Function<Field<?>, Column> getColumnFunction() {
        return Column::of;
    }

    @Nonnull
    public static Function<org.jooq.Index, Index> getIndexFunction() {
        // Keeps the index's field names in their declared order together with its unique flag.
        return i -> Index.of(i.getFields(), i.getUnique());
    }

    @Nonnull
    public static Function<UniqueKey<?>, Key> getKeyFunction() {
        return k -> Key.of(k.getFields());
    }

    @Nonnull
    public static Function<Table<?>, Stream<? extends Field<?>>> getTablesFieldsStreamFunction() {
        // A null table, as from a lookup that found nothing, yields no fields instead of failing.
        return t -> t == null ? Stream.empty() : t.fieldStream();
    }

    @Nonnull
    public static Function<Table<?>, Stream<? extends org.jooq.Index>> getTablesIndexesStreamFunction() {
        return t -> t == null ? Stream.empty() : t.getIndexes().stream();
    }

    @Nonnull
    public static Function<Table<?>, Stream<? extends UniqueKey<?>>> getTablesKeysStreamFunction() {
        return t -> t == null ? Stream.empty() : t.getKeys().stream();
    }
}
