/*
 * Holds one plugin's application to a model: its config, its enabled flag and a table of mappings
 * per node. initMapping resolves the configured node keys against the model and fills the table.
 * getMapping reads from the table, and for an unmapped node it stores an empty mapping there. So
 * initMapping has to run before getMapping is called for a configured node, or that cached empty
 * entry is reported as a duplicate.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.mmd.config.MmdPluginApplicationConfig;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.MmdMapping;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginApplication;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginConfiguration;
import com.garnolor.one.metadata.mmd.intfc.plugin.InvalidPluginMappingException;

import java.beans.ConstructorProperties;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The generated constructor takes the enabled flag apart from config, while the one-argument
 * constructor reads it from config.
 */
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"config", "enabled"})))
class MmdPluginApplication implements IMmdPluginApplication {

    private final MmdPluginApplicationConfig config;
    @Getter
    private final boolean enabled;
    // Keyed by node object; initMapping fills it, and getMapping adds empty mappings for nodes
    // missing from it.
    private final Map<IMmdNode, IMmdMapping> mappings = new HashMap<>();

    MmdPluginApplication(MmdPluginApplicationConfig config) {
        this.enabled = config.isEnabled();
        this.config = config;
    }

    // An unknown node key, or a key whose node is already in the table, throws
    // InvalidPluginMappingException; entries added before the failing one stay in the map.
    void initMapping(IMmdModel mmdModel) {
        this.config.getMappings()
                .forEach((nodeKey, mapping) -> {
                    final IMmdNode node = mmdModel.getNode(nodeKey)
                            .orElseThrow(() -> new InvalidPluginMappingException("Plugin mapping refers to a node which does not exist: " + nodeKey));
                    if (this.mappings.containsKey(node)) {
                        throw new InvalidPluginMappingException("Duplicate mapping for node " + nodeKey + " in a single plugin.");
                    }
                    this.mappings.put(node, MmdUtils.initMapping(mapping, node));
                });
    }

    public Map<String, ? extends IMmdPluginConfiguration> getConfiguration() {
        return this.config.getConfiguration();
    }

    // computeIfAbsent stores the empty mapping, so repeated calls for the same node return the
    // same instance.
    public IMmdMapping getMapping(IMmdNode mmdNode) {
        // provide an empty mapping if the plugin has no mapping for the specified node
        return mappings.computeIfAbsent(mmdNode, k -> new MmdMapping(k, Collections.emptyMap()));
    }
}
