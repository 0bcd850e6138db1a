/*
 * Builds the loader that hands the application its MMD model configuration at startup, and brings
 * the database model up to date before it does. The main path holds a named lock for its whole
 * run. If no migrated version exists yet, it performs a first-time initialization. Otherwise it
 * applies pending system upgrade commands, publishes their result as a new model version and runs
 * any pending migrations one version after another. Permissions are loaded alongside and wrapped
 * with a recalculation flag, plus the node names that upgrades touched. A simplified path skips
 * the lock, the upgrade commands and the migrations, and only initializes tables and imports the
 * base model.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.lock.Extendable;
import com.garnolor.one.lock.ExtendableLock;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.metadata.bootstrap.UnrecoverableApplicationErrorException;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistries;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.TablesInitializer;
import com.garnolor.one.metadata.impl.core.engine.BootstrapMdEngine;
import com.garnolor.one.metadata.impl.core.engine.BootstrapMdEngineFactory;
import com.garnolor.one.metadata.impl.core.recalculate.RecalculateContext;
import com.garnolor.one.metadata.impl.core.recalculate.RecalculateExecutor;
import com.garnolor.one.metadata.impl.core.recalculate.RecalculateManagerImpl;
import com.garnolor.one.metadata.impl.core.upgrade.Change;
import com.garnolor.one.metadata.impl.core.upgrade.Changes;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeModelUtils;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradePostAction;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeRunResult;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeRunner;
import com.garnolor.one.metadata.impl.core.upgrade.actions.RecreateCompareTablesPostAction;
import com.garnolor.one.metadata.impl.core.upgrade.actions.ReinitPermissionsPostAction;
import com.garnolor.one.metadata.impl.core.upgrade.actions.ReloadDictionaryCachePostAction;
import com.garnolor.one.metadata.impl.security.PermissionConfigProvider;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.impl.security.PermissionsConfigWrapper;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.DbMmdImporter;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.impl.data.config.DbMmdModelConfigExtendedLoader;
import com.garnolor.one.metadata.mmd.impl.data.config.DbMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.data.config.MmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.migration.Migration;
import com.garnolor.one.metadata.mmd.impl.migration.MigrationService;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scalar.JsonType;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;
import lombok.extern.slf4j.Slf4j;

import org.springframework.core.io.Resource;
import com.garnolor.one.metadata.db.DbConnection;

/**
 * Lombok's all-args constructor covers every field except permissionConfigProvider, because that
 * final field already has an initializer and so cannot be passed in.
 */
@Slf4j
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@AllArgsConstructor
public class MmdExtensionSession {

    DbSource dataSource;
    MmdModelFactory modelFactory;
    Id.IdFactory idFactory;
    CommonFieldTypeProvider commonFieldTypeProvider;
    MmdExtensions registry;
    BootstrapMdEngineFactory bootstrapMdEngineFactory;
    /**
     * The supplier itself is handed on, not its value, so each consumer obtains the permission
     * JSON at the point where it parses it.
     */
    Supplier<JsonType> fileSystemPermissionConfig;
    LockRegistry lockRegistry;
    MigrationService migrationService;
    UpgradeRunner upgradeRunner;
    UpgradeCommandsStorage upgradeCommandsStorage;
    ApplicationLogger applicationLogger;
    PermissionConfigProvider permissionConfigProvider = new PermissionConfigProvider();

