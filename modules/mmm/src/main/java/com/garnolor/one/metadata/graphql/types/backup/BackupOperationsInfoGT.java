/*
 * Declares the GraphQL object type _backupOperationsInfo, which reports the state of the last
 * backup and of the last restore operation. Both fields are non-null, so a null value from a
 * resolver is a GraphQL error.
 */
package com.garnolor.one.metadata.graphql.types.backup;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.db.BackupManager;

@GraphQLTypeName("_backupOperationsInfo")
public interface BackupOperationsInfoGT {
    
    @GraphQLNonNull
    @GraphQLField
    BackupManager.BackupOperationState lastBackupOperationState();

    @GraphQLNonNull
    @GraphQLField
    BackupManager.RestoreOperationState lastRestoreOperationState();
}
