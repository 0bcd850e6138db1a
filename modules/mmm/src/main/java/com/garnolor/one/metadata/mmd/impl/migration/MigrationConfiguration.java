/*
 * Wires the migration beans into Spring, each under its own application-level condition. The
 * migration service and the publish handler are model-scoped, and the handler takes the service as
 * a dependency. The scheduler and the read-only listener carry no @ModelScope. Only the config,
 * the scheduler and the listener are created without model scope, and the listener alone has no
 * level condition.
 */
package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.MmdModelState;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.PermissionsInitializer;
import com.garnolor.one.metadata.db.impl.tables.TablesInitializer;
import com.garnolor.one.metadata.recalculate.RecalculateManager;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelRefreshEventPublisher;
import com.garnolor.one.metadata.scope.ModelScope;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Model migrations: the service executing them, the scheduler detecting migrations done by other nodes, the
 * handler requesting a migration when the MMD model is published, and the read-only switching.
 */
@Configuration
public class MigrationConfiguration {

    /**
     * Named so, because MigrationScheduler reads its detection interval as #{migrationServiceConfig.detectionInterval}.
     */
    @Bean("migrationServiceConfig")
    public MigrationServiceConfig migrationServiceConfig() {
        return new MigrationServiceConfig();
    }

    /**
     * Created only at MMD_MODEL level or higher. It receives the same migrationServiceConfig
     * instance whose detection interval the scheduler reads, so both share one configuration.
     */
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public MigrationService migrationService(DbSource dataSource, MigrationServiceConfig migrationServiceConfig,
                                             CommonFieldTypeProvider commonFieldTypeProvider, TablesInitializer tablesInitializer,
                                             PermissionsInitializer permissionsInitializer, ReinitExecution reinitExecution,
                                             RecalculateManager recalculateManager) {
        return new MigrationService(dataSource, migrationServiceConfig, commonFieldTypeProvider, tablesInitializer,
                permissionsInitializer, reinitExecution, recalculateManager);
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
    public MigrationScheduler migrationScheduler(DbSource dataSource, ModelRefreshEventPublisher publisher, MmdModelState modelState,
                                                 CommonFieldTypeProvider commonFieldTypeProvider) {
        return new MigrationScheduler(dataSource, publisher, modelState, commonFieldTypeProvider);
    }

    /**
     * Model-scoped and created at MD_MODEL level or higher. It cannot be built unless a
     * MigrationService bean is available to inject.
     */
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
    public MmdModelPublishedHandler mmdModelPublishedHandler(MigrationService migrationService,
                                                             @Value("${garnolor.one.mmm.migration.allow-unsupported-changes:false}") boolean allowUnsupportedChanges) {
        // The flag comes from garnolor.one.mmm.migration.allow-unsupported-changes and is false
        // when the property is not set.
        return new MmdModelPublishedHandler(migrationService, allowUnsupportedChanges);
    }

    /**
     * Has no level condition and no dependencies, so it is created at every application level.
     */
    @Bean
    public ModelReadOnlyListener modelReadOnlyListener() {
        return new ModelReadOnlyListener();
    }
}