    /**
     * Returns one of three loaders. When no model version has been migrated yet, it returns the
     * result of the initial migration. When nothing is pending, it returns a DB loader at the
     * current HCN, which may be a version just published from upgrade commands. Otherwise it
     * returns the model reached by running the pending migrations.
     */
    public MmdModelConfigExtendedLoader createMmdConfigLoader(BootstrapModel bootstrapModel) {

        // Every caller obtaining the "MMD_MODEL" key from the same registry is serialized here.
        // The finally block releases the lock on the early return and on any exception.
        ExtendableLock lock = lockRegistry.obtain("MMD_MODEL");
        log.debug("Trying to lock migration sequence");
        lock.lock();
        log.info("Migration sequence locked");
        try {
            final BootstrapMdEngine bootstrapEngine = bootstrapMdEngineFactory.createBootstrapMdEngine(bootstrapModel, Collections.emptyList());
            // Runs under the lock and before the latest version is read, so the version query and
            // the migration list both see the state after this correction.
            migrationService.correctStaleMigrationState(lock);
            Optional<Long> modelHcn = dataSource.processInDsl(migrationService::getLatestMigratedVersion);
            Collection<Resource> upgradeCommandResources = registry.getUpgradeCommands();
            // An empty result means no version was ever migrated. In that case permissions are not
            // loaded through loadOrCreatePermissions; the initial path reads them from a resource
            // instead.
            if (modelHcn.isEmpty()) {
                log.info("No published MMD model found; initializing the bootstrap MMD and executing default MMD migration");
                return createInitialMigration(bootstrapModel, bootstrapEngine, upgradeCommandResources);
            }

            PermissionsConfigWrapper permissionConfigWrapper = permissionConfigProvider.loadOrCreatePermissions(bootstrapEngine,
                    bootstrapModel, bootstrapMdEngineFactory, fileSystemPermissionConfig, lockRegistry);
            long currentModelHcn = modelHcn.get();
            // These HCNs are the migration targets, used in list order by executeMigrations. They
            // are read before the upgrade commands below run.
            List<Long> migrationsToExecute = dataSource.processInDsl(migrationService::getMigrationsHCNsToExecute);
            Set<String> touchedNodes = new HashSet<>();
            // The post action passes node names to touchedNodes::addAll, so the set fills while
            // the upgrade runs inside applyUpgradeCommands.
            final ReinitPermissionsPostAction reinitPermissionsPostAction = new ReinitPermissionsPostAction(touchedNodes::addAll);
            Long newModelHcn = applyUpgradeCommands(bootstrapEngine, upgradeCommandResources,
                    DbMmdModelConfigLoader.fromVersionAt(bootstrapEngine, currentModelHcn), reinitPermissionsPostAction,
                    permissionConfigWrapper.getPermissionsConfig());
            // A null result means there were no unexecuted system commands, and the permission
            // wrapper stays as it was loaded.
            if (newModelHcn != null) {
                currentModelHcn = newModelHcn;
                Set<String> bootstrapNodes = bootstrapModel.getBootstrapMmdModel().getNodes().stream()
                        .map(IMmdNode::getName)
                        .collect(Collectors.toSet());
                // After a publish, every bootstrap node name is added to the nodes reported during
                // the upgrade.
                touchedNodes.addAll(bootstrapNodes);
                // The rebuilt wrapper always asks for recalculation. It carries the touched node
                // set only when the loaded wrapper did not already need recalculation; otherwise
                // it carries null.
                permissionConfigWrapper = new PermissionsConfigWrapper(permissionConfigWrapper.getPermissionsConfig(), true,
                        addTouchedNodesIfPermissionsNotChanged(permissionConfigWrapper, touchedNodes));
            }
            if (migrationsToExecute.isEmpty()) {
                log.info("Loading MMD definition from DB; model hcn = {}", currentModelHcn);
                return new DbMmdModelConfigExtendedLoader(DbMmdModelConfigLoader.fromVersionAt(bootstrapEngine, currentModelHcn), permissionConfigWrapper);
            } else {
                log.info("Executing migrations. Total of {} pending MMD migrations.", migrationsToExecute.size());
                // The extendable handle lets each migration step renew the lock that is held here
                // until the finally block runs.
                return executeMigrations(migrationService, bootstrapEngine, currentModelHcn, migrationsToExecute, lock.getExtendable(), permissionConfigWrapper);
            }
        } finally {
            lock.unlock();
            log.info("Migration sequence unlocked");
        }
    }

