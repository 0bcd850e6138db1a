/*
 * Supplies the migration-related GraphQL fields attached to model metadata. The status field
 * combines the outcome of the last finished migration, live model availability and the next
 * planned migration time. The list field converts every stored migration record into its GraphQL
 * form.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.bootstrap.MmdModelState;
import com.garnolor.one.metadata.mmd.impl.migration.FindMigrationQuery;
import com.garnolor.one.metadata.mmd.impl.migration.MigrationService;
import com.garnolor.one.metadata.mmd.impl.migration.MigrationState;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ModelMigrations {
    private final MigrationService migrationService;
    private final MmdModelState modelState;

    @GraphQLField("modelStatus")
    @GraphQLNonNull
    @GraphQLDescription("Return status of migration of mmd model.")
    public ModelStatus getModelStatus() {
        return new ModelStatus(
                modelState(),
                modelReadOnly(),
                migrationService.nextMigrationAt()
        );
    }

    private boolean modelReadOnly() {
        // Read-only is reported only while the model is available. A read-only flag during a
        // reload therefore shows as false.
        return modelState.isModelReadOnly() && modelState.isModelAvailable();
    }

    private ModelStatus.ModelState modelState() {
        // The fully qualified class is the service's record type, distinct from the GraphQL
        // MigrationRecord in this package. With no finished migration the state is null and the
        // ERROR check fails.
        MigrationState stateOfLastMigration = migrationService.findLastFinishedMigration()
                .map(com.garnolor.one.metadata.mmd.impl.migration.MigrationRecord::getMigrationState)
                .orElse(null);

        // A failed last migration wins over availability, so the result is MIGRATION_FAILED even
        // when the model is loaded.
        if (MigrationState.ERROR.equals(stateOfLastMigration)) {
            return ModelStatus.ModelState.MIGRATION_FAILED;
        } else if (modelState.isModelAvailable()) {
            return ModelStatus.ModelState.READY;
        } else {
            return ModelStatus.ModelState.RELOADING;
        }
    }

    @GraphQLField("migrations")
    @GraphQLNonNull
    @GraphQLDescription("Return list of migration applied to model.")
    public List<MigrationRecord> getMigrations() {
        // The hcn is turned into a String, and the service state is mapped through
        // MigrationRecord.MigrationState.convert.
        return migrationService.findMigrations(FindMigrationQuery.allRecords()).stream()
                .map(r -> new MigrationRecord(
                        String.valueOf(r.getMmdHcn()),
                        MigrationRecord.MigrationState.convert(r.getMigrationState()),
                        r.getMigrationErrorDescription(),
                        r.getMigrateAt()
                ))
                .collect(Collectors.toList());
    }
}
