/*
 * Integration test against a local PostgreSQL server. It creates a throwaway database, builds the
 * system validation run table there through jOOQ, and inserts two pending checks of one run. It
 * then opens two connections, each in its own transaction. While the first transaction still holds
 * the check it claimed with getAndLockPendingCheck, the second must get the other check, not the
 * same one. Both transactions roll back and the database is dropped in finally.
 */
package com.garnolor.one.metadata.support.validations;

import static org.assertj.core.api.Assertions.assertThat;

import com.garnolor.one.metadata.db.impl.UId;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.SystemValidationRunTable;
import com.garnolor.one.metadata.db.impl.tables.SystemValidationRunTable.SystemValidationRunStatus;
import com.garnolor.one.metadata.db.postgres.PostgresDbVersion;
import com.garnolor.one.metadata.intfc.Id;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.UUID;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.junit.jupiter.api.Test;

/**
 * Runners claiming pending checks of a system validation run, each in its own transaction, on a database of its own
 * in the local PostgreSQL.
 */
class SystemValidationRunnerRepositoryTest {
    private static final String PG = "jdbc:postgresql://localhost:5432/";

    final SystemValidationRunTable runs = new SystemValidationRunTable(new CommonFieldTypeProvider(new PostgresDbVersion(), null, null));
    final SystemValidationRunnerRepository repository = new SystemValidationRunnerRepository(null, runs);

    @Test
    void aSecondRunnerClaimsAnotherPendingCheckWhileTheFirstHoldsItsOwn() throws Exception {
        // A random 12-character suffix gives each test run its own database name, so runs do not
        // collide.
        String database = "mmm_runs_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        // The admin connection goes to an existing database because the new one cannot be
        // connected to before it is created.
        try (Connection admin = DriverManager.getConnection(PG + "mmm", "one", "one")) {
            admin.createStatement().execute("CREATE DATABASE " + database);
            try (Connection first = DriverManager.getConnection(PG + database, "one", "one");
                 Connection second = DriverManager.getConnection(PG + database, "one", "one")) {
                DSLContext one = DSL.using(first, SQLDialect.POSTGRES);
                DSLContext two = DSL.using(second, SQLDialect.POSTGRES);
                // The columns come from the table definition itself, so they match what the
                // repository queries.
                one.createTable(runs).columns(runs.fields()).execute();
                Id run = UId.RandomUIdFactory.INSTANCE.newId();
                for (String validator : new String[]{"first", "second"}) {
                    one.insertInto(runs).set(runs.getRunIdField(), run).set(runs.getValidatorField(), validator)
                            .set(runs.getCheckIdField(), UId.RandomUIdFactory.INSTANCE.newId())
                            .set(runs.getStatusField(), SystemValidationRunStatus.PENDING).execute();
                }

                // Autocommit is off, so each claim's row lock lasts until rollback; under
                // autocommit every statement would commit and release its lock at once.
                first.setAutoCommit(false);
                second.setAutoCommit(false);
                SystemValidationRunnerRepository.Check claimed = repository.getAndLockPendingCheck(one);
                // This runs while the first transaction is still open.
                SystemValidationRunnerRepository.Check other = repository.getAndLockPendingCheck(two);
                assertThat(other).isNotNull();
                assertThat(other.getId()).isNotEqualTo(claimed.getId());
                first.rollback();
                second.rollback();
            } finally {
                // WITH (FORCE) ends any sessions still connected so the drop does not fail on
                // them, and it runs even when an assertion fails.
                admin.createStatement().execute("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
            }
        }
    }
}
