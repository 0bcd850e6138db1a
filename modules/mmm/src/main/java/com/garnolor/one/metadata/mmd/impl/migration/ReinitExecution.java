/*
 * Rebuilds the permission tables from the current MMD model and permissions config. These are the
 * capability and capability operation-set tables, plus the operation-set and roles tables of each
 * selected root node that has a DB table. Every run holds the processing lock and fills a fresh
 * ReinitExecutionInner in two phases. prepareReinit records which migration copies to recreate,
 * which init operations to run and which renames to apply. executeReinit then creates the copies,
 * runs the operations by order and swaps each copy in for its live table. The refresh variant
 * opens its own system-user transaction and requests a model refresh afterwards, while the other
 * variant uses the caller's connection and config.
 */
package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.core.config.ProcessingLock;
import com.garnolor.one.metadata.core.config.extension.ModelUtils;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.operationset.CapabilityRegistries;
import com.garnolor.one.metadata.db.impl.tables.CapabilityTable;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.ForNodeTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.NodeRolesTable;
import com.garnolor.one.metadata.db.impl.tables.OperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.PermissionsInitializer;
import com.garnolor.one.metadata.db.impl.tables.TablesCreator;
import com.garnolor.one.metadata.impl.security.PermissionConfigProvider;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scope.ModelRefreshEventPublisher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.RequiredArgsConstructor;

import org.jooq.Record;
import org.jooq.Table;
import org.springframework.scheduling.annotation.Async;

