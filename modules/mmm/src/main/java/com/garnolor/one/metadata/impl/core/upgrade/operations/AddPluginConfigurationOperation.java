package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;
import com.garnolor.one.metadata.mmd.config.MmdPluginApplicationConfig;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Upgrade step that adds the configuration of a plugin (the config carries the plugin name).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class AddPluginConfigurationOperation extends ChangeOperation {
    MmdPluginApplicationConfig args;

    /**
     * Dispatches to visitAddPluginConfigurationOperation, which every visitor must implement to
     * support adding plugin configurations.
     */
    public void accept(ChangeOperationVisitor visitor) {
        visitor.visitAddPluginConfigurationOperation(this);
    }
}
