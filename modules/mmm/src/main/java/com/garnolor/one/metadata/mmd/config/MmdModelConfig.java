package com.garnolor.one.metadata.mmd.config;

import com.garnolor.one.metadata.mmd.config.serialization.NodeConfigDeserializer;
import com.garnolor.one.metadata.mmd.config.serialization.PluginConfigDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collections;
import java.util.Map;

import lombok.Data;

/**
 * The MMD model as read from a model file or the database: the name of the root node, the nodes
 * by name, the plugins applied to the whole model and the version (hcn) it was read at.
 */
@Data
public class MmdModelConfig {

    /**
     * The root node is always "metadata" (MmdModelConfigRootNodeValidator); configs built in code (the extension
     * fold, the model read back from the database) get it without setting it.
     */
    private String root = "metadata";

    /**
     * Keyed by node name; each node config is read by NodeConfigDeserializer.
     */
    @JsonDeserialize(contentUsing = NodeConfigDeserializer.class)
    private Map<String, MmdNodeConfig> nodes = Collections.emptyMap();

    /**
     * Keyed by plugin name; each entry is read by PluginConfigDeserializer.
     */
    @JsonDeserialize(contentUsing = PluginConfigDeserializer.class)
    private Map<String, MmdPluginApplicationConfig> plugins = Collections.emptyMap();

    /**
     * Null when not set; MmdModel reads a null version as 0.
     */
    private Long version;
}
