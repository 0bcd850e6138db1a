/*
 * Plans and then runs a migration of MMD DB tables, in two phases that share three instance
 * collections. prepareMigration walks the capability tables and the migration's node operations,
 * filling tableInitActionMap with tables to create, migrationOperations with data-filling work and
 * tableMigrations with temp-to-final renames. executeMigration then, on one connection, creates
 * those tables, runs the operations group by group in ascending order, and renames the temp tables
 * into place at the end. The collections are never cleared, so entries accumulate across calls to
 * execute on the same instance.
 */
package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.TransactionCloser;
import com.garnolor.one.metadata.db.impl.operationset.CapabilityRegistries;
import com.garnolor.one.metadata.db.impl.tables.CapabilityOperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.CapabilityTable;
import com.garnolor.one.metadata.db.impl.tables.ForNodeTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.NodeRolesTable;
import com.garnolor.one.metadata.db.impl.tables.OperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.PermissionsInitializer;
import com.garnolor.one.metadata.db.impl.tables.TablesCreator;
import com.garnolor.one.metadata.db.impl.tables.TablesCreator.TableAction;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.mmd.impl.migration.operations.AddNodeMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.AddPropertyMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.ChangeNodeMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.ChangeNodeOperationsMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.MigrationOperation;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.Table;

/**
 * Executes migration of MMD DB tables.
 */
@RequiredArgsConstructor
@Slf4j
public class MigrationExecution {
    /**
     * Appended to a replaced table's name to keep the old copy, so a table named T is renamed to
     * Tx before the temp table takes the name T.
     */
    private static final String DEPRECATED_TABLE_NAME_SUFFIX = "x";

    private final DbSource dataSource;
    private final PermissionsInitializer permissionsInitializer;
    /**
     * Tables to create before any operation runs. The LinkedHashMap keeps registration order, so
     * TablesCreator gets the capability tables first and then node tables in visiting order.
     */
    final Map<Table<?>, TableAction> tableInitActionMap = new LinkedHashMap<>();
    /**
     * Run in ascending getOrder groups; within one group they run in the order they were added
     * here.
     */
    final List<MigrationQueries.TableMigrationOperation> migrationOperations = new ArrayList<>();
    // processed last, after all migration operations
    private final List<TableMigration> tableMigrations = new LinkedList<>();

    /**
     * Executes the given migration.
     * @param migration migration to execute
     * @param onSuccess callback called after successful execution, requires DB operations to be done in the given {@link DSLContext}.
     * @param onFailure callback called after execution failure, requires DB operations to be done in the given {@link DSLContext}.
     * @param permissionsConfig information about capabilities (authorizations and roles matching them) used for (re-)creating {@link CapabilityTable}
     */
    public void execute(Migration migration, Consumer<DSLContext> onSuccess, BiConsumer<DSLContext, Throwable> onFailure, PermissionsConfig permissionsConfig) {
        // Preparation runs before any connection is opened, so a failure in it also reaches
        // onFailure and is rethrown.
        try {
            prepareMigration(migration, permissionsConfig);

            // onSuccess is called only after executeMigration returned normally, with the DSL of
            // the same connection.
            dataSource.processInConnection(conn -> {
                executeMigration(conn, migration);
                onSuccess.accept(conn.getDsl());
            });
        } catch (Exception e) {
            // The failure callback gets a separately obtained DSL, since the exception may come
            // from preparation, when no connection existed yet.
            dataSource.processInDsl(dsl -> {
                onFailure.accept(dsl, e);
            });

            // The original exception is rethrown after the callback; if onFailure itself throws,
            // that exception propagates instead.
            throw e;
        }
    }