    /**
     * Returns the same set instance, not a copy, when no recalculation was flagged, and null when
     * one was.
     */
    private Set<String> addTouchedNodesIfPermissionsNotChanged(PermissionsConfigWrapper permissionConfigWrapper, Set<String> touchedNodes) {
        return permissionConfigWrapper.isNeedsRecalculate() ? null : touchedNodes;
    }

    /**
     * Loads the model at the base version and builds its tables container. It then finds the
     * system commands not yet executed, applies them and publishes the result. It returns the new
     * HCN, returns null when no such command exists, and throws when the upgrade reports errors.
     */
    private Long applyUpgradeCommands(BootstrapMdEngine bootstrapEngine,
                                      Collection<Resource> upgradeCommandResources,
                                      MmdModelConfigLoader baseModelConfigLoader,
                                      ReinitPermissionsPostAction reinitPermissionsPostAction,
                                      PermissionsConfig permissionsConfig) {
        MmdModelConfig currentModelConfig = baseModelConfigLoader.loadModelConfig();

        IMmdModel currentModel = modelFactory.withoutOperations().createModelGet(currentModelConfig);

        MmdDbTablesContainer currentTablesContainer = createTablesContainer(currentModel, permissionsConfig);
        RecalculateContext recalculateContext = new RecalculateContext(currentModel, currentTablesContainer);
        new RecalculateManagerImpl(recalculateContext, applicationLogger,
                new RecalculateExecutor(dataSource, recalculateContext, applicationLogger));

        // The storage check and the pending-command query run in one DSL call. The false flag
        // differs from the true passed on the initial path.
        Collection<Resource> commands = dataSource.processInDsl(dsl -> {
            upgradeCommandsStorage.ensureStorage(dsl, upgradeCommandResources, false);
            return upgradeCommandsStorage.getSystemNotExecutedResources(upgradeCommandResources, dsl);
        });
        if (!commands.isEmpty()) {
            log.info("Upgrade commands to be executed:\n{}", commands.stream().map(Resource::getFilename).collect(Collectors.joining("\n")));

            // Each resource is deserialized into one Change, in the order the collection yields
            // them.
            Changes changes = new Changes(commands.stream()
                    .map(UpgradeModelUtils::deserializeChange)
                    .collect(Collectors.toList()));
            // The post actions run as a fixed list: reload the dictionary cache, reinit
            // permissions (which feeds touchedNodes), then recreate the compare tables against the
            // data source.
            List<UpgradePostAction> upgradePostActions = List.of(ReloadDictionaryCachePostAction.INSTANCE, reinitPermissionsPostAction,
                    new RecreateCompareTablesPostAction(dataSource));

            UpgradeRunResult upgradeResult = upgradeRunner.upgradeAndMigrate(changes, baseModelConfigLoader, upgradePostActions);

            // Warnings are only logged. They never stop the commands from being recorded or the
            // result from being published.
            upgradeResult.getWarnings().forEach(error -> log.warn("Warning in change {} in operation number {}: {}", error.getChange().getName(),
                    error.getOperationNumber(), String.join("\n", error.getMessages())));
            // On success the order is: record the commands as executed, import and publish the
            // resulting config to obtain a new HCN, then register that HCN as a commands
            // migration.
            if (upgradeResult.getErrors().isEmpty()) {
                insertExecutedUpgradeCommands(commands);
                MmdModelConfig resultMmdConfig = upgradeResult.getResultMmdConfig();
                Long newModelHcn = DbMmdImporter.importMmdAndPublish(bootstrapEngine, resultMmdConfig);
                migrationService.insertCommandsMigration(newModelHcn);
                return newModelHcn;
            } else {
                log.error("{} errors when tried to apply commands.", upgradeResult.getErrors().size());
                // A message is built per error. When the error carries a change, its text looks
                // like "Errors in change 'X' in operation number 3:" followed by one indented line
                // per message. Errors without a change get a generic heading instead.
                String errors = upgradeResult.getErrors().stream().map(e -> {
                    if (e.getChange() != null) {
                        return String.format("Errors in change '%s' in operation number %s:%s", e.getChange().getName(), e.getOperationNumber(), e.getMessages().stream().collect(Collectors.joining("\n  ", "\n  ", "")));
                    } else {
                        return String.format("Errors during upgrade processing:%s", e.getMessages().stream().collect(Collectors.joining("\n  ", "\n  ", "")));
                    }
                }).collect(Collectors.joining("\n"));
                // The throw happens before insertExecutedUpgradeCommands, so none of these
                // commands is logged as executed, and they are selected again on the next run.
                throw new UnrecoverableApplicationErrorException(errors);
            }
        }
        return null;
    }

