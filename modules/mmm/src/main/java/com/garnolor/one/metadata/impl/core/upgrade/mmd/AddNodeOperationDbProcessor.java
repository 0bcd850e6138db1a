/*
 * Builds the table migrations needed when a node is added to the model. It first publishes a
 * node-added event, then resolves the node in the new model and picks one of three outcomes. A
 * node with no tables gets no migrations. A root super node gets empty new tables. Any other node
 * gets its root super node's previous tables copied into the new structure, with data, for the
 * publish, draft and validation table types.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.db.impl.tables.DbTableType;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigrationImpl;
import com.garnolor.one.metadata.impl.core.upgrade.events.NodeAddedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddNodeOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AddNodeOperationDbProcessor extends DbProcessor<AddNodeOperation> {

    public AddNodeOperationDbProcessor(AddNodeOperation addNodeOperation) {
        super(addNodeOperation);
    }

    @Override
    public List<TableMigration> process(DbProcessorParameters parameters) {
        parameters.getUpgradeState().publish(new NodeAddedEvent(operation.getArgs().getName()));
        // The node is looked up only in the new model, since the add operation creates it there.
        var addedNode = parameters.getMmdModel().getRequiredNode(operation.getArgs().getName());

        var tablesForAddedNode = parameters.getMmdDbStructuresProvider().getTablesContainer().getTablesForNode(addedNode);

        if (tablesForAddedNode == null) {
            // node does not have its own data, nothing to create
            return Collections.emptyList();
        }

        if (addedNode.isRootSuperNode()) {
            // new super node, creating all tables without migrating old data (there's nothing)
            List<TableMigration> tableMigrationList = new ArrayList<>();
            // Each table gets a migration with null as its first argument and a DSL step that does
            // nothing, so the only effect is the target table built from table.toMigrationTable()
            // and table.asTable().
            tablesForAddedNode.accept(table ->
                    tableMigrationList.add(TableMigrationImpl.usingDsl(null,
                            table.toMigrationTable(),
                            table.asTable(), (dsl, t) -> {
                            })
                    ));

            return tableMigrationList;
        }

        // The copy source is the root super node, found by its new-model name in the previous
        // model, so that super node must already have existed before this upgrade.
        var prevNode = parameters.getPreviousMmdModel().getRequiredNode(addedNode.getRootSuperNode().getName());

        return MigrationUtils.copyDbNodeTables(
                prevNode,
                addedNode,
                parameters.getPreviousMmdDbStructuresProvider(),
                parameters.getMmdDbStructuresProvider(),
                Map.of(
                        DbTableType.PUBLISH, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA),
                        DbTableType.DRAFT, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA),
                        DbTableType.VALIDATION, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA)
                )
        );

    }
}
