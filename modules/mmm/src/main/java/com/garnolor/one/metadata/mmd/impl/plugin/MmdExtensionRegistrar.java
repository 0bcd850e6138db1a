package com.garnolor.one.metadata.mmd.impl.plugin;

import com.garnolor.one.metadata.db.DbVersionLayer;

import org.pf4j.ExtensionPoint;

/**
 * When present in a {@link MddPlugin}'s context, allows the plugin to define MMD extension and upgrade.
 */
public interface MmdExtensionRegistrar extends ExtensionPoint {
    /**
     * Called with a registry that collects named model config extensions; the DB version layer is
     * handed on to the loader.
     */
    void registerMmdExtensions(MmdExtensionRegistry registry, DbVersionLayer dbVersionLayer);

    /**
     * Registers upgrade command resources with the same registry.
     */
    void registerUpgradeCommands(MmdExtensionRegistry registry, DbVersionLayer dbVersionLayer);
}