    /**
     * All entries share one timestamp, used for both time fields, and are written in a single DSL
     * call with type SYSTEM.
     */
    private void insertExecutedUpgradeCommands(Collection<Resource> resources) {
        Instant now = Instant.now();
        dataSource.processInDsl(dsl -> {
            resources.forEach(command -> {
                UpgradeCommandsStorage.UpgradeCommandLog executedCommand = new UpgradeCommandsStorage.UpgradeCommandLog(command.getFilename(),
                        UpgradeCommandsStorage.resourceContent(command),
                        UpgradeCommandsStorage.CommandType.SYSTEM, null, now, now, null);
                upgradeCommandsStorage.logCommand(executedCommand, dsl);
            });
        });
    }

    /**
     * Takes no lock and does not consult the migration service. It creates tables from the
     * bootstrap model with the file-system permissions, imports the base application config, and
     * returns it with recalculation requested.
     */
    public MmdModelConfigExtendedLoader createSimplifiedMmdConfigLoader(BootstrapModel bootstrapModel, TablesInitializer tablesInitializer) {
        final BootstrapMdEngine bootstrapEngine = bootstrapMdEngineFactory.createBootstrapMdEngine(bootstrapModel, Collections.emptyList());
        dataSource.processInConnection((DbConnection conn) -> tablesInitializer.initTables(conn, bootstrapEngine.getDbTablesContainer(),
                bootstrapModel.getBootstrapMmdModel(), idFactory, PermissionConfigProvider.parsePermissions(fileSystemPermissionConfig)));

        MmdModelConfig appMmdModelConfig = createBaseAppMmdModelConfig(bootstrapModel.getBootstrapModelConfig());

        // The importer returns the new HCN, and the in-memory config is stamped with it, because
        // the loader returns this object rather than re-reading it from the DB.
        Long hcn = DbMmdImporter.importMmdSkippingDrafts(bootstrapEngine, appMmdModelConfig);
        appMmdModelConfig.setVersion(hcn);

        PermissionsConfigWrapper permissionsConfig = PermissionsConfigWrapper.builder()
                .permissionsConfig(PermissionConfigProvider.parsePermissions(fileSystemPermissionConfig))
                .needsRecalculate(true)
                .build();

        return new MmdModelConfigExtendedLoaderImpl(permissionsConfig, appMmdModelConfig);
    }

