/*
 * Brings the database up to date by running SQL scripts from the classpath and recording each one
 * as a row in a migration log table. migrate may first drop that log table, then picks a phase
 * from whether a marker table and the log table exist. A fresh database gets its init scripts run
 * and every upgrade script recorded as done without running it. An existing database runs, in
 * file-name order, each init or upgrade script whose name is not yet in the log.
 */
package com.garnolor.one.metadata.db.migration;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.impl.tables.DataTableUtils;
import com.garnolor.one.metadata.db.impl.tables.MigrationLogTable;
import com.garnolor.one.metadata.intfc.Id;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

import org.jetbrains.annotations.NotNull;
import org.jooq.DSLContext;
import org.jooq.Record2;
import org.jooq.Result;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

import static java.lang.String.format;
import static java.time.Instant.now;
import static java.util.Comparator.comparing;
import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.partitioningBy;
import static java.util.stream.Collectors.toList;

@Slf4j
public class CoreMigration {
    /**
     * Carries one script's name and text plus outcome fields that executeSql or logUpgradeSqls
     * fill in before logSqlMigration writes them; status, times and error stay null until then.
     */
    @EqualsAndHashCode
    @ToString
    private static class SqlToRun {
        @Getter
        private final String scriptName;
        @Getter
        private final String sql;
        @Getter
        private SqlExecutionResultStatus executionStatus;
        @Getter
        private Instant executionStart;
        @Getter
        private Instant executionEnd;
        @Getter
        private String error;

        public SqlToRun(String fileName, String sql) {
            this.scriptName = fileName;
            this.sql = sql;
        }

        public void setExecutionStatus(SqlExecutionResultStatus executionStatus) {
            this.executionStatus = executionStatus;
        }

        public void setExecutionStart(Instant executionStart) {
            this.executionStart = executionStart;
        }

        public void setExecutionEnd(Instant executionEnd) {
            this.executionEnd = executionEnd;
        }

        public void setError(String error) {
            this.error = error;
        }
    }

    /**
     * A phase's description only feeds the log line in resolveMigrationPhase.
     */
    private enum MigrationPhase {
        INIT_MIGRATION_FROM_SCRATCH("init database from scratch"),
        INIT_MIGRATION_EXISTING_DB("init migration first time in existing database"),
        MIGRATION_EXISTING_DB("do not init migration, migrate in existing database"),
        SKIP_MIGRATION("skipping");

        @Getter
        private final String description;

        MigrationPhase(String description) {
            this.description = description;
        }
    }

    public enum SqlExecutionResultStatus {
        SUCCESS,
        FAILED
    }

    /**
     * Existence of this table marks a database that already holds the core schema;
     * resolveMigrationPhase checks for it.
     */
    public static final String FROM_SCRATCH_CHECK_TABLE_NAME = "_Capability";
    public static final String MIGRATION_LOG_TABLE_NAME = "_MigrationLog";

    /**
     * getSqlFiles appends "*.sql" to a directory with no separator, so directory values need a
     * trailing slash as these have.
     */
    public static final String SRC_UPGRADE_DIR = "upgrade/";
    public static final String SRC_INIT_DIR = "init/";

    private final DSLContext dsl;
    private final String dirWithUpgradeSqlFiles;
    private final String dirWithInitSqlFiles;
    private final String appVersion;

    private final MigrationLogTable migrationLogTable;
    private final Id.IdFactory idFactory;
    /**
     * Nullable; only Boolean.TRUE counts, so null behaves like false.
     */
    private final Boolean dropFirst;
    private final DbConnection connection;

    public CoreMigration(final DbConnection connection, final DbVersionLayer dbVersionLayer,
                         final Id.IdFactory idFactory,
                         final String dirWithUpgradeSqlFiles,
                         final String dirWithInitSqlFiles,
                         final String appVersion,
                         final Boolean dropFirst) {
        this.connection = connection;
        this.dsl = connection.getDsl();
        this.idFactory = idFactory;
        this.dirWithUpgradeSqlFiles = dirWithUpgradeSqlFiles;
        this.dirWithInitSqlFiles = dirWithInitSqlFiles;
        this.appVersion = appVersion;
        this.migrationLogTable = new MigrationLogTable(dbVersionLayer);
        this.dropFirst = dropFirst;
    }

    /**
     * Returns how many scripts were run or recorded in this call, and 0 when skipped.
     */
    public int migrate() {
        dropMigrationLogTableOnDropFirst();

        MigrationPhase migrationPhase = resolveMigrationPhase();

        switch (migrationPhase) {
            case SKIP_MIGRATION:
                return 0;
            case INIT_MIGRATION_FROM_SCRATCH:
                createMigrationLog();
                return initScriptsFromScratch();
            // No break: after creating the log table this case falls through and runs the scripts
            // just as MIGRATION_EXISTING_DB does.
            case INIT_MIGRATION_EXISTING_DB:
                createMigrationLog();
            case MIGRATION_EXISTING_DB:
                return runScripts();
            // Unreachable with the four current phases; a new phase without its own case ends
            // here.
            default:
                throw new IllegalArgumentException(String.format("Unknown phase %s!", migrationPhase));
        }
    }