@AllArgsConstructor
public class ReinitExecution {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ReinitExecution.class);

    private final PermissionsInitializer permissionsInitializer;
    private final DbVersionLayer dbVersionLayer;
    private final CommonFieldTypeProvider commonFieldTypeProvider;
    private final ModelRefreshEventPublisher modelRefreshEventPublisher;
    private final ApplicationLogger applicationLogger;
    private final ProcessingLock processingLock;

    /**
     * When invoked through the Spring proxy, the caller returns at once and the work runs on an
     * executor thread; a direct call from within the class runs synchronously.
     */
    @Async
    public void reinitWithRefreshAsync(IMdModel mdModel) {
        reinitWithRefresh(mdModel);
    }

    public void reinitWithRefresh(IMdModel mdModel) {
        // The refresh request is made inside the same processing lock as the rebuild.
        processingLock.executeWithProcessingLock(() -> {
            // Passing null as the node names selects every eligible node.
            ReinitExecutionInner reinitExecutionInner = new ReinitExecutionInner(null);
            reinitExecutionInner.reinit(mdModel);
            reinitExecutionInner.refresh();
        });
    }

    public void reinitWithoutRefresh(PermissionsConfig permissionsConfig, DbConnection connection, IMmdModel mmdModel) {
        reinitWithoutRefresh(permissionsConfig, connection, mmdModel, null);
    }

    /**
     * nodeNames limits only the per-node tables to the named nodes; the capability tables are
     * rebuilt in any case, and null means all nodes.
     */
    public void reinitWithoutRefresh(PermissionsConfig permissionsConfig, DbConnection connection, IMmdModel mmdModel,
                                     Set<String> nodeNames) {
        processingLock.executeWithProcessingLock(() -> {
            // A new inner object per run keeps its accumulated maps and lists from carrying over
            // into another run.
            ReinitExecutionInner reinitExecutionInner = new ReinitExecutionInner(nodeNames);
            reinitExecutionInner.reinit(permissionsConfig, connection, mmdModel);
        });
    }

    @RequiredArgsConstructor
    private class ReinitExecutionInner {
        private final Set<String> nodeNames;

        /**
         * LinkedHashMap keeps insertion order, so tables are created in the order they were
         * prepared. The keys are the migration copies, not the live tables.
         */
        final Map<Table<?>, TablesCreator.TableAction> tableInitActionMap = new LinkedHashMap<>();
        /**
         * These operations are collected during preparation and run in executeReinit, grouped by
         * getOrder.
         */
        final List<MigrationQueries.TableMigrationOperation> migrationOperations = new ArrayList<>();
        /**
         * Migrations are applied in insertion order: the capability table, then the capability
         * operation-set table, then the per-node tables in node order.
         */
        final List<MigrationExecution.TableMigration> tableMigrations = new LinkedList<>();

        public void reinit(PermissionsConfig permissionsConfig, DbConnection connection, IMmdModel mmdModel) {
            processReinit(permissionsConfig, mmdModel, connection);
        }

        public void reinit(IMdModel mdModel) {
            // Permissions are loaded and the tables rebuilt inside one system-user transaction,
            // and that transaction's connection runs the DDL and the inserts.
            mdModel.runInTransaction(t -> {
                IMmdModel mmdModel = mdModel.getMmdModel();
                PermissionsConfig permissionsConfig = PermissionConfigProvider.loadPermissions(mmdModel, t);

                processReinit(permissionsConfig, mmdModel, t.getDbConnection());
            }, TransactionDescriptor.asSystemUser());
        }

        private void processReinit(PermissionsConfig permissionsConfig, IMmdModel mmdModel, DbConnection connection) {
            log.messageId("loadingCurrentPermissions")
                    .param("migration", permissionsConfig)
                    .debug();

            var mmdDbStructuresProvider = ModelUtils.tablesContainerWithoutTableCreation(mmdModel,
                    dbVersionLayer,
                    permissionsConfig,
                    commonFieldTypeProvider);

            // Preparation only fills the three collections; nothing touches the database until
            // executeReinit runs.
            prepareReinit(mmdModel, mmdDbStructuresProvider, permissionsConfig);
            executeReinit(connection);
        }

        public void refresh() {
            applicationLogger.log("Starting refreshing mmd model after re-init permissions.");
            // This is called after the transaction call in reinit(IMdModel) has returned, while
            // the processing lock is still held.
            modelRefreshEventPublisher.requestModelRefresh("permissions changed");
            applicationLogger.log("Finished MMD model refresh.");
        }

        private void prepareReinit(IMmdModel mmdModel, MmdDbStructuresProvider mmdDbStructuresProvider, PermissionsConfig permissionsConfig) {
            var toContainer = mmdDbStructuresProvider.getTablesContainer();

            // The capability entries go in first, so they come before every node entry in all
            // three collections.
            prepareCapabilityTablesMigration(mmdModel, toContainer, toContainer, permissionsConfig);

            // Only root super nodes that have a DB table own these tables; the nodeNames filter is
            // applied on top of this in the loop.
            Collection<? extends IMmdNode> nodes = mmdModel.getNodes()
                    .stream()
                    .filter(n -> n.isRootSuperNode() && n.getPersistence().hasDbTable())
                    .collect(Collectors.toList());

            for (IMmdNode mmdNode : nodes) {
                if (nodeNames != null && !nodeNames.contains(mmdNode.getName())) {
                    continue;
                }
                NodeDbTables toNodeTables = toContainer.getTablesForNode(mmdNode);

                if (toNodeTables == null) {
                    return;
                }

                Collection<ForNodeTable> toTables = toNodeTables.getAllTables();

                for (Iterator<ForNodeTable> nodeTableIterator = toTables.iterator(); nodeTableIterator.hasNext(); ) {
                    ForNodeTable forNodeTable = nodeTableIterator.next();

                    Table<Record> fromTable = forNodeTable.asTable();

                    // Only operation set and role tables are re-initialized
                    ForNodeTable toTable = forNodeTable;
                    // The migration copy is the table that gets recreated and filled; the live
                    // table is replaced only at the rename step in executeReinit.
                    Table<?> migrationTable = toTable.toMigrationTable();
                    if (fromTable instanceof OperationSetTable) {
                        log.messageId("preparingReinitOperationSets")
                                .param("table", fromTable.getName())
                                .debug();
                        // putIfAbsent keeps whichever action was registered first for this copy.
                        tableInitActionMap.putIfAbsent(migrationTable, TablesCreator.TableAction.RECREATE);

                        tableMigrations.add(new MigrationExecution.TableMigration(fromTable, migrationTable, toTable.asTable()));
                        migrationOperations.add(new MigrationQueries.InitNodeOperationSetTable(
                                permissionsInitializer,
                                toNodeTables.getOperationSetRegistry(),
                                (OperationSetTable) migrationTable
                        ));
                    }
                    if (fromTable instanceof NodeRolesTable) {
                        log.messageId("preparingReinitRoles")
                                .param("table", fromTable.getName())
                                .debug();
                        tableInitActionMap.putIfAbsent(migrationTable, TablesCreator.TableAction.RECREATE);
                        tableMigrations.add(new MigrationExecution.TableMigration(fromTable, migrationTable, toTable.asTable()));
                        // Roles are built from the ancestor and role-mapping tables and from the
                        // migration copies of both operation-set tables. Those copies must
                        // therefore be filled by operations with a lower getOrder.
                        migrationOperations.add(new MigrationQueries.InitNodeRolesTable(
                                toContainer.getTablesForNode(mmdNode).getNodeAncestorTable(),
                                toContainer.getRoleMappingTable(),
                                toContainer.getCapabilityOperationSetTable().toMigrationTable(),
                                toContainer.getTablesForNode(mmdNode).getOperationSetTable().toMigrationTable(),
                                (NodeRolesTable) migrationTable
                        ));
                    }
                }
            }
        }

        /**
         * fromContainer supplies the live tables and toContainer the migration copies; a single
         * InitCapabilitiesTable operation fills both capability copies.
         */
        private void prepareCapabilityTablesMigration(IMmdModel toModel, MmdDbTablesContainer fromContainer, MmdDbTablesContainer toContainer,
                                                      PermissionsConfig permissionsConfig) {
            CapabilityTable newCapabilityTable = toContainer.getCapabilityTable().toMigrationTable();
            // Unlike the putIfAbsent calls for node tables, put overwrites any earlier action for
            // this copy with RECREATE.
            tableInitActionMap.put(newCapabilityTable, TablesCreator.TableAction.RECREATE);

            tableMigrations.add(new MigrationExecution.TableMigration(
                    fromContainer.getCapabilityTable(), newCapabilityTable, fromContainer.getCapabilityTable()));

            var newCapabilityOperationSetTable = toContainer.getCapabilityOperationSetTable().toMigrationTable();
            tableInitActionMap.put(newCapabilityOperationSetTable, TablesCreator.TableAction.RECREATE);

            tableMigrations.add(new MigrationExecution.TableMigration(
                    fromContainer.getCapabilityOperationSetTable(), newCapabilityOperationSetTable, fromContainer.getCapabilityOperationSetTable()));

            // The registries combine the model, the configured capabilities and the container's
            // operation-set registries, and they feed the capabilities init operation below.
            var capabilityRegistries = new CapabilityRegistries(toModel, permissionsConfig.getCapabilities(),
                    toContainer.getOperationSetRegistries());

            migrationOperations.add(new MigrationQueries.InitCapabilitiesTable(
                    permissionsInitializer, newCapabilityTable,
                    newCapabilityOperationSetTable, toModel,
                    capabilityRegistries));
        }

        /**
         * Works in three steps on the given connection: create the copies, fill them group by
         * group in order, then swap each copy in for its live table.
         */
        private void executeReinit(DbConnection conn) {
            applicationLogger.log("Executing MMD re-init permissions.");

            log.messageId("creatingTablesForReinit")
                    .param("tables", tableInitActionMap)
                    .debug();

            // Every key of tableInitActionMap is created with its mapped action before any
            // operation writes to it.
            new TablesCreator(conn, tableInitActionMap.keySet(), tableInitActionMap::get).ensureTables();

            // TreeMap sorts the groups by ascending order, and groupingBy keeps list order within
            // each group. For example, operations with orders 2, 1 and 2 run as the second one
            // first, then the first and the third. After each group finishes, the tables it
            // touched are analyzed before the next group starts.
            migrationOperations.stream()
                    .collect(Collectors.groupingBy(MigrationQueries.TableMigrationOperation::getOrder, TreeMap::new, Collectors.toList()))
                    .forEach(
                            (order, operations) -> {
                                for (MigrationQueries.TableMigrationOperation operation : operations) {
                                    log.messageId("executingReinitQuery")
                                            .param("migration", operation.toString())
                                            .debug();
                                    operation.migrate(conn);
                                }
                                List<Table<?>> tables = operations.stream().flatMap(op -> op.getTables().stream()).collect(Collectors.toList());
                                conn.analyze(DbConnection.analyze().tables(tables));
                            }
                    );

            log.messageId("renamingTablesForReinit")
                    .param("tables", tableInitActionMap)
                    .debug();

            tableMigrations.forEach(tableMigration -> {
                log.messageId("renamingTablesForReinit")
                        .param("migration", tableMigration)
                        .debug();

                var dsl = conn.getDsl();
                var transactionCloser = conn.getTransactionCloser();
                // Other transactions on the live table are closed before that table is dropped.
                transactionCloser.closeOtherTransactions(tableMigration.getTo().getName());
                // The drop runs first and the rename second, so the filled copy takes over the
                // live table's name, for example the capability copy replacing the capability
                // table.
                dsl.dropTableIfExists(tableMigration.getTo()).execute();
                dsl.alterTable(tableMigration.getTemp()).renameTo(tableMigration.getTo().getName()).execute();
            });

            applicationLogger.log("Finished MMD re-init.");
        }
    }
}
