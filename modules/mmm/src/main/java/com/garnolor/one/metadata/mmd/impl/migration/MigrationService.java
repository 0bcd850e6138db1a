/*
 * Drives model migrations recorded in the migrations table. It bootstraps the first model, inserts
 * migration requests of several kinds, and diffs an old and a new model into a Migration. It runs
 * a migration either through MigrationExecution or through the upgrade runner, which the config
 * flag selects. It also queries migration records and corrects leftover states. A run first moves
 * the migration's row to IN_PROGRESS and ends it in DONE or ERROR. No run may start while another
 * row is IN_PROGRESS, and correctStaleMigrationState turns such leftover rows into ERROR. All
 * database access goes through DbSource callbacks.
 */
package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.one.lock.ExtendableLock;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistry;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.MigrationsTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.PermissionsInitializer;
import com.garnolor.one.metadata.db.impl.tables.TablesInitializer;
import com.garnolor.one.metadata.impl.core.engine.BootstrapMdEngine;
import com.garnolor.one.metadata.impl.core.upgrade.Change;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.Changes;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeRunResult;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeRunner;
import com.garnolor.one.metadata.impl.core.upgrade.actions.RecreateCompareTablesPostAction;
import com.garnolor.one.metadata.impl.core.upgrade.actions.ReinitPermissionsPostAction;
import com.garnolor.one.metadata.impl.core.upgrade.actions.ReloadDictionaryCachePostAction;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddNodeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddPropertyOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.CompoundChangeOperation;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.md.intfc.selector.Order;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.impl.data.DbMmdImporter;
import com.garnolor.one.metadata.mmd.impl.data.config.MmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.migration.operations.AddNodeMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.AddPropertyMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.ChangeNodeMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.ChangeNodeOperationsMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.CompoundMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.MigrationOperation;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.recalculate.RecalculateManager;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.springframework.util.Assert;

@Slf4j
public class MigrationService {
    private final DbSource dataSource;
    private final MigrationServiceConfig migrationServiceConfig;
    private final TablesInitializer tablesInitializer;
    private final MigrationsTable migrationsTable;
    private final PermissionsInitializer permissionsInitializer;
    private final ReinitExecution reinitExecution;
    private final RecalculateManager recalculateManager;

    public MigrationService(DbSource dataSource,
                            MigrationServiceConfig migrationServiceConfig,
                            CommonFieldTypeProvider commonFieldTypeProvider,
                            TablesInitializer tablesInitializer,
                            PermissionsInitializer permissionsInitializer,
                            ReinitExecution reinitExecution,
                            RecalculateManager recalculateManager) {
        this.dataSource = dataSource;
        this.migrationServiceConfig = migrationServiceConfig;
        this.tablesInitializer = tablesInitializer;
        this.migrationsTable = new MigrationsTable(commonFieldTypeProvider);
        this.permissionsInitializer = permissionsInitializer;
        this.reinitExecution = reinitExecution;
        this.recalculateManager = recalculateManager;
    }

    /**
     * Tables are created first, in their own connection callback, because the import and the
     * migration record both write into them.
     */
    public void executeInitialMigration(BootstrapMdEngine bootstrapEngine, MmdModelConfig bootstrapModelConfig, PermissionsConfig permissionsConfig) {
        dataSource.processInConnection(conn -> {
            this.tablesInitializer.initTables(conn, bootstrapEngine.getDbTablesContainer(), bootstrapEngine.getMmdModel(), bootstrapEngine.getIdFactory(), permissionsConfig);
        });

        // The import skips drafts and returns the change number that identifies the bootstrapped
        // model version; it becomes the key of the migration row.
        Long hcn = DbMmdImporter.importMmdSkippingDrafts(bootstrapEngine, bootstrapModelConfig);

        dataSource.processInDsl(dsl -> {
            // The initial row is marked DONE straight away, without passing through IN_PROGRESS,
            // because the import above already applied the model.
            migrationsTable.insertInitialMigrationQuery(dsl, hcn);
            migrationsTable.updateMigrationStateQuery(dsl, hcn, MigrationState.DONE);
        });
    }

    public Optional<Long> getLatestMigratedVersion(DSLContext dsl) {
        return migrationsTable.getLatestMigratedVersion(dsl);
    }

    public List<Long> getMigrationsHCNsToExecute(DSLContext dsl) {
        return migrationsTable.getMigrationsHCNsToExecute(dsl);
    }

