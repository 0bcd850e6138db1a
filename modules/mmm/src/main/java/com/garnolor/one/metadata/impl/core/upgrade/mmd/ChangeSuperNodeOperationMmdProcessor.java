/*
 * Checks and applies a super node change on the metadata model config. findConflicts reports each
 * missing node separately. Only when both nodes exist does it compare the root super nodes reached
 * from each of them, adding a conflict if the roots differ. processOperation then points the
 * target node's extends reference at the new super node's name, editing the given config in place.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.MmdProcessorUtils;
import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangeSuperNodeOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;

public class ChangeSuperNodeOperationMmdProcessor extends MmdProcessor<ChangeSuperNodeOperation> {

	public ChangeSuperNodeOperationMmdProcessor(ChangeSuperNodeOperation op) {
		super(op);
	}

	@Override
	protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
		MmdNodeConfig targetNode = config.getNodes().get(operation.getArgs().getTargetNode());
		MmdNodeConfig newSuperNode = config.getNodes().get(operation.getArgs().getSuperNode());
		if (targetNode == null) {
			conflicts.addConflict("Node %s does not exist", operation.getArgs().getTargetNode());
		}

		if (newSuperNode == null) {
			conflicts.addConflict("Node %s does not exist", operation.getArgs().getSuperNode());
		}

		if (targetNode != null && newSuperNode != null) {
			MmdNodeConfig originalRootSuperNode = MmdProcessorUtils.getRootSuperNode(config.getNodes(), targetNode);
			MmdNodeConfig newRootSuperNode = MmdProcessorUtils.getRootSuperNode(config.getNodes(), newSuperNode);
			// Example: if the target's chain ends at root A and the new super node's chain ends at
			// root B, a conflict is added; a new super node whose chain also ends at A passes.
			if (!originalRootSuperNode.getName().equals(newRootSuperNode.getName())) {
				conflicts.addConflict("Nodes %s and %s are not in the same inheritance hierarchy; changing super node is allowed only in the same inheritance hierarchy", targetNode.getName(), newSuperNode.getName());
			}
		}
	}

	@Override
	protected MmdModelConfig processOperation(MmdModelConfig config) {
		MmdNodeConfig targetNode = config.getNodes().get(operation.getArgs().getTargetNode());
		MmdNodeConfig newSuperNode = config.getNodes().get(operation.getArgs().getSuperNode());
		// There are no null checks here, so this expects a config for which findConflicts found
		// both nodes.
		targetNode.setExtendsNode(newSuperNode.getName());
		return config;
	}
}
