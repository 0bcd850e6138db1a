/*
 * Produces the database table migrations needed when a node's super node changes. It resolves both
 * nodes in the new model and looks up their table sets. If both have tables, it checks that they
 * share a root super node and throws IllegalArgumentException if they do not. It then copies the
 * root super node's publish, draft and validation tables, with their rows, from the previous
 * model's structures into the new ones. When either node has no tables, an empty list is returned.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.db.impl.tables.DbTableType;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangeSuperNodeOperation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChangeSuperNodeOperationDbProcessor extends DbProcessor<ChangeSuperNodeOperation> {
	public ChangeSuperNodeOperationDbProcessor(ChangeSuperNodeOperation op) {
		super(op);
	}

	@Override
	public List<TableMigration> process(DbProcessorParameters parameters) {
		IMmdNode targetNode = parameters.getMmdModel().getRequiredNode(operation.getArgs().getTargetNode());
		IMmdNode superNode = parameters.getMmdModel().getRequiredNode(operation.getArgs().getSuperNode());
		NodeDbTables tablesForTargetNode = parameters.getMmdDbStructuresProvider().getTablesContainer().getTablesForNode(targetNode);
		NodeDbTables tablesForSuperNode = parameters.getMmdDbStructuresProvider().getTablesContainer().getTablesForNode(superNode);

		if (tablesForTargetNode != null && tablesForSuperNode != null) {
			if (!tablesForSuperNode.getRootSuperNode().getName().equals(tablesForTargetNode.getRootSuperNode().getName())) {
				throw new IllegalArgumentException("The two nodes don't share the same root super node; changing super node is allowed only in the same inheritance hierarchy");
			}

			// the tables of the whole hierarchy belong to its root super node, so these are copied
			IMmdNode prevSuperNode = parameters.getPreviousMmdModel().getRequiredNode(targetNode.getRootSuperNode().getName());
			// The root name is taken from the target node in the new model and resolved in both
			// models, so the root must exist under that name in the previous model as well.
			IMmdNode newSuperNode = parameters.getMmdModel().getRequiredNode(targetNode.getRootSuperNode().getName());
			// Table types left out of this map fall back to NO_OP inside MigrationUtils, so they
			// get no migration.
			return MigrationUtils.copyDbNodeTables(prevSuperNode, newSuperNode, parameters.getPreviousMmdDbStructuresProvider(), parameters.getMmdDbStructuresProvider(), Map.of(
					DbTableType.PUBLISH, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA),
					DbTableType.DRAFT, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA),
					DbTableType.VALIDATION, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA)
			));
		}  else {
			return Collections.emptyList();
		}
	}
}
