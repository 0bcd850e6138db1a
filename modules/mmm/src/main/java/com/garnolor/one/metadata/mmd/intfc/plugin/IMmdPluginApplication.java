/*
 * Describes whether a plugin is enabled, its configurations keyed by string, and how it maps a
 * node to field mappings.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin;

import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Map;

public interface IMmdPluginApplication {

    boolean isEnabled();

    Map<String, ? extends IMmdPluginConfiguration> getConfiguration();

    IMmdMapping getMapping(IMmdNode mmd);
}
