/*
 * Turns the rows of an imported CSV file into jOOQ inserts for node data tables and for the
 * history change table. Each mapper is built from the header row. Each Binding finds its column by
 * header name and holds a deserializer, and the bindings meant for the insert are kept in the same
 * order as the insert's columns. insertRow then binds each data row's values by position. The
 * history mapper runs its insert at once and stores imported-to-generated hcn pairs in a shared
 * ImportedHcnToGeneratedHcnMapper. The node mappers apply that mapper to hcn columns as their rows
 * are read, so history rows must be processed before the node rows that refer to them, or the
 * imported hcn is kept.
 */
package com.garnolor.one.metadata.testimport;

import com.garnolor.dqc.io.line.ParsedLine;
import com.garnolor.one.metadata.db.impl.tables.Deserializer;
import com.garnolor.one.metadata.db.impl.tables.HistoryChangeTable;
import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.Deserializers;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import lombok.Getter;
import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.InsertValuesStepN;
import org.jooq.Query;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.impl.DSL;

@Slf4j
@UtilityClass
public class ImportTableMapper {

    /**
     * Passed to each node table's createDeserializer and used directly for the id and parent id
     * columns.
     */
    private static final Deserializer<Id> ID_DESERIALIZER = ImportDeserializers::deserializeId;
    /**
     * Used only for the history table's timestamp column.
     */
    private static final Deserializer<OffsetDateTime> TIMESTAMP_DESERIALIZER = (stringTimestamp) -> Deserializers.deserializeTimestamp(stringTimestamp);

    static class TableMapper<T extends JooqTable<T>> {
        /**
         * Kept index-aligned with insertedColumns and insertedBindValues, because insertRow binds
         * the n-th binding to the n-th column.
         */
        private final Collection<Binding<?>> columnsBindings = new ArrayList<>();
        private final Collection<Field<?>> insertedColumns;
        /**
         * Holds one null placeholder per column so each built insert has a parameter slot for
         * every column; the real values are bound per row.
         */
        private final Collection<Object> insertedBindValues;
        protected final T dbTable;
        private final DSLContext dsl;
        private final Function<Field<?>, Deserializer<?>> deserializerProvider;

        public TableMapper(DSLContext dsl, T dbTable, Function<Field<?>, Deserializer<?>> deserializerProvider) {
            this.dsl = dsl;
            this.dbTable = dbTable;
            this.deserializerProvider = deserializerProvider;
            this.insertedColumns = new ArrayList<>();
            this.insertedBindValues = new ArrayList<>();
        }

        /**
         * Builds a new insert for every row from the columns registered so far.
         */
        private InsertValuesStepN<Record> createInsert(DSLContext dsl) {
            return dsl.insertInto(dbTable)
                    .columns(insertedColumns)
                    .values(insertedBindValues);
        }

        protected <U> Binding<U> createBinding(Field<?> f, ParsedLine header) {
            return createBindingWithMapping(f, header, UnaryOperator.identity());
        }

        protected <U> Binding<U> createBindingWithMapping(Field<?> f, ParsedLine header, UnaryOperator<U> insertedValueMapping) {
            return createBindingWithMapping(f, f, header, insertedValueMapping);
        }

        /**
         * The column is found in the header by sourceField's name but inserted as f, and the
         * deserializer is chosen by f. The mapping then runs on the deserialized value.
         */
        protected <U> Binding<U> createBindingWithMapping(Field<?> f, Field<?> sourceField, ParsedLine header, UnaryOperator<U> insertedValueMapping) {
            // Blank cells never reach this lambda, because Binding.getValue returns null first.
            var deserializer = (Deserializer<U>) value -> insertedValueMapping.apply((U) deserializerProvider.apply(f).deserialize(value));
            return createBinding(f, sourceField, header, deserializer, true);
        }

        /**
         * With useBindingForInsert false the binding only reads its column and adds nothing to the
         * insert.
         */
        protected <U> Binding<U> createBinding(Field<?> f, ParsedLine header, boolean useBindingForInsert) {
            var deserializer = (Deserializer<U>) deserializerProvider.apply(f);
            return createBinding(f, f, header, deserializer, useBindingForInsert);
        }

        protected <U> Binding<U> createBinding(Field<?> f, ParsedLine header, Deserializer<U> deserializer) {
            return createBinding(f, f, header, deserializer, true);
        }