    public void insertInitialMigrationRequest(long hcn) {
        dataSource.processInDsl(dsl -> {
            // Unlike executeInitialMigration, this only inserts the row and leaves its state as
            // the table sets it.
            migrationsTable.insertInitialMigrationQuery(dsl, hcn);
        });
    }

    public void insertCommandsMigration(long hcn) {
        dataSource.processInDsl(dsl -> {
            migrationsTable.insertCommandsMigration(dsl, hcn);
        });
    }

    public void insertUserMigrationRequest(long hcn) {
        dataSource.processInDsl(dsl -> {
            // User migrations carry the configured read-only duration, which defaults to 120
            // seconds.
            migrationsTable.insertUserMigrationQuery(dsl, hcn, migrationServiceConfig.getReadOnly());
        });
    }

    public Migration createMigration(Long hcn, IMmdModel oldModel, MmdDbTablesContainer oldTablesContainer,
                                     IMmdModel newModel, MmdDbTablesContainer newTablesContainer,
                                     boolean isInitial) {

        // Only root super nodes are compared, keyed by name. A duplicate name makes
        // Collectors.toMap throw IllegalStateException.
        Map<String, IMmdNode> nodesA = oldModel.getNodes().stream()
                .filter(IMmdNode::isRootSuperNode)
                .collect(Collectors.toMap(IMmdNode::getName, Function.identity()));
        Map<String, IMmdNode> nodesB = newModel.getNodes().stream()
                .filter(IMmdNode::isRootSuperNode)
                .collect(Collectors.toMap(IMmdNode::getName, Function.identity()));

        // Example: old names {X, Y} and new names {Y, Z} give new {Z} and existing {Y}. X, present
        // only in the old model, produces no operation.
        HashSet<String> newNodesNames = new HashSet<>(nodesB.keySet());
        newNodesNames.removeAll(nodesA.keySet());
        HashSet<String> existingNodesNames = new HashSet<>(nodesB.keySet());
        existingNodesNames.removeAll(newNodesNames);

        Stream<AddNodeMigrationOperation> addNodes = newNodesNames.stream()
                .map(nodesB::get)
                .map(AddNodeMigrationOperation::new);

        Stream<ChangeNodeMigrationOperation> changeNodes = existingNodesNames.stream()
                .map(nodesB::get)
                .map(newNode -> {
                    IMmdNode oldNode = nodesA.get(newNode.getName());

                    // Properties are compared in MERGED form by name. Only properties missing from
                    // the old node count; removed properties produce no operation.
                    Map<String, ? extends IMmdProperty> oldProperties = oldNode.getProperties(IMmdNode.PropertySource.MERGED)
                            .collect(Collectors.toMap(IMmdProperty::getName, y -> y));
                    Map<String, ? extends IMmdProperty> newProperties = newNode.getProperties(IMmdNode.PropertySource.MERGED)
                            .collect(Collectors.toMap(IMmdProperty::getName, y -> y));

                    HashSet<String> newPropertyNames = new HashSet<>(newProperties.keySet());
                    newPropertyNames.removeAll(oldProperties.keySet());

                    OperationSetRegistry oldOperationsSetRegistry = oldTablesContainer.getOperationSetRegistries().getRegistryForNode(oldNode);
                    OperationSetRegistry newOperationsSetRegistry = newTablesContainer.getOperationSetRegistries().getRegistryForNode(newNode);
                    // The operation set registries of the old and new node are compared; an empty
                    // result means they match.
                    Optional<ChangeNodeOperationsMigrationOperation.ChangeType> operationsSetRegistryChangeType = newOperationsSetRegistry.findChangeType(oldOperationsSetRegistry);
                    // A node with no added property and no registry change yields empty, and
                    // flatMap drops it, so unchanged nodes do not appear in the migration.
                    if (!newPropertyNames.isEmpty() || !operationsSetRegistryChangeType.isEmpty()) {
                        // Within a changed node, the registry change comes first, followed by one
                        // AddPropertyMigrationOperation per added property.
                        List<MigrationOperation> collect = Stream.concat(
                                operationsSetRegistryChangeType.map(ChangeNodeOperationsMigrationOperation::new).stream(),
                                newPropertyNames.stream()
                                        .map(propName -> new AddPropertyMigrationOperation(newProperties.get(propName)))).collect(Collectors.toList());
                        return Optional.of(new ChangeNodeMigrationOperation(oldNode, newNode, new CompoundMigrationOperation(collect)));
                    }
                    return Optional.<ChangeNodeMigrationOperation>empty();
                })
                .flatMap(Optional::stream);

        return new Migration(hcn,
                oldModel, oldTablesContainer,
                newModel, newTablesContainer,
                new CompoundMigrationOperation(Stream.concat(addNodes, changeNodes).collect(Collectors.toList())),
                isInitial);
    }

