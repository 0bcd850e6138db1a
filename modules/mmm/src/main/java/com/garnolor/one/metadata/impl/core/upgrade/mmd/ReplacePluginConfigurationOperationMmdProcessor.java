/*
 * Checks and applies the swap of a plugin's configuration in the model's plugins map, which is
 * keyed by plugin name. The args object supplies the key through its name and is also the value
 * that gets stored.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ReplacePluginConfigurationOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

/**
 * Replaces the configuration of a plugin already configured on the model.
 */
public class ReplacePluginConfigurationOperationMmdProcessor extends MmdProcessor<ReplacePluginConfigurationOperation> {

    public ReplacePluginConfigurationOperationMmdProcessor(ReplacePluginConfigurationOperation operation) {
        super(operation);
    }

    @Override
    protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
        if (!config.getPlugins().containsKey(operation.getArgs().getName())) {
            conflicts.addConflict("Configuration for plugin %s does not exist", operation.getArgs().getName());
        }
    }

    @Override
    protected MmdModelConfig processOperation(MmdModelConfig config) {
        // put overwrites the existing entry under that name; the stored value is the args object
        // itself.
        config.getPlugins().put(operation.getArgs().getName(), operation.getArgs());
        return config;
    }
}
