/*
 * Sets a new description on one property of one node in the model config. findConflicts reports a
 * missing node and, only when the node exists, a missing property, so it adds at most one
 * conflict. processOperation looks up the same node and property, overwrites the description in
 * place and returns the same config.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangePropertyDescriptionOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

public class ChangePropertyDescriptionOperationMmdProcessor extends MmdProcessor<ChangePropertyDescriptionOperation> {

    public ChangePropertyDescriptionOperationMmdProcessor(ChangePropertyDescriptionOperation op) {
        super(op);
    }

    @Override
    protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
        var mmdNodeConfig = config.getNodes().get(operation.getArgs().getTargetNode());
        if (mmdNodeConfig == null) {
            conflicts.addConflict("Node %s does not exist", operation.getArgs().getTargetNode());
            // Early return avoids looking up the property on a null node config.
            return;
        }

        var mmdPropertyConfig = mmdNodeConfig.getProperties()
                .get(operation.getArgs().getTargetProperty());
        // Reached only when the node exists, so this conflict names a property missing from an
        // existing node.
        if (mmdPropertyConfig == null) {
            conflicts.addConflict("Property %s does not exist on node %s", operation.getArgs().getTargetProperty(), operation.getArgs().getTargetNode());
        }
    }

    @Override
    protected MmdModelConfig processOperation(MmdModelConfig config) {
        // Neither lookup is null-checked here. findConflicts reports a missing node or property.
        var mmdNodeConfig = config.getNodes().get(operation.getArgs().getTargetNode());
        var mmdPropertyConfig = mmdNodeConfig.getProperties().get(operation.getArgs().getTargetProperty());
        // The previous description is replaced by the one from the operation's args.
        mmdPropertyConfig.setDescription(operation.getArgs().getDescription());
        return config;
    }
}
