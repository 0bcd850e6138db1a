/*
 * Applies an add-node operation to the model config. findConflicts reports a node that already
 * exists under the operation's name. processOperation stores the operation's args as that node's
 * config, changing the given config and returning it.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddNodeOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

public class AddNodeOperationMmdProcessor extends MmdProcessor<AddNodeOperation> {

    public AddNodeOperationMmdProcessor(AddNodeOperation operation) {
        super(operation);
    }

    @Override
    protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
        if (config.getNodes().containsKey(operation.getArgs().getName())) {
            conflicts.addConflict("Node %s already exists", operation.getArgs().getName());
        }
    }

    @Override
    protected MmdModelConfig processOperation(MmdModelConfig config) {
        config.getNodes().put(operation.getArgs().getName(), operation.getArgs());
        return config;
    }
}
