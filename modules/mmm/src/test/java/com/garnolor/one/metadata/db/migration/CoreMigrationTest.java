/*
 * Creates a throwaway database with a random name and runs a migration from a script folder whose
 * first script fails. It checks that the error names that script and that the table from a later
 * script was never created. The finally block drops the database even when an assertion fails.
 */
package com.garnolor.one.metadata.db.migration;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.DbSourceFactory;
import com.garnolor.one.metadata.db.impl.UId;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.postgresql.ds.PGSimpleDataSource;

/**
 * Migration scripts run on a database of its own in the local PostgreSQL.
 */
class CoreMigrationTest {
    private static final String PG = "jdbc:postgresql://localhost:5432/";

    @Test
    void aFailingScriptStopsTheMigrationBeforeTheLaterScripts() throws Exception {
        // A random UUID without dashes, cut to 12 hex characters, is appended to mmm_migration_,
        // so repeated or parallel runs never share a database.
        String database = "mmm_migration_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        try (Connection admin = DriverManager.getConnection(PG + "mmm", "one", "one")) {
            // CREATE DATABASE takes no bind parameter, so the name is concatenated; it holds only
            // letters, digits and underscores.
            admin.createStatement().execute("CREATE DATABASE " + database);
            try {
                PGSimpleDataSource dataSource = new PGSimpleDataSource();
                dataSource.setUrl(PG + database);
                dataSource.setUser("one");
                dataSource.setPassword("one");
                DbSource source = DbSourceFactory.createSource(dataSource);

                assertThatThrownBy(() -> source.processInConnection(connection -> {
                    new CoreMigration(connection, source.getVersionLayer(), UId.RandomUIdFactory.INSTANCE, "upgrade/", "migration-fails/", "1", null).migrate();
                })).hasMessageContaining("001_fails.sql");
                try (Connection check = dataSource.getConnection()) {
                    // getTables finds no row named after_failure, which shows the script after the
                    // failing one never ran.
                    assertThat(check.getMetaData().getTables(null, null, "after_failure", null).next()).isFalse();
                }
            } finally {
                // WITH (FORCE) ends connections still open to the database, so the drop succeeds
                // even if a session from the data source is left over.
                admin.createStatement().execute("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
            }
        }
    }
}