    public void executeMigration(Migration migration, PermissionsConfig permissionsConfig, MmdModelConfigLoader currentConfigLoader, UpgradeRunner upgradeRunner, MmdModelConfig nextModelConfig) {
        dataSource.processInDsl(dsl -> {
            // The check and the switch to IN_PROGRESS run inside one callback. If another row is
            // already IN_PROGRESS, Assert.state throws IllegalStateException and this migration's
            // row is left unchanged.
            boolean activeMigrationExistsAlready = migrationsTable.countMigrationsInState(dsl, MigrationState.IN_PROGRESS) != 0;
            Assert.state(!activeMigrationExistsAlready, "There already is MMD migration in process");

            migrationsTable.updateMigrationStateQuery(dsl, migration.getHcn(), MigrationState.IN_PROGRESS);
        });

        // This path is taken when migrateUsingUpgradeRunner is false, which is the config default.
        // MigrationExecution gets two callbacks: one marks the row DONE, the other logs the error
        // and marks it ERROR.
        if (!migrationServiceConfig.isMigrateUsingUpgradeRunner()) {
            MigrationExecution migrationExecution = new MigrationExecution(dataSource, this.permissionsInitializer);
            migrationExecution.execute(migration,
                    dsl -> migrationsTable.updateMigrationStateQuery(dsl, migration.getHcn(), MigrationState.DONE),
                    (dsl, e) -> {
                        log.error("Error occurred while migrating to model of hcn={}", migration.getHcn(), e);
                        migrationsTable.updateMigrationStateQuery(dsl, migration.getHcn(), MigrationState.ERROR);
                    },
                    permissionsConfig);
        } else {
            migrateUsingUpgradeRunner(migration, permissionsConfig, currentConfigLoader, upgradeRunner, nextModelConfig);
        }
    }

    public void migrateUsingUpgradeRunner(Migration migration,
                                          PermissionsConfig permissionsConfig,
                                          MmdModelConfigLoader currentConfigLoader,
                                          UpgradeRunner upgradeRunner,
                                          MmdModelConfig nextModelConfig) {

        // The visitor fills this list, and the whole list then becomes one compound operation
        // inside a single Change.
        ArrayList<ChangeOperation> upgradeOperations = new ArrayList<>();

        migration.accept(new MigrationOperation.Visitor() {
            @Override
            public void addNode(AddNodeMigrationOperation op) {
                IMmdNode node = op.getNode();
                // The upgrade operation is built from the node's config in the next model, looked
                // up by name, not from the diffed node object.
                upgradeOperations.add(new AddNodeOperation(nextModelConfig.getNodes().get(node.getName())));
            }

            @Override
            public void changeNode(ChangeNodeMigrationOperation changeNodeOp) {
                String nodeName = changeNodeOp.getToNode().getName();

                MmdNodeConfig mmdNodeConfig = nextModelConfig.getNodes().get(nodeName);
                Map<String, MmdPropertyConfig> propertyConfigs = mmdNodeConfig.getProperties();

                changeNodeOp.getChildOperations()
                        .accept(new MigrationOperation.Visitor() {
                            @Override
                            public void addProperty(AddPropertyMigrationOperation addedPropertyOp) {
                                // Example: the config orders properties a, b, c, d, and b is added
                                // to a node that already has d but not c. The stream skips to c,
                                // rejects c, and picks d. With no later existing property it
                                // yields null.
                                String addedPropertyName = addedPropertyOp.getProperty().getName();

                                // The added property goes before the first later property in config
                                // order that the node already has; null puts it last.
                                String beforeProperty = propertyConfigs.values().stream()
                                        .map(MmdPropertyConfig::getName)
                                        .dropWhile(name -> !name.equals(addedPropertyName))
                                        .skip(1)
                                        .filter(name -> changeNodeOp.getFromNode().getProperty(name).isPresent())
                                        .findFirst()
                                        .orElse(null);

                                upgradeOperations.add(new AddPropertyOperation(new AddPropertyOperation.Args(nodeName, propertyConfigs.get(addedPropertyName), beforeProperty)));
                            }

                            @Override
                            public void changeNodeOperations(ChangeNodeOperationsMigrationOperation op) {
                            }
                        });
            }
        });

        Change change = new Change();
        // Both the name and the description embed the migration's change number.
        change.setDescription("Diff-based user changes to model version " + migration.getHcn());
        change.setName("Changes to model version " + migration.getHcn());
        change.setOperations(List.of(new CompoundChangeOperation(upgradeOperations)));

        // The runner gets three post actions. One reloads the dictionary cache. One reinitialises
        // permissions against the target model for the nodes it reports as touched, in a fresh
        // connection. One recreates the compare tables.
        UpgradeRunResult result = upgradeRunner.upgradeAndMigrate(new Changes(List.of(change)), currentConfigLoader, List.of(
                ReloadDictionaryCachePostAction.INSTANCE,
                new ReinitPermissionsPostAction(touchedNodes -> dataSource.processInConnection(c -> {
                    reinitExecution.reinitWithoutRefresh(
                            permissionsConfig,
                            c,
                            migration.getToModel(),
                            touchedNodes
                    );
                })),
                new RecreateCompareTablesPostAction(dataSource)
        ));

        // The outcome is recorded in a separate callback after the runner returns. If the runner
        // throws, the row stays IN_PROGRESS, which is the state correctStaleMigrationState moves
        // to ERROR.
        dataSource.processInDsl(dsl -> {
            if (result.getErrors().isEmpty()) {
                migrationsTable.updateMigrationStateQuery(dsl, migration.getHcn(), MigrationState.DONE);
            } else {
                // All messages of all errors are flattened into one string. For example, errors
                // with messages [a] and [b, c] store "a, b, c" next to the ERROR state.
                String errors = result.getErrors().stream().flatMap(error -> error.getMessages().stream()).collect(Collectors.joining(", "));
                migrationsTable.updateMigrationStateQuery(dsl, migration.getHcn(), MigrationState.ERROR, errors);
            }
        });
    }

