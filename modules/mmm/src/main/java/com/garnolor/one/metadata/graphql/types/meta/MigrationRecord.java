/*
 * Immutable GraphQL value type named Migration that reports one migration's id, state, optional
 * error text and planned time. Lombok generates the all-args constructor with null checks on id
 * and state. The explicit getters carry the schema annotations.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import java.beans.ConstructorProperties;
import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

@Value
@AllArgsConstructor(onConstructor = @__({@ConstructorProperties({"migrationId", "migrationState", "migrationErrorDescription", "migrateAt"})}))
@GraphQLTypeName("Migration")
public class MigrationRecord {

    // Lombok's NonNull makes the generated constructor throw NullPointerException if the id or
    // state is null.
    @NonNull
    String migrationId;
    @NonNull
    MigrationState migrationState;
    // The error description and the planned time may be null, and their getters are not marked
    // non-null in the schema.
    String migrationErrorDescription;
    OffsetDateTime migrateAt;

    @GraphQLField("migrationId")
    @GraphQLDescription("Unique identifier of migration")
    @GraphQLNonNull
    public String getMigrationId() {
        return migrationId;
    }

    @GraphQLField("migrationState")
    @GraphQLDescription("State of migration")
    @GraphQLNonNull
    public MigrationState getMigrationState() {
        return migrationState;
    }

    @GraphQLField("migrationErrorDescription")
    @GraphQLDescription("Human readable error description")
    public String getMigrationErrorDescription() {
        return migrationErrorDescription;
    }

    @GraphQLField("migrateAt")
    @GraphQLDescription("Migration is planned at this time")
    public OffsetDateTime getMigrateAt() {
        return migrateAt;
    }


    @GraphQLTypeName("MigrationState")
    public enum MigrationState {
        PENDING, IN_PROGRESS, DONE, ERROR;

        /**
         * Maps the model's migration state by constant name, so DONE maps to DONE; a null state
         * fails, and so does a constant with no same-named value here, for which valueOf throws
         * IllegalArgumentException.
         */
        public static MigrationState convert(com.garnolor.one.metadata.mmd.impl.migration.MigrationState state) {
            return MigrationState.valueOf(state.name());
        }
    }
}
