package com.garnolor.one.metadata.impl.core.upgrade;

import com.garnolor.one.metadata.db.Analyze;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;

import java.beans.ConstructorProperties;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;

import org.jooq.DSLContext;
import org.jooq.Table;

@RequiredArgsConstructor(onConstructor = @__(@ConstructorProperties({"dbSource"})))
public class MigrationExecutor {

    // Backup tables are named as the original plus this suffix, e.g. table "node" is backed up as
    // "nodex".
    private static final String DEPRECATED_TABLE_NAME_SUFFIX = "x";

    private final DbSource dbSource;

    // Maps backup name to original name; insertion order is kept so rollback and cleanup walk
    // tables in the order they were backed up.
    private final Map<String, String> backupToOriginalTable = new LinkedHashMap<>();

    private final Set<String> tempTables = new LinkedHashSet<>();

    private final Set<String> finalTables = new LinkedHashSet<>();

    public void execute(List<TableMigration> tableMigrations) {
        if (tableMigrations == null || tableMigrations.isEmpty()) {
            return;
        }
        for (TableMigration tableMigration : tableMigrations) {
            migrate(tableMigration);
        }
    }

    // The temp table must be filled before "from" and "to" are dropped, since the consumer may
    // read from them; a non-null "to" assumes a non-null temp table to rename.
    private void migrate(TableMigration tableMigration) {
        dbSource.processInConnection(conn -> {
            DSLContext dsl = conn.getDsl();

            if (tableMigration.getTemp() != null) {
                dsl.dropTableIfExists(tableMigration.getTemp()).execute();
                dsl.ddl(tableMigration.getTemp()).executeBatch();
                tempTables.add(tableMigration.getTemp().getName());
                tableMigration.getMigrationTableConsumer().accept(conn, tableMigration.getTemp());
            }

            // back up and delete the "from" table (no-op if it is not specified)
            backupAndDeleteOriginalTable(dsl, tableMigration.getFrom());

            if (tableMigration.getTo() != null) {
                // backup and delete original "destination" table (if any)
                backupAndDeleteOriginalTable(dsl, tableMigration.getTo());
                // rename temp table to the name of the destination table
                dsl
                    .alterTable(tableMigration.getTemp())
                    .renameTo(tableMigration.getTo().getName())
                    .execute();
                finalTables.add(tableMigration.getTo().getName());
            }
        });
    }

    private void backupAndDeleteOriginalTable(DSLContext dsl, Table<?> table) {
        if (table == null) {
            return;
        }

        final String deprecatedTableName = table.getName() + DEPRECATED_TABLE_NAME_SUFFIX;

        // A table backed up by an earlier migration in this run keeps its first backup, so the
        // pre-migration state is never overwritten by an intermediate one.
        if (!backupToOriginalTable.containsKey(deprecatedTableName)) {
            // backup of originalTable does not exist yet, so create it by renaming the original table
            dsl.dropTableIfExists(deprecatedTableName).execute();
            dsl.alterTableIfExists(table).renameTo(deprecatedTableName).execute();
            backupToOriginalTable.put(deprecatedTableName, table.getName());
        }
        // in either case (backup already exists or is newly created), make sure that original table is deleted now,
        // backup serves as the future source
        dsl.dropTableIfExists(table).execute();
    }

    /**
     * Rolls back any changes done after calling {@link #execute(List)} - returns tables to their state
     * before migration.
     */
    public void rollback() {
        dbSource.processInDsl(dsl -> {
            backupToOriginalTable.forEach((backupName, originalName) -> {
                // The original is dropped first because the rename would fail while a table of
                // that name exists.
                dsl.dropTableIfExists(originalName).execute();
                dsl.alterTableIfExists(backupName).renameTo(originalName).execute();
            });

            // reset for execution in later time
            backupToOriginalTable.clear();
            // Temp tables are not cleared here, so a later cleanup still drops them.
            finalTables.clear();
        });
    }

    /**
     * Cleanup after migration - removes backup tables and runs analyze on <b>new</b> tables.
     */
    public void cleanup() {
        dbSource.processInConnection(c -> {
            backupToOriginalTable.forEach((backupTable, originalTable) -> {
                c.getDsl().dropTableIfExists(backupTable).execute();
            });

            // remove temp tables again
            tempTables.forEach(table -> c.getDsl().dropTableIfExists(table).execute());

            // run analyze
            c.analyze(new Analyze().tableNames(finalTables));
        });
    }

}