        /**
         * Every overload ends here; registering the binding, the column and the placeholder
         * together keeps the three lists aligned.
         */
        private <U> Binding<U> createBinding(Field<?> f, Field<?> sourceField, ParsedLine header, Deserializer<U> deserializer, boolean useBindingForInsert) {
            var binding = new Binding<>(sourceField, header, deserializer);
            if (useBindingForInsert) {
                columnsBindings.add(binding);
                insertedColumns.add(f);
                insertedBindValues.add(null);
            }
            return binding;
        }

        /**
         * Queues the row's insert for the caller to execute later, then passes the row to the
         * consumer.
         */
        public void insertRow(DSLContext dsl, ParsedLine dataRow, Collection<Query> inserts, BiConsumer<TableMapper<?>, ParsedLine> consumer) {
            inserts.add(insertRow(dataRow));
            consumer.accept(this, dataRow);
        }

        protected InsertValuesStepN<Record> insertRow(ParsedLine dataRow) {
            var insert = createInsert(dsl);
            // jOOQ bind indices start at 1, so the first binding fills the first registered
            // column.
            int i = 1;
            for (var binding : columnsBindings) {
                insert.bind(i++, binding.getValue(dataRow));
            }
            log.trace("Processing row '{}'.", dataRow.getOriginal());
            return insert;
        }
    }

    /**
     * Columns are registered as id, type, parent id, path, the scalar fields, then each
     * reference's id and hcn; subclass constructors append their own columns after these.
     */
    static class MdMapper<T extends NodeDataDbTable<T, ?>> extends TableMapper<T> {

        @Getter
        private final Binding<Id> idBinding;
        @Getter
        private final Binding<NodePath> pathBinding;
        @Getter
        private final Binding<String> typeBinding;

        public MdMapper(DSLContext dsl, ParsedLine header, T dbTable, UnaryOperator<Long> hcnMapper) {
            super(dsl, dbTable, (field) -> dbTable.createDeserializer(field, ImportTableMapper.ID_DESERIALIZER));
            this.idBinding = createBinding(dbTable.getIdField(), header, ImportTableMapper.ID_DESERIALIZER);
            this.typeBinding = createBinding(dbTable.getTypeField(), header);
            // The parent id is inserted, but no binding is kept for it.
            createBinding(dbTable.getParentIdField(), header, ImportTableMapper.ID_DESERIALIZER);
            this.pathBinding = createBinding(dbTable.getPathField(), header);

            for (var dataField: dbTable.getScalarFields()) {
                createBinding(dataField, header);
            }

            for (var rf: dbTable.getReferenceFields()) {
                createBinding(rf.getIdField(), header);
                // Imported reference hcns are translated through hcnMapper into the hcns generated
                // while the history rows were imported.
                createBindingWithMapping(rf.getHcnField(), header, hcnMapper);
            }
        }
    }

    static class PublishedMapper extends MdMapper<NodeDbPublishedTable> {

        public PublishedMapper(DSLContext dsl, ParsedLine header, NodeDbPublishedTable dbTable, UnaryOperator<Long> hcnMapper) {
            super(dsl, header, dbTable, hcnMapper);
            createBindingWithMapping(dbTable.getFromField(), header, hcnMapper);
            createBindingWithMapping(dbTable.getToField(), header, hcnMapper);
            // The created column takes its text from the CSV's from column and is mapped the same
            // way, so created always equals the translated from hcn.
            createBindingWithMapping(dbTable.getCreatedField(), dbTable.getFromField(), header, hcnMapper);
        }
    }

    /**
     * Drafts append change type, author and timestamp after the common columns, deserialized by
     * the draft table.
     */
    static class DraftMapper extends MdMapper<NodeDbDraftTable> {
        public DraftMapper(DSLContext dsl, ParsedLine header, NodeDbDraftTable dbTable, UnaryOperator<Long> hcnMapper) {
            super(dsl, header, dbTable, hcnMapper);
            createBinding(dbTable.getChangeTypeField(), header);
            createBinding(dbTable.getAuthorField(), header);
            createBinding(dbTable.getTsField(), header);
        }
    }

    static class HistoryTableMapper extends TableMapper<HistoryChangeTable> {
        private final ImportedHcnToGeneratedHcnMapper hcnMapper;
        /**
         * Reads the imported hcn from the id column but is not part of the insert, so the inserted
         * row gets a new id that is read back afterwards.
         */
        private final Binding<Long> idBinding;