    /**
     * Steps from lastActiveModelHcn through each target in order. The current model, config,
     * loader and tables advance only after a step succeeds. A failed step is recorded and the loop
     * goes on from the last good version. For example, from 10 with targets [11, 12], if 11 fails
     * then 12 is migrated from 10, and the loader ends at 12.
     */
    private MmdModelConfigExtendedLoader executeMigrations(MigrationService migrationService, BootstrapMdEngine bootstrapEngine,
                                                           long lastActiveModelHcn, List<Long> migrationsToExecute, Extendable extendable,
                                                           PermissionsConfigWrapper permissionsConfigWrapper) {
        PermissionsConfig permissionsConfig = permissionsConfigWrapper.getPermissionsConfig();

        long currentModelHcn = lastActiveModelHcn;
        DbMmdModelConfigLoader currentConfigLoader = DbMmdModelConfigLoader.fromVersionAt(bootstrapEngine, currentModelHcn);

        MmdModelConfig currentModelConfig = currentConfigLoader.loadModelConfig();

        IMmdModel currentModel = modelFactory.createModelGet(currentModelConfig);

        MmdDbTablesContainer currentTablesContainer = createTablesContainer(currentModel, permissionsConfig);
        for (Long nextModelHcn : migrationsToExecute) {
            log.info("Migrating from MMD model from version {} to {}", currentModelHcn, nextModelHcn);
            // The lock is renewed before every step, so a long sequence of migrations keeps it
            // held.
            extendable.extend();
            try {
                DbMmdModelConfigLoader nextConfigLoader = DbMmdModelConfigLoader.fromVersionAt(bootstrapEngine, nextModelHcn);
                MmdModelConfig nextModelConfig = nextConfigLoader.loadModelConfig();

                IMmdModel nextModel = modelFactory.createModelGet(nextModelConfig);
                MmdDbTablesContainer nextTablesContainer = createTablesContainer(nextModel, permissionsConfig);

                Migration migration = migrationService.createMigration(nextModelHcn, currentModel, currentTablesContainer,
                        nextModel, nextTablesContainer, false);

                migrationService.executeMigration(migration, permissionsConfig, currentConfigLoader, upgradeRunner, nextModelConfig);

                currentModelHcn = nextModelHcn;
                currentConfigLoader = nextConfigLoader;
                currentModel = nextModel;
                currentModelConfig = nextModelConfig;
                currentTablesContainer = nextTablesContainer;
            } catch (Exception e) {
                log.error("Error occurred while migrating to model of hcn={}", nextModelHcn, e);
                migrationService.failMigration(nextModelHcn, e);
            }
        }

        log.info("Loading MMD definition from migration; hcn={}", currentModelHcn);
        MmdModelConfig finalActiveModelConfig = currentModelConfig;
        // This mutates the loaded config in place. If every step failed, it is the config at
        // lastActiveModelHcn, stamped with that same HCN.
        finalActiveModelConfig.setVersion(currentModelHcn);
        return new MmdModelConfigExtendedLoaderImpl(permissionsConfigWrapper, finalActiveModelConfig);
    }

    /**
     * First-time setup. When the registry is file-only, the base config is used as it is.
     * Otherwise every upgrade command resource is applied to the base config in memory, without
     * the not-yet-executed filter used elsewhere. Then the bootstrap migration runs, initial
     * permissions are created, and the application model is imported and migrated.
     */
    private MmdModelConfigExtendedLoader createInitialMigration(BootstrapModel bootstrapModel,
                                                                BootstrapMdEngine bootstrapEngine,
                                                                Collection<Resource> upgradeCommandResources) {
        dataSource.processInDsl(dsl -> {
            // Passes true, unlike the false used on the upgrade path.
            upgradeCommandsStorage.ensureStorage(dsl, upgradeCommandResources, true);
        });
        MmdModelConfig appMmdModelConfig;
        if (registry.isFromFileOnly()) {
            appMmdModelConfig = createBaseAppMmdModelConfig(bootstrapModel.getBootstrapModelConfig());
        } else {
            log.info("Upgrade commands to be executed:\n{}", upgradeCommandResources.stream().map(Resource::getFilename).collect(Collectors.joining("\n")));
            final MmdModelConfig baseModelConfig = createBaseAppMmdModelConfig(bootstrapModel.getBootstrapModelConfig());

            List<Change> changeList = upgradeCommandResources.stream().map(UpgradeModelUtils::deserializeChange)
                    .collect(Collectors.toList());
            // The supplier returns the same baseModelConfig instance on every call.
            UpgradeRunResult upgradeResult = upgradeRunner.upgradeMmdOnly(new Changes(changeList), () -> baseModelConfig);
            // A null result config is treated as a failure even when the error list is empty.
            if (!upgradeResult.getErrors().isEmpty() || upgradeResult.getResultMmdConfig() == null) {
                throw new IllegalStateException("Initial application MMD model is invalid after applying change files: " + upgradeResult.getErrors());
            }
            appMmdModelConfig = upgradeResult.getResultMmdConfig();
        }
        // This one permission config is used for the bootstrap migration, the tables container and
        // the returned wrapper.
        PermissionsConfig actualPermissionConfig = permissionConfigProvider.loadCurrentPermissionsFromResource();
        migrationService.executeInitialMigration(bootstrapEngine, bootstrapModel.getBootstrapModelConfig(), actualPermissionConfig);

        permissionConfigProvider.createInitPermissions(bootstrapEngine, fileSystemPermissionConfig);
        return createInitialMmdModel(bootstrapEngine, appMmdModelConfig, actualPermissionConfig);
    }

