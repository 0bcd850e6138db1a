/*
 * Keeps a table that records which system upgrade scripts have run and which user commands are not
 * yet merged. ensureStorage must run before the queries so the table exists.
 * getSystemNotExecutedResources then compares resource filenames with stored script names to pick
 * scripts still to run, and logCommand records one row per command. With initFromScratch the table
 * is recreated and every given file is recorded as already executed.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.db.impl.tables.DataTableUtils;
import com.garnolor.one.metadata.db.impl.tables.UpgradeCommandsTable;

import java.io.InputStreamReader;
import java.io.StringWriter;
import java.time.Instant;
import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.springframework.core.io.Resource;

/**
 * Storage for executed upgrade commands.
 */
@Slf4j
public class UpgradeCommandsStorage {

    private final UpgradeCommandsTable table = new UpgradeCommandsTable();

    /**
     * Only USER rows whose merging status is NOT_MERGED are returned; SYSTEM rows and merged user
     * rows are excluded.
     */
    public Collection<UpgradeCommandLog> loadUserNotMergedCommands(DSLContext dsl) {
        return loadCommands(dsl, table.getTypeField().eq(
                CommandType.USER).and(table.getMergingStatusField().eq(UserCommandMergingStatus.NOT_MERGED))
        );
    }

    public Collection<Resource> getSystemNotExecutedResources(Collection<Resource> upgradeFiles, DSLContext dsl) {
        // Example: files a.sql and b.sql with a stored SYSTEM row named a.sql return only b.sql; a
        // USER row named b.sql would not count, since only SYSTEM rows are read.
        Set<String> executedScriptNames = loadCommands(dsl, table.getTypeField().eq(CommandType.SYSTEM)).stream().map(UpgradeCommandLog::getScriptName).collect(Collectors.toSet());

        return upgradeFiles.stream().filter(r -> !executedScriptNames.contains(r.getFilename())).collect(Collectors.toList());
    }

    public void ensureStorage(DSLContext dsl, Collection<Resource> upgradeFiles, boolean initFromScratch) {
        if (initFromScratch) {
            // Dropping the table discards all history, so the select below finds no SYSTEM rows
            // and every upgrade file is logged with equal start and end times and no merging
            // status, marking it executed although nothing here runs it.
            dsl.transaction(configuration -> dsl.dropTableIfExists(table).execute());
            DataTableUtils.createTableIfNotExists(table, dsl);
            logCommands(getSystemNotExecutedResources(upgradeFiles, dsl).stream().map(r -> {
                Instant now = Instant.now();
                return toCommand(r, now, now, CommandType.SYSTEM, null);
            }).collect(Collectors.toList()), dsl);
        } else {
            // Without the flag, existing rows are kept and the table is only created when missing.
            if (!checkTableExists(dsl)) {
                DataTableUtils.createTableIfNotExists(table, dsl);
            }
        }
    }

    private UpgradeCommandLog toCommand(Resource r, Instant start, Instant end, CommandType type, UserCommandMergingStatus mergingStatus) {
        return new UpgradeCommandLog(r.getFilename(), resourceContent(r), type, mergingStatus, start, end, null);
    }

    @SneakyThrows
    public static String resourceContent(Resource rs) {
        StringWriter w = new StringWriter();
        try (InputStreamReader r = new InputStreamReader(rs.getInputStream())) {
            char[] b = new char[1024];
            int l;
            // read returns -1 at end of stream and may fill fewer than 1024 chars, so only the
            // first l chars are written each round.
            while ((l = r.read(b)) >= 0) {
                w.write(b, 0, l);
            }
        }
        return w.toString();
    }

    private Collection<UpgradeCommandLog> loadCommands(DSLContext dsl, Condition condition) {
        // Each row maps column by column onto UpgradeCommandLog in constructor order, and
        // collecting into a list consumes the whole result.
        return dsl.select().from(table).where(condition)
                .fetchStream()
                .map(r -> new UpgradeCommandLog(r.getValue(table.getScriptNameField()),
                        r.getValue(table.getCommandField()),
                        r.getValue(table.getTypeField()),
                        r.getValue(table.getMergingStatusField()),
                        r.getValue(table.getExStartField()),
                        r.getValue(table.getExEndField()),
                        r.getValue(table.getErrorField())))
                .collect(Collectors.toList());
    }

    private void logCommands(Collection<UpgradeCommandLog> commandLogs, DSLContext dsl) {
        commandLogs.forEach(c -> logCommand(c, dsl));
    }

    /**
     * Inserts a single row per call; logCommands issues one insert per entry, with no batching.
     */
    public void logCommand(UpgradeCommandLog commandLog, DSLContext dsl) {
        dsl.insertInto(
                table, table.getScriptNameField(), table.getCommandField(), table.getTypeField(), table.getMergingStatusField(),
                table.getExStartField(), table.getExEndField(), table.getErrorField())
                .values(commandLog.getScriptName(), commandLog.getCommand(), commandLog.getType(), commandLog.getMergingStatus(),
                commandLog.getExecutionStart(), commandLog.getExecutionEnd(), commandLog.getError())
                .execute();
    }


    private boolean checkTableExists(DSLContext dsl) {
        final String tableName = table.getName();
        log.debug("Trying to resolve if table {} exists.", tableName);
        // The callback passed to the helper logs at info level that the table does not exist.
        return DataTableUtils.checkTableExists(tableName, dsl, () -> log.info("Table {} does not exists!", tableName));
    }

    public enum CommandType {
        SYSTEM, USER
    }

    public enum UserCommandMergingStatus {
        MERGED, NOT_MERGED
    }

    @AllArgsConstructor
    @Data
    public static final class UpgradeCommandLog {
        private final String scriptName;
        private final String command;
        private final CommandType type;
        private final UserCommandMergingStatus mergingStatus;
        private final Instant executionStart;
        private final Instant executionEnd;
        private final String error;
    }
}