    private void executeMigration(DbConnection conn, Migration migration) {
        log.info("Executing MMD migration {}.", migration);

        log.info("Creating tables for MMD migration {}: {}.", migration, tableInitActionMap);
        // tableInitActionMap::get supplies each table's action, so every migration table exists
        // before the first operation writes to it.
        new TablesCreator(conn, tableInitActionMap.keySet(), tableInitActionMap::get).ensureTables();

        // Grouping into a TreeMap orders groups by key regardless of insertion; operations added
        // with orders 2, 1, 2 run as group 1, then both order-2 operations in their list order.
        migrationOperations.stream()
                .collect(Collectors.groupingBy(
                        MigrationQueries.TableMigrationOperation::getOrder, TreeMap::new, Collectors.toList()
                ))
                .forEach((order, operations) -> {
                    for (MigrationQueries.TableMigrationOperation operation : operations) {
                        log.trace("Executing MMD migration {} query: {}.", migration, operation.toString());

                        operation.migrate(conn);
                    }

                    // Collects every table touched by this group, duplicates included, and
                    // analyzes them before the next group starts.
                    List<Table<?>> tables = operations.stream()
                            .flatMap(op -> op.getTables().stream())
                            .collect(Collectors.toList());
                    conn.analyze(DbConnection.analyze().tables(tables));
                });

        log.info("Renaming migration tables: {}", tableInitActionMap);
        // Renames run only after all operations, because operations read and write the temp tables
        // under their temporary names, for example roles init reading the operation set migration
        // table.
        tableMigrations.forEach(tableMigration -> {
            log.trace("Renaming tables after MMD migration {}: {}.", migration, tableMigration);

            DSLContext dsl = conn.getDsl();
            // On the initial migration no other transactions are closed before altering tables.
            if (!migration.isInitial()) {
                // closes opened transactions on specific tables, to allow altering those tables
                TransactionCloser transactionCloser = conn.getTransactionCloser();
                transactionCloser.closeOtherTransactions(
                        tableMigration.getTo().getName()
                );
            }

            // With a source table, the old table is kept under the suffixed name, replacing any
            // earlier suffixed copy; without one, the target table is dropped outright.
            if (tableMigration.getFrom() != null) {
                String deprecatedTableName = tableMigration.getFrom().getName() + DEPRECATED_TABLE_NAME_SUFFIX;
                // remove preexisting deprecated table
                dsl.dropTableIfExists(deprecatedTableName).execute();
                dsl.alterTable(tableMigration.getFrom()).renameTo(deprecatedTableName).execute();
            } else {
                dsl.dropTableIfExists(tableMigration.getTo()).execute();
            }
            // The temp table always takes the target's final name, whichever branch ran.
            dsl.alterTable(tableMigration.getTemp()).renameTo(tableMigration.getTo().getName()).execute();
        });

        log.info("Finished MMD Migration {}", migration);
    }