    /**
     * Only the log table is dropped, in its own transaction; with dropFirst set,
     * resolveMigrationPhase then always picks INIT_MIGRATION_FROM_SCRATCH.
     */
    private void dropMigrationLogTableOnDropFirst() {
        if (Boolean.TRUE.equals(dropFirst)) {
            this.dsl.transaction(configuration ->
                    this.dsl.dropTableIfExists(this.migrationLogTable).execute());
            log.debug("{} table dropped.", MIGRATION_LOG_TABLE_NAME);
        }
    }

    /**
     * Init scripts run for real while upgrade scripts are only recorded, so a later runScripts
     * treats them as executed; e.g. 3 init and 5 upgrade files return 8.
     */
    private int initScriptsFromScratch() {
        List<Resource> initCandidates = getSqlFiles(dirWithInitSqlFiles);
        List<SqlToRun> sqlsToRun = loadSqlFromFiles(initCandidates);

        executeAndLogScript(sqlsToRun);

        List<SqlToRun> upgradeSqls = logUpgradeSqls();

        return upgradeSqls.size() + sqlsToRun.size();
    }

    @NotNull
    private List<SqlToRun> logUpgradeSqls() {
        log.info("Logging skipped upgrade migrations into {} table", MIGRATION_LOG_TABLE_NAME);

        List<Resource> upgradeCandidates = getSqlFiles(dirWithUpgradeSqlFiles);
        List<SqlToRun> upgradeSql = loadSqlFromFiles(upgradeCandidates);

        // Start and end share one instant and error stays null, so each row reads as a zero-length
        // successful run.
        upgradeSql.forEach(s -> {
            Instant now = now();
            s.setExecutionStart(now);
            s.setExecutionEnd(now);
            s.setExecutionStatus(SqlExecutionResultStatus.SUCCESS);
            logSqlMigration(s);
        });

        return upgradeSql;
    }

    private int runScripts() {
        // Any logged script counts as done; a failing script stops the migration before it is
        // logged and the caller commits nothing of the run, so it runs again on the next start.
        Map<String, SqlExecutionResultStatus> alreadyLoggedScripts = getLoggedScripts();

        List<Resource> upgradeCandidates;

        // Both directories are merged and sorted together, so init and upgrade scripts interleave
        // by file name instead of all init scripts coming first.
        upgradeCandidates = getSqlFiles(dirWithInitSqlFiles, dirWithUpgradeSqlFiles);

        // Matching is by file name only, so equal names in both directories count as one script;
        // partitioningBy always yields both keys, so neither list below is null.
        Map<Boolean, List<Resource>> scriptFiles = upgradeCandidates.stream()
                .collect(partitioningBy(f -> alreadyLoggedScripts.containsKey(f.getFilename())));
        List<Resource> alreadyExecutedScriptFiles = scriptFiles.get(true);
        List<Resource> notExecutedScriptFiles = scriptFiles.get(false);

        alreadyExecutedScriptFiles.forEach(f -> log.info("Migration script {} already executed.",
                f.getFilename()));

        List<SqlToRun> sqlToRuns = loadSqlFromFiles(notExecutedScriptFiles);
        executeAndLogScript(sqlToRuns);

        return sqlToRuns.size();
    }

    private List<Resource> getSqlFiles(String... dirsWithSqlFiles) {
        ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver(this.getClass().getClassLoader());
        return Stream.of(dirsWithSqlFiles).flatMap(dir -> {
            try {
                // A single * matches .sql files directly in dir, not in subdirectories, and with
                // classpath: (not classpath*:) only the first classpath location holding dir is
                // searched.
                return Stream.of(resolver.getResources("classpath:/" + dir + "*.sql"));
            } catch (IOException e) {
                throw new IllegalArgumentException(format("Unable to load sql scripts from %s!", dir), e);
            }
        }).sorted(comparing(Resource::getFilename)).collect(toList());
    }

    /**
     * Reads each file whole into one SqlToRun, keeping the input order; any read error aborts the
     * load with IllegalArgumentException.
     */
    private List<SqlToRun> loadSqlFromFiles(List<Resource> notExecutedScriptFiles) {
        List<SqlToRun> sqlToRuns = new ArrayList<>();
        notExecutedScriptFiles.forEach(f -> {
            try {
                sqlToRuns.add(new SqlToRun(f.getFilename(), inputStreamToString(f.getInputStream())));
            } catch (IOException e) {
                throw new IllegalArgumentException(format("Unable to read script file %s!", f.getFilename()), e);
            }
        });
        return sqlToRuns;
    }

