/*
 * Immutable GraphQL value for a model's migration status: the state, the read-only flag, and an
 * optional time of the next planned migration. Lombok @Value creates the constructor and fields.
 * The explicit getters exist to carry the GraphQL annotations.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import java.time.OffsetDateTime;

import javax.annotation.Nullable;

import lombok.NonNull;
import lombok.Value;

@Value
@GraphQLTypeName("ModelStatus")
public class ModelStatus {
    /**
     * Lombok makes the generated constructor throw NullPointerException when status is null.
     */
    @NonNull
    ModelState status;
    boolean readOnly;
    @Nullable OffsetDateTime nextMigration;

    @GraphQLField("status")
    @GraphQLDescription("Status of model")
    @GraphQLNonNull
    public ModelState getStatus() {
        return status;
    }

    @GraphQLField("readOnly")
    @GraphQLDescription("Application is in read only mode")
    @GraphQLNonNull
    public boolean isReadOnly() {
        return readOnly;
    }

    @GraphQLField("nextMigration")
    @GraphQLDescription("Model migration is planned in future. Null means no migration is planned. System allows immediate migrations (migrate now i.e. startup migrations)")
    public OffsetDateTime getNextMigration() {
        return nextMigration;
    }

    @GraphQLTypeName("ModelState")
    public enum ModelState {
        READY, RELOADING, MIGRATION_FAILED;
    }
}
