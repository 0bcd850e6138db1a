/*
 * Turns an existing single embedded object property into an array property in the metadata model
 * config. findConflicts checks that the named node and property exist and that the property's type
 * is a single, embedded (non-reference) object, recording a conflict otherwise. processOperation
 * then sets the array flag on that type. processOperation does no null checks of its own, so it
 * should only run on a config for which findConflicts recorded no conflicts.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangeSingleToArrayEmbeddedOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.config.MmdTypeConfig;

public class ChangeSingleToArrayEmbeddedOperationMmdProcessor extends MmdProcessor<ChangeSingleToArrayEmbeddedOperation> {
	public ChangeSingleToArrayEmbeddedOperationMmdProcessor(ChangeSingleToArrayEmbeddedOperation operation) {
		super(operation);
	}

	@Override
	protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
		MmdNodeConfig mmdNodeConfig = config.getNodes().get(operation.getArgs().getTargetNode());
		if (mmdNodeConfig == null) {
			conflicts.addConflict("Node %s does not exist", operation.getArgs().getTargetNode());
		} else {
			MmdPropertyConfig mmdPropertyConfig = mmdNodeConfig.getProperties().get(operation.getArgs().getTargetProperty());
			if (mmdPropertyConfig == null) {
				conflicts.addConflict("Property %s does not exist on node %s", operation.getArgs().getTargetProperty(), operation.getArgs().getTargetNode());
			} else {
				// The type checks are ordered and exclusive: a non-object type is reported first,
				// then an array, then a reference, so at most one type conflict is added per call.
				if (mmdPropertyConfig.getType().getObject() == null) {
					conflicts.addConflict("Property %s on %s is not of object type.", operation.getArgs().getTargetProperty(), operation.getArgs().getTargetNode());
				} else if (mmdPropertyConfig.getType().isArray()) {
					conflicts.addConflict("Property %s on %s is not of single object type.", operation.getArgs().getTargetProperty(), operation.getArgs().getTargetNode());
				} else if (mmdPropertyConfig.getType().isReference()) {
					conflicts.addConflict("Property %s on %s is not of embedded object type.", operation.getArgs().getTargetProperty(), operation.getArgs().getTargetNode());
				}
			}
		}
	}

	@Override
	protected MmdModelConfig processOperation(MmdModelConfig config) {
		MmdNodeConfig mmdNodeConfig = config.getNodes().get(operation.getArgs().getTargetNode());
		MmdPropertyConfig property = mmdNodeConfig.getProperties().get(operation.getArgs().getTargetProperty());
		MmdTypeConfig type = property.getType();
		// Only the array flag changes; the object and reference settings of the type are left as
		// they are, and the same config object that was passed in is returned.
		type.setArray(true);
		property.setType(type);

		return config;
	}
}
