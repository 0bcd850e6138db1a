package com.garnolor.one.metadata.mmd.impl.migration;

/**
 * Describes if this version was migrated to.
 */
public enum MigrationState {
    /**
     * This model is ready to be migrated to.
     */
    PENDING,
    /**
     * The migration is in progress.
     */
    IN_PROGRESS,
    /**
     * All migrations to this version were successful.
     */
    DONE,
    /**
     * Error occurred while migrating to this model.
     */
    ERROR
}