        public HistoryTableMapper(DSLContext dsl, ParsedLine header, HistoryChangeTable dbTable, ImportedHcnToGeneratedHcnMapper hcnMapper) {
            super(dsl, dbTable, createSerializerProvider(dbTable));
            this.hcnMapper = hcnMapper;
            this.idBinding = createBinding(dbTable.getIdField(), header, false);
            createBinding(dbTable.getAuthorField(), header);
            createBinding(dbTable.getTsField(), header);
        }

        /**
         * Knows only the id, author and timestamp fields; any other field throws
         * IllegalStateException.
         */
        private static Function<Field<?>, Deserializer<?>> createSerializerProvider(HistoryChangeTable dbTable) {
            return (field) -> {
                if (dbTable.getIdField().equals(field)) {
                    // A non-numeric id cell throws NumberFormatException.
                    return Long::parseLong;
                } else if (dbTable.getAuthorField().equals(field)) {
                    return (Deserializer<String>) (s) -> s;
                } else if (dbTable.getTsField().equals(field)) {
                    return ImportTableMapper.TIMESTAMP_DESERIALIZER;
                } else {
                    throw new IllegalStateException();
                }
            };
        }

        @Override
        public void insertRow(DSLContext dsl, ParsedLine dataRow, Collection<Query> inserts, BiConsumer<TableMapper<?>, ParsedLine> consumer) {
            // executed immediately so the generated hcn can be read back and mapped to the imported one
            var insert = insertRow(dataRow);
            insert.execute();
            // The largest id in the table is read back as the hcn of the row just inserted.
            Table<Record> historyAlias = dbTable.asTable("b");
            Field<Long> maxField = DSL.max(historyAlias.field(dbTable.getIdField())).as("m");
            var generatedHcn = dsl.select(maxField).from(historyAlias).fetchOne(maxField);
            // For example, a CSV row with id 12 and a max id of 3 records 12 to 3, so later node
            // rows with hcn 12 get 3. A repeated imported id overwrites the earlier pair.
            hcnMapper.putImportedHcnToGeneratedHcn(idBinding.getValue(dataRow), generatedHcn);
            consumer.accept(this, dataRow);
        }
    }

    static class Binding<T> {
        /**
         * Set to -1 when the header has no such column; then every row yields null.
         */
        private final int indexInHeader;
        private final Deserializer<T> deserializer;

        public Binding(Field<?> f, ParsedLine header, Deserializer<T> deserializer) {
            this.indexInHeader = findFieldInHeader(f.getName(), header);
            if (indexInHeader < 0) {
                log.warn("No column in header '{}' found for column '{}'.", header.getOriginal(), f.getName());
            }
            this.deserializer = deserializer;
        }

        /**
         * Returns null for a missing column or a cell for which trimToNull gives null, and
         * otherwise deserializes the trimmed text. The data row must have a cell at the header
         * index.
         */
        public T getValue(ParsedLine dataRow) {
            if (indexInHeader < 0) {
                return null;
            }

            var stringColumnValue = ImportDeserializers.trimToNull(dataRow.getData()[indexInHeader]);
            if (stringColumnValue == null) {
                return null;
            }

            return deserializer.deserialize(stringColumnValue);
        }

        /**
         * Returns the index of the first header cell equal to name after trimToNull, or -1 if none
         * matches; a repeated header name resolves to its first occurrence.
         */
        private int findFieldInHeader(String name, ParsedLine header) {
            int i = 0;
            for (String h : header.getData()) {
                if (name.equals(ImportDeserializers.trimToNull(h))) {
                    return i;
                }
                i++;
            }
            return -1;
        }
    }

    /**
     * Filled by the history mapper and passed to the node mappers as their hcnMapper.
     */
    static class ImportedHcnToGeneratedHcnMapper implements UnaryOperator<Long> {
        private final Map<Long, Long> importedHcnToGeneratedHcn = new HashMap<>();

        public void putImportedHcnToGeneratedHcn(Long importedHcn, Long generatedHcn) {
            this.importedHcnToGeneratedHcn.put(importedHcn, generatedHcn);
        }

        @Override
        public Long apply(Long importedHcn) {
            Long generatedHcn = importedHcnToGeneratedHcn.get(importedHcn);

            // An unknown hcn is logged and returned unchanged, so the row is still inserted with
            // the imported value.
            if (generatedHcn == null) {
                log.error("Can't find hcn '{}' in history table.", importedHcn);
                return importedHcn;
            }

            return generatedHcn;
        }
    }
}
