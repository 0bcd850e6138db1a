/*
 * Callback surface through which a registrar hands over named model config extensions and upgrade
 * command resources.
 */
package com.garnolor.one.metadata.mmd.impl.plugin;

import com.garnolor.one.metadata.core.config.extension.MmdConfigExtension;

import org.springframework.core.io.Resource;

public interface MmdExtensionRegistry {
    void registerMmdExtension(String name, MmdConfigExtension extension);

    void registerUpgradeCommand(Resource resource);
}