    private void prepareMigration(Migration migration, PermissionsConfig permissionsConfig) {
        log.info("Preparing MMD migration {}.", migration);

        IMmdModel toModel = migration.getToModel();
        MmdDbTablesContainer fromContainer = migration.getFromTablesContainer();
        MmdDbTablesContainer toContainer = migration.getToTablesContainer();

        // prepare migration of capabilities table
        prepareCapabilityTablesMigration(toModel, fromContainer, toContainer, permissionsConfig);

        // build migration operations
        migration.accept(new MigrationOperation.Visitor() {
            // A new node's tables are recreated directly under their own names and get no
            // TableMigration, so nothing is renamed for them; only their operation set and, if
            // present, roles contents are filled.
            @Override
            public void addNode(AddNodeMigrationOperation op) {
                // fill initial data in operation set table and node roles tables
                IMmdNode node = op.getNode();
                NodeDbTables newNodeTables = toContainer.getTablesForNode(node);
                if (newNodeTables == null) {
                    return;
                }

                // put rather than putIfAbsent, so RECREATE overrides any action already registered
                // for these tables.
                newNodeTables.accept(forNodeTable ->
                        tableInitActionMap.put((Table<?>) forNodeTable, TableAction.RECREATE)
                );

                migrationOperations.add(new MigrationQueries.InitNodeOperationSetTable(
                        permissionsInitializer, newNodeTables.getOperationSetRegistry(), newNodeTables.getOperationSetTable()));

                if (newNodeTables.getNodeRolesTable() != null) {
                    // Reads the capability operation set migration table, because the final
                    // capability table is only replaced during the rename step at the end.
                    migrationOperations.add(new MigrationQueries.InitNodeRolesTable(
                            newNodeTables.getNodeAncestorTable(),
                            toContainer.getRoleMappingTable(),
                            toContainer.getCapabilityOperationSetTable().toMigrationTable(),
                            newNodeTables.getOperationSetTable(),
                            newNodeTables.getNodeRolesTable()
                    ));
                }
            }

            // First collects which child changes matter, then walks the old and new node tables
            // pairwise to decide which tables to rebuild, copy or re-initialize.
            @Override
            public void changeNode(ChangeNodeMigrationOperation op) {
                // check if a node has a new property stored in its data tables
                List<String> addedPropertiesAffectingDataTables = new ArrayList<>();
                // check if operation set changed and operation sets need migration
                List<ChangeNodeOperationsMigrationOperation> operationsChanged = new ArrayList<>();

                // find out what is migrated
                NodeDbTables tablesForNode = fromContainer.getTablesForNode(op.getFromNode());
                if (tablesForNode == null) {
                    // referenced node is not having persisted representation / tables
                    return;
                }

                Collection<ForNodeTable> fromTables = tablesForNode.getAllTables();
                op.getChildOperations().accept(new MigrationOperation.Visitor() {
                    @Override
                    public void addProperty(AddPropertyMigrationOperation op) {
                        // A property affects the data tables when its type is simple, a reference,
                        // or an object whose node is simply stored; other object properties are
                        // ignored here.
                        if (op.getProperty().getType().isSimple() || op.getProperty().getType().asObject().isReference()
                                || op.getProperty().getType().asObject().getNode().getPersistence().simplyStored()) {
                            addedPropertiesAffectingDataTables.add(op.getProperty().getName());
                        }
                    }

                    @Override
                    public void changeNodeOperations(ChangeNodeOperationsMigrationOperation op) {
                        operationsChanged.add(op);
                    }
                });
                // Not null-checked, unlike the source-side lookup above.
                NodeDbTables toNodeTables = toContainer.getTablesForNode(op.getToNode());
                Collection<ForNodeTable> toTables = toNodeTables.getAllTables();

                // copy updated data and data tables histories
                Iterator<ForNodeTable> fromIterator = fromTables.iterator();
                Iterator<ForNodeTable> toIterator = toTables.iterator();

                // Pairing is by position: the i-th source table matches the i-th target table, so
                // both collections must list tables in the same order and the target must have at
                // least as many.
                while (fromIterator.hasNext()) {
                    Table<Record> fromTable = fromIterator.next().asTable();
                    ForNodeTable toTable = toIterator.next();

                    // The temp counterpart of the target table, which is created, filled and later
                    // renamed to the target's name.
                    Table<?> migrationTable = toTable.toMigrationTable();
                    if (fromTable instanceof NodeDataDbTable) {
                        // The continue also skips the operation set and roles checks for this
                        // pair.
                        if (addedPropertiesAffectingDataTables.isEmpty()) {
                            // data tables remain the same, so no table recreation and migration needed
                            continue;
                        }

                        // putIfAbsent keeps whatever action was registered earlier for this
                        // migration table.
                        tableInitActionMap.putIfAbsent(migrationTable, TableAction.RECREATE);
                        // The source is kept as a suffixed copy, because the data table holds data
                        // that is copied rather than regenerated.
                        tableMigrations.add(new TableMigration(fromTable, migrationTable, toTable.asTable()));

                        // Copies all columns of the old table into the migration table; the
                        // columns of newly added properties are not among the source fields.
                        migrationOperations.add(new MigrationQueries.CopyData(
                                migrationTable, fromTable.fields(), fromTable));
                    }

                    // Compare tables are rebuilt and swapped like data tables when properties were
                    // added, but no copy operation is queued for them.
                    if (fromTable instanceof NodeCompareDbTable && !addedPropertiesAffectingDataTables.isEmpty()) {
                        tableInitActionMap.putIfAbsent(migrationTable, TableAction.RECREATE);
                        tableMigrations.add(new TableMigration(fromTable, migrationTable, toTable.asTable()));
                    }

                    if (operationsChanged.isEmpty()) {
                        // ignore op set and node role tables if op set remains the same
                        continue;
                    }

                    // Source is null, so the old operation set table is dropped rather than kept;
                    // its contents are regenerated from the target node's operation set registry.
                    if (fromTable instanceof OperationSetTable) {
                        tableInitActionMap.putIfAbsent(migrationTable, TableAction.RECREATE);
                        tableMigrations.add(new TableMigration(null, migrationTable, toTable.asTable()));

                        // initialize operation set table contents (set of capability masks per node instance)
                        migrationOperations.add(new MigrationQueries.InitNodeOperationSetTable(
                                permissionsInitializer, toNodeTables.getOperationSetRegistry(), (OperationSetTable) migrationTable));
                    }
                    // Roles tables are also dropped and rebuilt, not copied.
                    if (fromTable instanceof NodeRolesTable) {
                        tableInitActionMap.putIfAbsent(migrationTable, TableAction.RECREATE);
                        tableMigrations.add(new TableMigration(null, migrationTable, toTable.asTable()));

                        // initialize node roles table contents (mapping of roleIds per node instance)
                        // node roles table contents depend on the not yet renamed operation set migration table
                        migrationOperations.add(new MigrationQueries.InitNodeRolesTable(
                                toContainer.getTablesForNode(op.getToNode()).getNodeAncestorTable(),
                                toContainer.getRoleMappingTable(),
                                toContainer.getCapabilityOperationSetTable().toMigrationTable(),
                                toContainer.getTablesForNode(op.getToNode()).getOperationSetTable().toMigrationTable(),
                                (NodeRolesTable) migrationTable));
                    }
                }
            }
        });
    }

