/*
 * Implements the connection operations on top of one DslConnection using PostgreSQL-flavoured SQL:
 * savepoints, analyze, application name, identity sequence restarts, update-from statements,
 * batched inserts, and IN lists that move into a temporary table when they grow large. Query
 * results can be captured into an in-memory table, which toSqlTable renders as an inline VALUES
 * subselect with typed columns so it can be joined like a real table. Temporary tables are created
 * lazily on first request and closed after the underlying connection in close().
 */
package com.garnolor.one.metadata.db.defaultsource;

import com.garnolor.one.metadata.db.AbstractUpdateStmt;
import com.garnolor.one.metadata.db.Analyze;
import com.garnolor.one.metadata.db.ConnectionInfo;
import com.garnolor.one.metadata.db.DatabaseHandledTemporaryTables;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.DslConnection;
import com.garnolor.one.metadata.db.StreamWithSubResult;
import com.garnolor.one.metadata.db.TemporaryTablesBase;
import com.garnolor.one.metadata.db.TransactionCloser;
import com.garnolor.one.metadata.db.postgres.PostgreSQLTransactionCloser;

import java.io.IOException;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Condition;
import org.jooq.Converter;
import org.jooq.DSLContext;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.InsertValuesStepN;
import org.jooq.Query;
import org.jooq.QueryPart;
import org.jooq.Record;
import org.jooq.ResultQuery;
import org.jooq.RowN;
import org.jooq.SelectConditionStep;
import org.jooq.Table;
import org.jooq.TableLike;
import org.jooq.exception.DataAccessException;
import org.jooq.impl.DSL;

@Slf4j
@RequiredArgsConstructor
public class DefaultConnection implements DbConnection {

    /**
     * Collections of up to this many values stay a literal IN list. A larger collection is copied
     * into a temporary table.
     */
    public static final int IN_CONDITION_MAX_COUNT = 100;
    /**
     * Pending insert queries are flushed as a batch once their count exceeds this value, so a full
     * batch holds 1001 queries.
     */
    public static final int INSERT_BATCH_SIZE = 1000;

    private final DslConnection dslConnection;
    @Getter
    private final DbVersionLayer dbVersionLayer;
    /**
     * Supplies independent connections for createConnection. It is not used for this connection's
     * own work.
     */
    private final Supplier<DbConnection> connectionSupplier;
    @Getter
    private final TransactionCloser transactionCloser;

    /**
     * Stays null until the first temporary table is requested, so close() skips it when no
     * temporary table was ever created.
     */
    private TemporaryTablesBase temporaryTables;

    public DefaultConnection(DslConnection dslConnection, DbVersionLayer dbVersionLayer, Supplier<DbConnection> connectionSupplier) {
        this.dslConnection = dslConnection;
        this.dbVersionLayer = dbVersionLayer;
        this.connectionSupplier = connectionSupplier;
        // The transaction closer is bound to the DSL of this very connection at construction.
        this.transactionCloser = new PostgreSQLTransactionCloser(this.dslConnection.getDsl());
    }

    @Override
    public void close() throws IOException {
        try {
            dslConnection.close();
        } finally {
            if (temporaryTables != null) {
                temporaryTables.close();
            }
        }
    }

    @Override
    public Savepoint createSavePoint() {
        try {
            return dslConnection.getConnection().setSavepoint();
        } catch (SQLException e) {
            // A SQL failure is turned into jOOQ's unchecked DataAccessException.
            throw new DataAccessException("Cannot set save point");
        }
    }

    @Override
    public <T> T runWithSavePoint(Savepoint savepoint, Function<DSLContext, T> run) {
        T result;
        try {
            result = run.apply(getDsl());
        } catch (Exception e) { // NOSONAR throws again
            try {
                dslConnection.getConnection().rollback(savepoint);
            } catch (SQLException ex) { // NOSONAR throws again
                log.error("Failed to rollback save point during exception.", e);
                // If the rollback itself fails, the rollback failure is thrown and the original
                // exception only appears in the log.
                throw new DataAccessException("Cannot rollback save point", ex);
            }
            throw e;
        }
        // The savepoint is released only on success; after a rollback it is left in place.
        releaseSavepoint(savepoint);
        return result;
    }

    protected void releaseSavepoint(Savepoint savepoint) {
        try {
            dslConnection.getConnection().releaseSavepoint(savepoint);
        } catch (SQLException e) {
            throw new DataAccessException("Cannot release save point", e);
        }
    }