    public void correctStaleMigrationState(ExtendableLock lock) {
        // The lock is extended before the update, so it stays held while rows change.
        lock.getExtendable().extend();

        dataSource.processInDsl(dsl -> {
            // Every IN_PROGRESS row becomes ERROR, and the returned count is used only for the
            // warning, which is skipped when it is zero.
            int numberOfInProgressMigrations = migrationsTable.setInProgressMigrationsToError(dsl);
            if (numberOfInProgressMigrations > 0) {
                log.warn("There were {} migrations in stale {} state; they were changed to {}", numberOfInProgressMigrations, MigrationState.IN_PROGRESS, MigrationState.ERROR);
            }
        });
    }

    public List<MigrationRecord> findMigrations(FindMigrationQuery query) {
        return dataSource.processInDsl((DSLContext dsl) -> migrationsTable.findMigrationRecords(dsl, query));
    }

    public Optional<MigrationRecord> findLastFinishedMigration() {
        // Queries the DONE and ERROR states in descending order with a limit of one. The result is
        // an empty Optional when no such record exists.
        return findMigrations(FindMigrationQuery.builder()
                .state(MigrationState.DONE)
                .state(MigrationState.ERROR)
                .order(Order.DESC)
                .limit(1)
                .build())
                .stream()
                .findFirst();
    }

    public OffsetDateTime nextMigrationAt() {
        // Among PENDING records, returns the earliest migrateAt that is strictly in the future.
        // For example, pending times 10:00 and 10:05 checked at 10:02 give 10:05. Records without
        // a time are ignored. The method returns null, not an Optional, when nothing qualifies.
        return findMigrations(FindMigrationQuery.builder()
                .state(MigrationState.PENDING)
                .build())
                .stream()
                .map(MigrationRecord::getMigrateAt)
                .filter(Objects::nonNull)
                .filter(p -> p.isAfter(OffsetDateTime.now(p.getOffset())))
                .min(Comparator.naturalOrder())
                .orElse(null);
    }

    public void failMigration(Long modelHcn, Throwable e) {
        dataSource.processInDsl(dsl -> {
            // The throwable is handed to the table together with the ERROR state.
            migrationsTable.updateMigrationStateQuery(dsl, modelHcn, MigrationState.ERROR, e);
        });
    }
}
