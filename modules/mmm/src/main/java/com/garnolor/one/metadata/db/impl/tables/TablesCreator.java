/*
 * Brings the database schema in line with a collection of jOOQ table definitions. Each table is
 * compared with the database through a TableDifferenceChecker that looks tables up in a
 * TableRepository, and the result goes to a DiffProcessor. checkTables passes it to a logging
 * processor. ensureTables passes it to a processor picked per table from the TableAction that the
 * caller's function returns. Those processors only gather DDL queries, which run after every table
 * has been compared and only if no ENSURE_SAME table turned out incompatible. Tables queued for
 * creation are kept for analyzeCreated, and validateTables checks the definitions themselves.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.tables.TableDifferenceChecker.DiffProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Field;
import org.jooq.Query;
import org.jooq.Table;

@Slf4j
public class TablesCreator {

    /**
     * validateTables rejects names longer than this: a 63-character name passes and a 64-character
     * one fails.
     */
    private static final int TOO_LONG_IDENTIFIER_LENGTH = 63;

    /**
     * Per-table policy for ensureTables; all four create a missing table. ENSURE leaves an
     * existing table alone and only logs differences. ENSURE_SAME does the same but fails the run
     * on an incompatible difference. RECREATE truncates an identical table and drops and recreates
     * a different one. RECREATE_DIFF keeps an identical table and drops and recreates a different
     * one.
     */
    public enum TableAction {
        ENSURE,
        ENSURE_SAME,
        RECREATE,
        RECREATE_DIFF
    }

    private final DbConnection connection;
    private final Collection<? extends Table<?>> tables;
    private final Function<Table<?>, TableAction> actionProvider;
    private final TableDifferenceChecker tableDifferenceChecker;
    /**
     * Tables queued for creation by ensureTables; it is never cleared, so repeated calls on one
     * instance add to it, and analyzeCreated reads it.
     */
    private final Collection<Table<?>> created = new ArrayList<>();

    public TablesCreator(DbConnection connection, Collection<? extends Table<?>> tables, Function<Table<?>, TableAction> actionProvider) {
        this.connection = connection;
        this.tables = tables;
        this.actionProvider = actionProvider;
        // The checker finds a table's existing counterpart through this repository, which is built
        // on the connection's DSL context.
        TableRepository tableRepository = TableRepository.create(connection.getDsl());
        this.tableDifferenceChecker = new TableDifferenceChecker(tableRepository::findTable);
    }

    /**
     * Only performs checks and logs the result - no action.
     */
    public TablesCreator checkTables() {
        // Warns about missing or differing tables; nothing is queued or executed.
        DiffProcessor<Field<?>, TableDifferenceChecker.Column, TableDifferenceChecker.ColumnMismatch> diffLogger = new DiffProcessor<>() {
            @Override
            public void notExists(Table<?> required) {
                log.warn("The table {} does not exist.", required.getName());
            }

            @Override
            public void existsDifferent(Table<?> required, Table<?> existing, Difference<Field<?>, TableDifferenceChecker.Column, TableDifferenceChecker.ColumnMismatch> difference) {
                logTableDifference(required, difference);
            }
        };

        for (Table<?> table : tables) {
            tableDifferenceChecker.checkTable(table, diffLogger);
        }

        return this;
    }

    /**
     * Only performs checks and returns the processor.
     */
    public DiffProcessor checkTables(DiffProcessor diffProcessor) {

        for (Table<?> table : tables) {
            tableDifferenceChecker.checkTable(table, diffProcessor);
        }

        return diffProcessor;
    }

    /**
     * Ensure that the DB tables exist, optionally applying certain actions for tables.
     */
    @SuppressWarnings("unchecked")
    public TablesCreator ensureTables() {
        log.debug("Ensuring that all requested tables exist.");

        // DDL is gathered first and executed only after every table has been compared, so a
        // failing ENSURE_SAME check throws before any query runs.
        List<Query> queries = new ArrayList<>();
        List<Table<?>> ensureSameFailures = new ArrayList<>();

        // Keeps the queries that the processors emit and records created tables; drops and
        // truncates need nothing beyond their queries.
        ProcessorConsumer consumer = new ProcessorConsumer() {
            @Override
            public void create(Table<?> table) {
                created.add(table);
            }

            @Override
            public void drop(Table<?> table) {
            }

            @Override
            public void truncate(Table<?> table) {
            }

            @Override
            public void query(Query query) {
                queries.add(query);
            }
        };

        // One shared instance per action; the ENSURE_SAME one writes incompatible tables into
        // ensureSameFailures.
        EnsureProcessor ensureProcessor = new EnsureProcessor(consumer);
        EnsureSameProcessor ensureSameProcessor = new EnsureSameProcessor(consumer, ensureSameFailures);
        RecreateProcessor recreateProcessor = new RecreateProcessor(consumer);
        RecreateDiffProcessor recreateDiffProcessor = new RecreateDiffProcessor(consumer);

        // Maps the caller's TableAction to a processor; a null action throws NullPointerException
        // from the switch itself, before the default branch is reached.
        Function<Table<?>, DiffProcessor> diffProcessorProvider = table -> {
            TableAction tableAction = actionProvider.apply(table);
            switch (tableAction) {
                case ENSURE: return ensureProcessor;
                case ENSURE_SAME: return ensureSameProcessor;
                case RECREATE: return recreateProcessor;
                case RECREATE_DIFF: return recreateDiffProcessor;
                default: throw new IllegalStateException("Unexpected value: " + tableAction);
            }
        };


        for (Table<?> table : tables) {
            DiffProcessor diffProcessor = diffProcessorProvider.apply(table);

            tableDifferenceChecker.checkTable(table, diffProcessor);
        }

        // Names are sorted so the message does not depend on table order: failures b and a give
        // "The tables a, b are different."
        if (!ensureSameFailures.isEmpty()) {
            String differentTables = ensureSameFailures.stream()
                    .map(Table::getName)
                    .sorted()
                    .collect(Collectors.joining(", "));
            throw new IllegalStateException("The tables " + differentTables + " are different.");
        }

        log.debug("Processing create/drop table requests.");
        // Queries run in the order they were queued: for each table a drop comes before its
        // create, and tables follow the iteration order of tables.
        for (Query query: queries) {
            connection.getDsl().execute(query);
        }

        return this;
    }

    /**
     * Analyze all tables created in this call for this Creator. Should be called after {@code #ensureTables()}
     */
    public TablesCreator analyzeCreated() {
        // Only tables queued by ensureTables are analyzed; without an earlier ensureTables call
        // the collection is empty.
        connection.analyze(DbConnection.analyze()
                .tables(created)
        );

        return this;
    }

    /**
     * Validate table/column names
     */
    public TablesCreator validateTables() {
        // All three checks run before anything is thrown, so one exception reports every problem,
        // one group per line.
        final List<String> tablesWithoutColumns = tables.stream()
                .filter(table -> table.fields().length == 0)
                .map(table -> table.getQualifiedName().toString())
                .collect(Collectors.toList());

        final List<String> tooLongTables = tables.stream()
                .filter(table -> table.getName().length() > TOO_LONG_IDENTIFIER_LENGTH)
                .map(table -> table.getQualifiedName().toString())
                .collect(Collectors.toList());

        // Every column of every table is checked, and each offender is reported by its qualified
        // name.
        final List<String> tooLongColumns = tables.stream()
                .flatMap(table -> Arrays.stream(table.asTable().fields()))
                .filter(column -> column.getName().length() > TOO_LONG_IDENTIFIER_LENGTH)
                .map(column -> column.getQualifiedName().toString())
                .collect(Collectors.toList());

        final List<String> errors = new ArrayList<>();

        if (!tablesWithoutColumns.isEmpty()) {
            errors.add("The following tables do not have any column: " + String.join(", ", tablesWithoutColumns));
        }

        if (!tooLongTables.isEmpty()) {
            errors.add("The following table names are too long: " + String.join(", ", tooLongTables));
        }

        if (!tooLongColumns.isEmpty()) {
            errors.add("The following column names are too long: " + String.join(", ", tooLongColumns));
        }

        if (!errors.isEmpty()) {
            throw new IllegalArgumentException(String.join("\n", errors));
        }

        return this;
    }

    /**
     * Used by both checkTables and EnsureProcessor, so both log differences in the same form.
     */
    private static void logTableDifference(Table<?> table, DiffProcessor.Difference difference) {
        log.warn("The table {} differs from the existing one; missing {} vs extra {}, mismatched {}.",
                table.getName(), difference.getMissing(), difference.getExtra(), difference.getMismatched());
    }

    /**
     * Receives what the processors decide: query carries SQL to run later, while create, drop and
     * truncate report which table an action concerns.
     */
    interface ProcessorConsumer {
        void create(Table<?> table);

        void drop(Table<?> table);

        void truncate(Table<?> table);

        void query(Query query);
    }

    @RequiredArgsConstructor
    private abstract class Processor implements DiffProcessor<Field<?>, TableDifferenceChecker.Column, TableDifferenceChecker.ColumnMismatch> {
        private final ProcessorConsumer consumer;

        /**
         * A JooqTable supplies its own drop statements; any other table is dropped as the existing
         * table found in the database, not as the required definition.
         */
        void dropTable(Table<?> table, Table<?> existing) {
            log.trace("Will drop table {}", table.getName());
            if (table instanceof JooqTable) {
                ((JooqTable<?>) table).dropTable(connection).forEach(consumer::query);
            } else {
                consumer.query(connection.getDsl().dropTable(existing));
            }
            consumer.drop(table);
        }

        /**
         * Truncation targets the existing table; the required table is only reported to the
         * consumer.
         */
        void truncate(Table<?> table, Table<?> existing) {
            log.trace("Will truncate table {}", table.getName());
            consumer.query(connection.getDsl().truncate(existing));
            consumer.truncate(table);
        }

        /**
         * A JooqTable supplies its own create statements, otherwise jOOQ's ddl builds them from
         * the definition; consumer.create runs at queue time, before anything executes.
         */
        void createTable(Table<?> table) {
            log.trace("Will create table {}", table.getName());
            if (table instanceof JooqTable) {
                ((JooqTable<?>) table).createTable(connection).forEach(consumer::query);
            } else {
                connection.getDsl().ddl(table).queryStream().forEach(consumer::query);
            }
            consumer.create(table);
        }
    }

    /**
     * Creates missing tables, leaves identical ones alone and only logs differences.
     */
    private class EnsureProcessor extends Processor {
        EnsureProcessor(ProcessorConsumer consumer) {
            super(consumer);
        }

        @Override
        public void notExists(Table<?> required) {
            createTable(required);
        }

        @Override
        public void existsSame(Table<?> required, Table<?> existing) {
        }

        @Override
        public void existsDifferent(Table<?> required, Table<?> existing, Difference<Field<?>, TableDifferenceChecker.Column, TableDifferenceChecker.ColumnMismatch> difference) {
            logTableDifference(required, difference);
        }
    }

    /**
     * Like EnsureProcessor, but records an existing table whose difference is not compatible, so
     * that ensureTables fails; compatible differences are only logged.
     */
    private class EnsureSameProcessor extends EnsureProcessor {
        private final Collection<Table<?>> ensureSameFailures;

        @Override
        public void existsDifferent(Table<?> required, Table<?> existing, Difference<Field<?>, TableDifferenceChecker.Column, TableDifferenceChecker.ColumnMismatch> difference) {
            super.existsDifferent(required, existing, difference);
            if (!difference.isCompatible())
                ensureSameFailures.add(required);
        }

        EnsureSameProcessor(ProcessorConsumer consumer, Collection<Table<?>> ensureSameFailures) {
            super(consumer);
            this.ensureSameFailures = ensureSameFailures;
        }
    }

    /**
     * Resets every required table: missing ones are created, identical ones emptied, and differing
     * ones dropped and recreated, with the drop queued before the create.
     */
    private class RecreateProcessor extends Processor {
        RecreateProcessor(ProcessorConsumer consumer) {
            super(consumer);
        }

        @Override
        public void notExists(Table<?> required) {
            createTable(required);
        }

        @Override
        public void existsSame(Table<?> required, Table<?> existing) {
            truncate(required, existing);
        }

        @Override
        public void existsDifferent(Table<?> required, Table<?> existing, Difference<Field<?>, TableDifferenceChecker.Column, TableDifferenceChecker.ColumnMismatch> difference) {
            dropTable(required, existing);
            createTable(required);
        }
    }

    /**
     * Like RecreateProcessor, except that an identical existing table keeps its data.
     */
    private class RecreateDiffProcessor extends Processor {
        RecreateDiffProcessor(ProcessorConsumer consumer) {
            super(consumer);
        }

        @Override
        public void notExists(Table<?> required) {
            createTable(required);
        }

        @Override
        public void existsSame(Table<?> required, Table<?> existing) {
        }

        @Override
        public void existsDifferent(Table<?> required, Table<?> existing, Difference<Field<?>, TableDifferenceChecker.Column, TableDifferenceChecker.ColumnMismatch> difference) {
            dropTable(required, existing);
            createTable(required);
        }
    }

}