    /**
     * lines() splits on \n, \r or \r\n and the join uses \n, so Windows line ends become \n and a
     * final line break is dropped.
     */
    private String inputStreamToString(InputStream inputStream) {
        return new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))
                .lines()
                .collect(joining("\n"));
    }

    /**
     * With dropFirst unset: marker and log tables present give MIGRATION_EXISTING_DB, marker alone
     * gives INIT_MIGRATION_EXISTING_DB, log alone gives SKIP_MIGRATION, and neither keeps the
     * INIT_MIGRATION_FROM_SCRATCH default.
     */
    private MigrationPhase resolveMigrationPhase() {
        MigrationPhase migrationPhase = MigrationPhase.INIT_MIGRATION_FROM_SCRATCH;
        if (!Boolean.TRUE.equals(dropFirst)) {
            if (checkTableExists(CoreMigration.FROM_SCRATCH_CHECK_TABLE_NAME)) {
                if (checkTableExists(CoreMigration.MIGRATION_LOG_TABLE_NAME)) {
                    migrationPhase = MigrationPhase.MIGRATION_EXISTING_DB;
                } else {
                    migrationPhase = MigrationPhase.INIT_MIGRATION_EXISTING_DB;
                }
            } else if (checkTableExists(CoreMigration.MIGRATION_LOG_TABLE_NAME)) {
                // something went wrong.
                migrationPhase = MigrationPhase.SKIP_MIGRATION;
            }
        }
        log.info("Run migration \"{}\"!", migrationPhase.getDescription());

        return migrationPhase;
    }

    public boolean checkTableExists(String tableName) {
        log.debug("Trying to resolve if table {} exists.", tableName);
        // The callback passed to DataTableUtils only writes a log line.
        return DataTableUtils.checkTableExists(tableName, dsl, () -> log.info("Table {} does not exists!", tableName));
    }

    public void createMigrationLog() {
        DataTableUtils.createTableIfNotExists(migrationLogTable, dsl);
    }

    /**
     * Inserts one new row per call with a fresh id and the current appVersion, storing the full
     * script text and any error.
     */
    private void logSqlMigration(SqlToRun sqlToRun) {
        log.info("Log migration into {} table, script {} with status {}", MIGRATION_LOG_TABLE_NAME,
                sqlToRun.getScriptName(), sqlToRun.getExecutionStatus());
        dsl.insertInto(migrationLogTable,
                migrationLogTable.getIdField(),
                migrationLogTable.getScriptNameField(),
                migrationLogTable.getVersionField(),
                migrationLogTable.getStatusField(),
                migrationLogTable.getExStartFiled(),
                migrationLogTable.getExEndFiled(),
                migrationLogTable.getScriptField(),
                migrationLogTable.getErrorField())
                .values(idFactory.newId(),
                        sqlToRun.getScriptName(),
                        appVersion,
                        sqlToRun.getExecutionStatus(),
                        sqlToRun.getExecutionStart(),
                        sqlToRun.getExecutionEnd(),
                        sqlToRun.getSql(),
                        sqlToRun.getError())
                .execute();
    }

    /**
     * Maps script name to its logged status; jOOQ's intoMap throws if the log holds the same
     * script name twice.
     */
    public Map<String, SqlExecutionResultStatus> getLoggedScripts() {
        Result<Record2<String, SqlExecutionResultStatus>> logScriptsResult = dsl.select(migrationLogTable.getScriptNameField(),
                migrationLogTable.getStatusField())
                .from(migrationLogTable)
                .fetch();
        return logScriptsResult.intoMap(migrationLogTable.getScriptNameField(), migrationLogTable.getStatusField());
    }

    /**
     * Scripts run in list order, which callers take from getSqlFiles sorted by file name.
     */
    private void executeAndLogScript(List<SqlToRun> sqlToRuns) {
        sqlToRuns.forEach(s -> {
            // Each script is logged right after it runs; a failing script throws before it is
            // logged.
            executeSql(s);
            logSqlMigration(s);
        });
    }



    /**
     * The start is stamped before running and the end in finally, so a failed script gets both
     * times too. On failure, FAILED and the message are set on the object before the
     * IllegalStateException carrying the cause is thrown.
     */
    private SqlToRun executeSql(SqlToRun sqlToRun) {
        sqlToRun.setExecutionStart(Instant.now());

        try {
            log.info("Going to execute migration script {}", sqlToRun.getScriptName());
            // Each script runs inside its own savepoint; a failing script is rethrown below and
            // stops the migration, so later scripts do not run.
            connection.runWithSavePoint((DSLContext dsl) -> dsl.query(sqlToRun.getSql()).execute());
            sqlToRun.setExecutionStatus(SqlExecutionResultStatus.SUCCESS);
            log.info("Migration script {} executed successfully.", sqlToRun.getScriptName());
        } catch (Throwable th) {
            sqlToRun.setExecutionStatus(SqlExecutionResultStatus.FAILED);
            sqlToRun.setError(th.getMessage());
            log.warn("Migration script {} execution failed, {}!", sqlToRun.getScriptName(), th.getMessage());
            throw new IllegalStateException(format("Migration script %s failed!", sqlToRun.getScriptName()), th);
        } finally {
            sqlToRun.setExecutionEnd(Instant.now());
        }

        return sqlToRun;
    }



}
