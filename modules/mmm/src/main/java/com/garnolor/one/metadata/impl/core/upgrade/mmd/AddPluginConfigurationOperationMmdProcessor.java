/*
 * Applies an add-plugin-configuration operation. findConflicts reports a plugin name already
 * present. processOperation stores the operation's args under that name in the plugins map and
 * returns the same config.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddPluginConfigurationOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

public class AddPluginConfigurationOperationMmdProcessor extends MmdProcessor<AddPluginConfigurationOperation> {

    public AddPluginConfigurationOperationMmdProcessor(AddPluginConfigurationOperation operation) {
        super(operation);
    }

    @Override
    protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
        if (config.getPlugins().containsKey(operation.getArgs().getName())) {
            conflicts.addConflict("Configuration for plugin %s already exists", operation.getArgs().getName());
        }
    }

    @Override
    protected MmdModelConfig processOperation(MmdModelConfig config) {
        // put would replace an existing entry of the same name. findConflicts is what reports that
        // case.
        config.getPlugins().put(operation.getArgs().getName(), operation.getArgs());
        return config;
    }
}