    /**
     * Passes a no-op callback as the second argument.
     */
    private MmdModelConfig createBaseAppMmdModelConfig(MmdModelConfig bootstrapModelConfig) {
        return registry.getBaseApplicationMmdModelConfig(bootstrapModelConfig, (n, c) -> {
        });
    }

    /**
     * Imports the application config and reads it back from the DB at the resulting HCN. It builds
     * the target model from the in-memory config, records a migration request for that HCN, and
     * then migrates from the bootstrap engine's model and tables to the new ones.
     */
    private MmdModelConfigExtendedLoader createInitialMmdModel(BootstrapMdEngine bootstrapEngine, MmdModelConfig appMmdModelConfig,
                                                               PermissionsConfig permissionsConfig) {
        Long hcn = DbMmdImporter.importMmdSkippingDrafts(bootstrapEngine, appMmdModelConfig);

        DbMmdModelConfigLoader configLoader = DbMmdModelConfigLoader.fromVersionAt(bootstrapEngine, hcn);
        MmdModelConfig modelConfig = configLoader.loadModelConfig();

        // in migration service we need migrated-to model
        IMmdModel newModel = modelFactory.createModelGet(appMmdModelConfig);
        MmdDbTablesContainer tablesContainer = createTablesContainer(newModel, permissionsConfig);

        // The request is inserted before the migration object is created and executed.
        migrationService.insertInitialMigrationRequest(hcn);
        // The true flag here differs from the false passed in executeMigrations.
        Migration migration = migrationService.createMigration(hcn, bootstrapEngine.getMmdModel(), bootstrapEngine.getDbTablesContainer(),
                newModel, tablesContainer, true);

        migrationService.executeMigration(migration, permissionsConfig, configLoader, upgradeRunner, modelConfig);

        log.info("Loading MMD definition from fresh default migration; hcn = {}", hcn);
        PermissionsConfigWrapper permissionsConfigWrapper = PermissionsConfigWrapper.builder()
                .permissionsConfig(permissionsConfig)
                .needsRecalculate(true)
                .build();
        // Returns the config read back from the DB, not the one that was imported, with
        // recalculation always requested.
        return new MmdModelConfigExtendedLoaderImpl(permissionsConfigWrapper, modelConfig);
    }

    /**
     * Gives each model its own operation-set registries, built from the permission config's
     * operation sets. Every container shares the data source's version layer and the common field
     * type provider.
     */
    private MmdDbTablesContainer createTablesContainer(IMmdModel newModel, PermissionsConfig permissionsConfig) {
        OperationSetRegistries operationSetRegistries = new OperationSetRegistries(newModel,
                permissionsConfig.getOperationSets());
        return new MmdDbTablesContainer(newModel, dataSource.getVersionLayer(),
                commonFieldTypeProvider, operationSetRegistries);
    }

}