    @Override
    public <T> Condition isDistinctFrom(Field<T> left, Field<T> right) {
        return left.isDistinctFrom(right);
    }

    @Override
    public void analyze(Analyze analyze) {
        // When the settings turn analyze off, this method does nothing.
        if (dbVersionLayer.settings().useAnalyze()) {
            if (analyze.isAll()) {
                getDsl().execute("analyze");
            } else if (!analyze.getTables().isEmpty()) {
                // Builds one numbered placeholder per table: for two tables the text becomes
                // "analyze {0}, {1}". DSL.name then fills each slot with a quoted identifier. When
                // the list is empty and all is false, nothing runs.
                StringBuilder sb = new StringBuilder("analyze");
                for (int i = 0; i < analyze.getTables().size(); i++) {
                    sb.append(i > 0 ? ", {" : " {").append(i).append("}");
                }
                QueryPart[] parts = analyze.getTables()
                        .stream()
                        .map(DSL::name)
                        .toArray(QueryPart[]::new);
                getDsl().execute(sb.toString(), parts);
            }
        }
    }

    @Override
    public void setConnectionDebugInfo(ConnectionInfo info) {
        // postgreSQL connections have a limit of application name which is 64 chars. We need only first 64 in that case.
        final int maxApplicationNameLength = 64;
        String infoStr = formatConnectionInfo(info);
        // The text is cut to at most 64 characters: a 100-character info string keeps its first
        // 64, and a shorter one is left unchanged.
        String appName = infoStr.substring(0, Math.min(maxApplicationNameLength, infoStr.length()));
        // The name is inlined as a literal rather than bound, because PostgreSQL's SET statement
        // takes no bind parameters.
        getDsl().execute("set application_name to ?;", DSL.inline(appName));
    }

    protected String formatConnectionInfo(ConnectionInfo info) {
        // A null info falls back to a default built from an empty map.
        if (info == null) {
            info = ConnectionInfo.createDefaultWith(Collections.emptyMap());
        }
        // Each map entry is rendered with its toString, and the entries are joined with single
        // spaces.
        return info.getAsMap()
                .entrySet()
                .stream()
                .map(Object::toString)
                .collect(Collectors.joining(" "));
    }

    @Override
    public void restartIdentityColumn(Table<?> table, @Nullable BigInteger value) {
        // The table must declare an identity column.
        Field<? extends Number> identity = (Field<? extends Number>) table.getIdentity()
                .getField();
        // Asks PostgreSQL's pg_get_serial_sequence for the sequence behind the identity column.
        // The table name is double-quoted so its case is kept.
        Field<String> identitySequence = DSL.function(DSL.name("pg_get_serial_sequence"), String.class,
                (Field<String>) DSL.val("\"" + table.getName() + "\""),
                (Field<String>) DSL.val(identity.getName()));
        String sequenceName = getDsl().select(identitySequence)
                .fetchSingle(identitySequence);

        final Number reset;
        // With no value given, the restart point is max(identity)+1, or 1 when the table is empty
        // because max is then null. For example, a maximum id of 41 restarts the sequence at 42.
        if (value == null) {
            Field<? extends Number> max = DSL.coalesce(DSL.max(identity)
                            .add((Field<? extends Number>) DSL.one()),
                    (Field) DSL.one())
                    .as("max");
            reset = getDsl().select(max)
                    .from(table)
                    .fetchSingle(max);
        } else {
            reset = value;
        }

        // The name is used unquoted because pg_get_serial_sequence already returns it quoted as
        // needed, possibly with the schema.
        getDsl().alterSequence(DSL.unquotedName(sequenceName))
                .restartWith(reset)
                .execute();
    }

    @Override
    public UpdateStmt createUpdateBuilder(Table<?> target, TableLike<?> source, Condition condition) {
        return new ThisUpdateStmt(getDsl(), target, source, condition);
    }

    @Override
    public <T extends Table<R>, R extends Record> T createTemporaryTable(Function<String, T> factory) {
        // The temporary-table handler is created on first use.
        return getTemporaryTables().createTemporaryTable(factory);
    }

    @Override
    public DSLContext getDsl() {
        return dslConnection.getDsl();
    }

    @Override
    public Connection getConnection() {
        return dslConnection.getConnection();
    }

    @Override
    public DbConnection createConnection() {
        return connectionSupplier.get();
    }

