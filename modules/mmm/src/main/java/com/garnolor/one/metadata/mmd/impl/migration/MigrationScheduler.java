/*
 * Polls the database on a fixed delay and prompts this node's model through the publisher. When
 * planned migrations exist, it asks for the model to be switched to read-only. When the database
 * holds a newer model version than the one loaded here, it asks for a refresh. Both checks run
 * only while the model state reports the model as available, and always in that order. Both check
 * methods are synchronized on the instance, so a scheduled run cannot interleave with another
 * caller of them.
 */
package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.bootstrap.MmdModelState;
import com.garnolor.one.metadata.bootstrap.ReadOnly;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.MigrationsTable;
import com.garnolor.one.metadata.scope.ModelRefreshEventPublisher;

import java.util.List;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.util.Assert;
import org.jooq.DSLContext;

public class MigrationScheduler {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(MigrationScheduler.class);

    private final ModelRefreshEventPublisher publisher;

    private final MigrationsTable migrationsTable;

    private final DbSource dataSource;

    private final MmdModelState modelState;

    public MigrationScheduler(DbSource dataSource, ModelRefreshEventPublisher publisher, MmdModelState modelState,
                              CommonFieldTypeProvider commonFieldTypeProvider) {
        this.publisher = publisher;
        // The table helper is built here from the field type provider rather than injected, so it
        // holds no state shared with other instances.
        this.migrationsTable = new MigrationsTable(commonFieldTypeProvider);
        this.dataSource = dataSource;
        this.modelState = modelState;
    }

    /**
     * The delay is read from detectionInterval on the bean named migrationServiceConfig, which
     * defaults to ten seconds. A fixed delay counts from the end of one run, so scheduled runs
     * never overlap.
     */
    @Scheduled(fixedDelayString = "#{migrationServiceConfig.detectionInterval}")
    void migration() {
        log.actionId("migration-scheduled")
                .groupId()
                .run(() -> {
                    // Without an available model there is no local version to compare, so both
                    // checks are skipped for this tick.
                    if (!modelState.isModelAvailable()) {
                        log.messageId("Migration operation is skipped because model is not available")
                                .debug();
                        return;
                    }
                    setAsReadOnlyIfNeeded();
                    refreshModelIfNeeded();
                })
                .debug();
    }

    /**
     * Asks for read-only only when migrations are planned and the application is not already
     * read-only. This stops later polls from repeating the request once the switch has taken
     * effect.
     */
    synchronized void setAsReadOnlyIfNeeded() {
        List<Long> pendingMigrations = dataSource.processInDsl(migrationsTable::getPlannedMigrations);
        if (!pendingMigrations.isEmpty() && !ReadOnly.isApplicationInReadOnlyMode()) {
            log.messageId("Switching model to readonly because migrations to new version are planned")
                    .param("migrations", pendingMigrations)
                    .info();
            publisher.requestModelSetReadOnly(String.format("Switching model to readonly because migrations to version %s are planned", pendingMigrations));
        }
    }

    synchronized void refreshModelIfNeeded() {
        // The local version is also passed into the table query, which uses it when reading the
        // database version.
        long modelVersionOnThisNode = modelState.getLastMmdModelVersion();
        long modelVersionInDatabase = dataSource.processInDsl((DSLContext dsl) -> migrationsTable.getLastModelVersion(dsl, modelVersionOnThisNode));
        // A lower local version means another node has stored a newer model. For example, local 5
        // against database 7 requests a refresh.
        if (modelVersionOnThisNode < modelVersionInDatabase) {
            log.messageId("Model has been changed - refreshing.")
                    .param("modelVersionOnThisNode", modelVersionOnThisNode)
                    .param("modelVersionInDatabase", modelVersionInDatabase)
                    .info();
            publisher.requestModelRefresh(String.format("Model has been changed - refreshing. Model version in memory %s. Model version in database %s.", modelVersionOnThisNode, modelVersionInDatabase));
        } else {
            // Here the local version is not lower, so it must equal the database version. A higher
            // local version makes Assert.state throw IllegalStateException out of the scheduled
            // run. The message lambda is built only on failure.
            Assert.state(modelVersionOnThisNode == modelVersionInDatabase, () ->
                    String.format("Assertion modelVersionOnThisNode <= modelVersionInDatabase but [modelVersionOnThisNode = %s, modelVersionInDatabase = %s]",
                            modelVersionOnThisNode, modelVersionInDatabase)
            );
            log.messageId("Model versions in memory and in the database have same version. No refresh needed.")
                    .param("version", modelVersionOnThisNode)
                    .debug();
        }
    }
}
