/*
 * Declares the GraphQL object type _backupDatabaseInfo, which describes one database by version,
 * creation time, creator description, comment, size and state. Only state is declared non-null, so
 * every other field may resolve to null.
 */
package com.garnolor.one.metadata.graphql.types.backup;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.db.BackupManager;

import java.time.OffsetDateTime;

@GraphQLTypeName("_backupDatabaseInfo")
public interface BackupDatabaseInfoGT {

    @GraphQLField
    String version();

    @GraphQLField
    OffsetDateTime createdAt();

    @GraphQLField
    String userDescription();

    @GraphQLField
    String comment();

    @GraphQLField
    Long backupDatabaseSizeBytes();

    @GraphQLNonNull
    @GraphQLField
    BackupManager.DatabaseState state();
}
