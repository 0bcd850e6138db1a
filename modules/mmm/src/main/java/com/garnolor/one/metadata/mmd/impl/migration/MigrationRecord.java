/*
 * Holds the state of one migration; Lombok's @NonNull makes the constructor throw
 * NullPointerException when migrationState is null.
 */
package com.garnolor.one.metadata.mmd.impl.migration;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

@Value
@AllArgsConstructor
public class MigrationRecord {

    private final long mmdHcn;

    @NonNull
    private final MigrationState migrationState;

    private final OffsetDateTime migrateAt;
    private final String migrationErrorDescription;
}
