/*
 * Wires backup and restore into the GraphQL schema through two TypeRegistrar beans, each given the
 * BackupManager. The query registrar registers the two info object types and the three state
 * enums, then extends the root Query with QueryOperations. The mutation registrar extends the root
 * Mutation with MutationOperations, and it exists only when the application level is at least
 * NO_MODEL. Resolvers read from or call the BackupManager at the moment a field is resolved. The
 * info types are answered by anonymous implementations that forward each field to the manager's
 * result objects.
 */
package com.garnolor.one.metadata.graphql.types.backup;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLNullable;
import com.garnolor.one.graphql.root.Mutation;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.authentication.InternalUserUtils;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.db.BackupManager;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.RequiredAdminRole;
import com.garnolor.one.metadata.graphql.UpgradeModeOnly;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BackupTypesConfiguration {

    @Bean
    TypeRegistrar backupQueryTypeRegistry(BackupManager backupManager) {
        return registry -> {
            registry.registerObjectType(BackupDatabaseInfoGT.class);
            registry.registerObjectType(BackupOperationsInfoGT.class);
            registry.registerEnum(BackupManager.DatabaseState.class);
            registry.registerEnum(BackupManager.RestoreOperationState.class);
            registry.registerEnum(BackupManager.BackupOperationState.class);
            TypeReference query = registry.typeReference(Query.class);
            // Query is fetched as a reference and extended, so the fields of QueryOperations sit
            // next to root fields that other registrars add.
            query.extendByObject(new QueryOperations(backupManager));
        };
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.NO_MODEL)
    TypeRegistrar backupMutationTypeRegistry(BackupManager backupManager) {
        return registry -> {
            TypeReference mutation = registry.typeReference(Mutation.class);
            mutation.extendByObject(new MutationOperations(backupManager));
        };
    }

    @AllArgsConstructor
    private static class MutationOperations {
        private final BackupManager backupManager;

        @RequiredAdminRole
        @UpgradeModeOnly
        @GraphQLField("_backup")
        @GraphQLDescription("Runs asynchronously creating of backup of database.")
        public boolean backup(@Argument("comment") String comment, DataFetchingEnvironment env) {
            // Returning true only means that backup returned without throwing; it does not report
            // that the backup finished. An exception from the manager propagates out of the
            // resolver.
            backupManager.backup(comment, userDescription(env));
            return true;
        }

        @RequiredAdminRole
        @UpgradeModeOnly
        @GraphQLField("_restore")
        @GraphQLDescription("Runs asynchronously restore of database from backup.")
        public boolean restore(@Argument("comment") String comment, DataFetchingEnvironment env) {
            // Same contract as backup: true once restore returns, with the caller's description
            // passed alongside the comment.
            backupManager.restore(comment, userDescription(env));
            return true;
        }

        /**
         * Prefers the username from the user's identity and falls back to the user's descriptor;
         * for example, an identity named admin yields admin, and a user without an identity yields
         * its descriptor. Because orElse is used, getDescriptor is evaluated even when a username
         * is found.
         */
        private String userDescription(DataFetchingEnvironment env) {
            InternalUser user = GQLUtils.getUser(env);
            return InternalUserUtils.extractUserIdentity(user)
                    .map(Identity::getUsername)
                    .orElse(user.getDescriptor());
        }
    }

    @AllArgsConstructor
    private static class QueryOperations {

        private final BackupManager backupManager;

        @RequiredAdminRole
        @GraphQLField("_backupDatabaseInfo")
        public BackupDatabaseInfoGT backupDatabaseInfo(DataFetchingEnvironment env) {
            // The backup database and the main database share the info adapter and differ only in
            // which DatabaseInfo the manager returns.
            return info(backupManager.backupDatabaseInfo(), env);
        }

        @RequiredAdminRole
        @GraphQLField("_backupNotSupportedMessage")
        @GraphQLNullable
        @GraphQLDescription("Returns reason why the backup/restore functionality is not available.")
        public String backupNotSupportedMessage(DataFetchingEnvironment env) {
            // The field is declared nullable, so the manager's message is passed through even when
            // it is null.
            return backupManager.notSupportedMessage();
        }

        @RequiredAdminRole
        @GraphQLField("_mainDatabaseInfo")
        public BackupDatabaseInfoGT mainDatabaseInfo(DataFetchingEnvironment env) {
            return info(backupManager.mainDatabaseInfo(), env);
        }

        @RequiredAdminRole
        @GraphQLField("_backupLastOperationInfo")
        public BackupOperationsInfoGT backupLastOperationInfo(DataFetchingEnvironment env) {
            // The operations info is fetched once per resolution, and both fields of the returned
            // object read from that same object.
            BackupManager.BackupRestoreOperationsInfo info = backupManager.operationsInfo();
            return new BackupOperationsInfoGT() {
                @GraphQLNonNull
                @Override
                public BackupManager.BackupOperationState lastBackupOperationState() {
                    return info.getLastBackupOperationState();
                }

                @GraphQLNonNull
                @Override
                public BackupManager.RestoreOperationState lastRestoreOperationState() {
                    return info.getLastRestoreOperationState();
                }
            };
        }

        /**
         * Returns an object that calls the captured DatabaseInfo getter each time one of its
         * methods is invoked. Nothing is read ahead of time, and only state is marked non-null.
         */
        private BackupDatabaseInfoGT info(BackupManager.DatabaseInfo databaseInfo, DataFetchingEnvironment env) {
            return new BackupDatabaseInfoGT() {
                @Override
                public String version() {
                    return databaseInfo.getVersion();
                }

                @Override
                public OffsetDateTime createdAt() {
                    return databaseInfo.getCreatedAt();
                }

                @Override
                public String userDescription() {
                    return databaseInfo.getUserDescription();
                }

                @Override
                public String comment() {
                    return databaseInfo.getComment();
                }

                @Override
                public Long backupDatabaseSizeBytes() {
                    // Declared as Long, so the field can be null in the schema.
                    return databaseInfo.getBackupDatabaseSizeBytes();
                }

                @GraphQLNonNull
                @Override
                public BackupManager.DatabaseState state() {
                    return databaseInfo.getState();
                }
            };
        }
    }
}
