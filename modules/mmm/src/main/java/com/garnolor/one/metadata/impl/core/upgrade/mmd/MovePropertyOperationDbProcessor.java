/*
 * Builds the database migrations for moving a property from one node to another within the same
 * root hierarchy. It announces the removal and the addition as upgrade events and resolves both
 * nodes in the new model. If both nodes have tables, it copies the full table set of the shared
 * root super node, with data, from the previous structures to the new ones.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.db.impl.tables.DbTableType;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;
import com.garnolor.one.metadata.impl.core.upgrade.events.PropertyAddedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.events.PropertyRemovedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.operations.MovePropertyOperation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MovePropertyOperationDbProcessor extends DbProcessor<MovePropertyOperation> {


    public MovePropertyOperationDbProcessor(MovePropertyOperation op) {
        super(op);
    }

    @Override
    public List<TableMigration> process(DbProcessorParameters parameters) {
        // Both events are published before any lookup, so they are sent even when the method later
        // returns an empty list or throws.
        parameters.getUpgradeState().publish(new PropertyRemovedEvent(operation.getArgs().getFromNode(), operation.getArgs().getPropertyName()));
        parameters.getUpgradeState().publish(new PropertyAddedEvent(operation.getArgs().getToNode(), operation.getArgs().getPropertyName()));

        final IMmdNode fromNode = parameters.getMmdModel().getRequiredNode(operation.getArgs().getFromNode());
        final IMmdNode toNode = parameters.getMmdModel().getRequiredNode(operation.getArgs().getToNode());

        final NodeDbTables tablesForFromNode = parameters.getMmdDbStructuresProvider().getTablesContainer().getTablesForNode(fromNode);
        final NodeDbTables tablesForToNode = parameters.getMmdDbStructuresProvider().getTablesContainer().getTablesForNode(toNode);

        // If either node lacks tables, the step ends with no migrations.
        if (tablesForFromNode == null || tablesForToNode == null) {
            // no tables, nothing to do
            return Collections.emptyList();
        }

        // This mirrors the hierarchy check in MovePropertyOperationMmdProcessor, but here a
        // mismatch throws instead of being reported as a conflict.
        if (!tablesForToNode.getRootSuperNode().getName().equals(tablesForFromNode.getRootSuperNode().getName())) {
            throw new IllegalArgumentException("The two nodes don't share the same root super node; moving property between unrelated nodes is forbidden");
        }

        // Migration works at root level: the old root comes from the previous model and the new
        // root from the current model. Publish, draft and validation tables are all copied with
        // their data.
        final IMmdNode prevSuperNode = parameters.getPreviousMmdModel().getRequiredNode(fromNode.getRootSuperNode().getName());
        final IMmdNode newSuperNode = parameters.getMmdModel().getRequiredNode(toNode.getRootSuperNode().getName());

        return MigrationUtils.copyDbNodeTables(prevSuperNode, newSuperNode,
                parameters.getPreviousMmdDbStructuresProvider(),
                parameters.getMmdDbStructuresProvider(),
                Map.of(
                        DbTableType.PUBLISH, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA),
                        DbTableType.DRAFT, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA),
                        DbTableType.VALIDATION, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA)
                ));
    }
}