    @Override
    public <T> InList<T> createInList(Collection<? extends T> ids, DataType<T> dataType) {
        // With 100 ids the list stays literal. With 101 ids the values go into a new one-column
        // temporary table, and the returned InList refers only to that table.
        if (ids.size() <= IN_CONDITION_MAX_COUNT) {
            return new InList<>(null, ids);
        } else {
            InListTable<T> temporaryTable = getTemporaryTable(dataType);
            // Each id becomes a one-element row, and the supplier builds a fresh insert statement
            // for every row.
            insertMultiValue(temporaryTable, () -> getDsl().insertInto(temporaryTable).columns(Collections.singletonList(temporaryTable.getValueField())),
                    ids.stream().map(Collections::singletonList));
            return new InList<>(temporaryTable, null);
        }
    }

    private <T> InListTable<T> getTemporaryTable(DataType<T> dataType) {
        // Every call creates a new temporary table with a single value column of the given type.
        return createTemporaryTable(name -> new InListTable<>(DSL.name(name), dataType));
    }

    @Override
    public <R extends Record> int insertMultiValue(Table<R> table, Supplier<InsertValuesStepN<R>> insertSupplier, Stream<? extends Collection<?>> values) {
        int[] stats = new int[]{0, 0};

        Collection<Query> inserts = new ArrayList<>();
        values.forEach(value -> {
            // A null table or a table without keys gets plain inserts. Otherwise rows with
            // duplicate keys are skipped and add nothing to the affected count.
            if (table == null || table.getKeys()
                    .isEmpty()) {
                inserts.add(insertSupplier.get()
                        .values(value));
            } else {
                //duplicate keys are ignored
                inserts.add(insertSupplier.get()
                        .values(value)
                        .onDuplicateKeyIgnore());
            }

            // For example, 2500 rows run as batches of 1001, 1001 and finally 498.
            if (inserts.size() > INSERT_BATCH_SIZE) {
                stats[0] += inserts.size();
                stats[1] += Arrays.stream(getDsl().batch(inserts)
                        .execute())
                        .sum();
                inserts.clear();
            }
        });
        // Flushes whatever remains after the stream ends.
        if (!inserts.isEmpty()) {
            stats[0] += inserts.size();
            stats[1] += Arrays.stream(getDsl().batch(inserts)
                    .execute())
                    .sum();
        }
        log.trace("Inserted {} rows into table {}; insert of {} rows was requested.", stats[1], table, stats[0]);

        return stats[1];
    }

    @Override
    public <R extends Record> StreamWithSubResult<R> selectAndStoreSubResult(ResultQuery<R> query, @Nullable SubResultFields subResultFields) {
        DbConnection.MemoryTable mt;
        // The memory table is null when no sub-result fields are given or their field list is
        // empty.
        if (subResultFields == null || subResultFields.getFields().isEmpty()) {
            mt = null;
        } else {
            // Each sub-field gets its position, in the iteration order of getSubFields, as its
            // column index.
            Map<SubResultField, Integer> fieldsIndices = new HashMap<>();
            int i = 0;
            for (SubResultField f : subResultFields.getSubFields()) {
                fieldsIndices.put(f, i++);
            }
            mt = new MemoryTable(fieldsIndices);
        }

        // All records are collected into a list. When sub-result fields are given, each record's
        // values for those fields are copied into the memory table while the stream is consumed.
        List<R> records = (subResultFields == null ? query.fetchStream() : query.fetchStream()
                .peek(r -> addRecordToTables(r, subResultFields.getFields(), mt)))
                .collect(Collectors.toList());

        // The SubResult is null only when subResultFields is null. With an empty field list it
        // exists, but both of its tables are null.
        return new StreamWithSubResult<>(records, subResultFields == null ? null : new SubResult() {

            @Nullable
            @Override
            public Table<Record> getTemporaryTable() {
                // Each call builds a new SQL table from the memory table's current rows.
                return mt != null ? toSqlTable(mt) : null;
            }

            @Override
            public MemoryTable getMemoryTable() {
                return mt;
            }
        });
    }