    /**
     * Runs on every migration, whatever node operations it contains: both capability tables are
     * rebuilt as temp tables and later renamed over the source container's tables, which are
     * dropped rather than kept.
     */
    private void prepareCapabilityTablesMigration(
            IMmdModel toModel,
            MmdDbTablesContainer fromContainer,
            MmdDbTablesContainer toContainer,
            PermissionsConfig permissionsConfig
    ) {
        // Registered before any node table, so it is created first.
        CapabilityTable newCapabilityTable = toContainer.getCapabilityTable().toMigrationTable();
        tableInitActionMap.put(newCapabilityTable, TableAction.RECREATE);
        // The rename target is the source container's capability table, so the temp table ends up
        // under the old table's name.
        tableMigrations.add(new TableMigration(null, newCapabilityTable, fromContainer.getCapabilityTable()));

        CapabilityOperationSetTable newCapabilityOperationSetTable = toContainer.getCapabilityOperationSetTable().toMigrationTable();
        tableInitActionMap.put(newCapabilityOperationSetTable, TableAction.RECREATE);
        tableMigrations.add(new TableMigration(null, newCapabilityOperationSetTable, fromContainer.getCapabilityOperationSetTable()));

        // initialize capabilities table contents
        CapabilityRegistries capabilityRegistries = new CapabilityRegistries(
                toModel,
                permissionsConfig.getCapabilities(),
                toContainer.getOperationSetRegistries());
        // One operation fills both new capability tables from the target model, the configured
        // capabilities and the target container's operation set registries.
        migrationOperations.add(new MigrationQueries.InitCapabilitiesTable(
                permissionsInitializer, newCapabilityTable, newCapabilityOperationSetTable, toModel, capabilityRegistries
        ));
    }

    /**
     * Immutable triple: from is the old table to keep under the suffixed name, or null to drop the
     * target instead; temp is renamed to the name of to.
     */
    @Value
    static class TableMigration {
        Table<?> from;
        Table<?> temp;
        Table<?> to;
    }
}