    @Override
    public Table<Record> toSqlTable(final MemoryTable memoryTable) {
        Collection<MemoryTable.MemoryRecord> records = memoryTable.getRecords();
        Map<Field<?>, Integer> fields = memoryTable.getFields();
        // Columns are sorted by their index so they line up with the value positions in each
        // memory record.
        Collection<Field<?>> orderedFields = fields.entrySet()
                .stream()
                .sorted(Comparator.comparingInt(Map.Entry::getValue))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
        // Each field's converter turns a user-side value into its database value (Converter.to).
        Function[] convertors = orderedFields.stream()
                .map(Field::getConverter)
                //bound wildcard cannot be used here for converter is type specific
                .<Function<Object, Object>>map(converter -> o -> ((Converter) converter).to(o))
                .toArray(Function[]::new);

        return toSqlTable(getDsl(), orderedFields, convertors, records);
    }

    @SuppressWarnings("WeakerAccess")
    // need to override first method (fields types and values definitely need to be declared explicitly, null value needs to be casted)
    protected Table<Record> toSqlTable(DSLContext dsl, Collection<Field<?>> fields, Function[] convertors, Collection<MemoryTable.MemoryRecord> records) {
        if (records.isEmpty()) {
            Object[] dummyValues = new Object[fields.size()];
            // a dummy row of nulls keeps the column count, the false condition filters it out
            return toSqlTable(dsl, fields, new RowN[]{DSL.row(dummyValues)}, DSL.falseCondition());
        } else {
            return toSqlTable(dsl, fields, toRows(convertors, records), DSL.noCondition());
        }
    }

    private RowN[] toRows(Function[] convertors, Collection<MemoryTable.MemoryRecord> records) {
        return records.stream()
                .map(record -> toRow(record, convertors))
                .toArray(RowN[]::new);
    }

    /**
     * Builds the inner select from a VALUES list aliased "t" with explicit column names and
     * renders it to SQL text. It then wraps that text in an outer select that casts each column to
     * its field's data type.
     */
    private Table<Record> toSqlTable(DSLContext dsl, Collection<Field<?>> fields, RowN[] rows, Condition condition) {
        //select from (values (value, value), ()) "t" ...
        //column names must be set explicitly (values are ?column? otherwise)
        SelectConditionStep<Record> t = dsl.select()
                .from(DSL.values(rows)
                        .as("t", fields.stream()
                                .map(Field::getName)
                                .toArray(String[]::new)))
                .where(condition);
        // Rendering with inlined values puts the data into the SQL text as literals, so the
        // returned table carries no bind values of its own.
        String tSql = String.format("(%s) \"t\"", dsl.renderInlined(t));
        //this query returns casted table because we still need to have type references to inner table, so that e.g. left joins can be applied on it
        return dsl.select(fields.stream()
                .map(f -> DSL.cast(DSL.field(DSL.name("t", f.getName())), f.getDataType())
                        .as(f.getName()))
                .collect(Collectors.toList()))
                .from(tSql)
                .asTable("t");
    }

    /**
     * Converter i is applied to value i, so a record must have as many values as there are
     * converters.
     */
    private RowN toRow(MemoryTable.MemoryRecord record, Function[] convertors) {
        Object[] values = record.getValues();
        Object[] convertedValues = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            convertedValues[i] = convertors[i].apply(values[i]);
        }
        return DSL.row(convertedValues);
    }

    private <R extends Record> void addRecordToTables(R r, Collection<Field<?>> fields, MemoryTable mt) {
        if (mt != null) {
            // Values are taken in the order of the fields collection, which must match the memory
            // table's column indices.
            mt.addRecord(fields.stream().map(r::get).toArray());
        }
    }

    private TemporaryTablesBase getTemporaryTables() {
        if (temporaryTables == null) {
            this.temporaryTables = createTemporaryTables();
        }
        return temporaryTables;
    }

    /**
     * Overridable factory; the default hands temporary table handling to the database for this
     * connection.
     */
    protected TemporaryTablesBase createTemporaryTables() {
        return new DatabaseHandledTemporaryTables(dslConnection);
    }

    /**
     * An update that runs UPDATE target SET ... FROM source WHERE condition.
     */
    private static class ThisUpdateStmt extends AbstractUpdateStmt {

        public ThisUpdateStmt(DSLContext dsl, Table<?> target, TableLike<?> source, Condition condition) {
            super(dsl, target, source, condition);
        }

        @Override
        public int update() {
            // With no assignments, no statement is executed and 0 rows are reported.
            if (fieldsSetPairs.isEmpty()) {
                return 0;
            } else {
                return dsl.update(target)
                        .set(fieldsSetPairs)
                        .from(source)
                        .where(condition)
                        .execute();
            }
        }
    }
}
