/*
 * Holds one node's configuration as Jackson reads it, with Lombok generating accessors, equals,
 * hashCode and toString. Map and collection fields start empty, so a node without those keys gets
 * empty values rather than null.
 */
package com.garnolor.one.metadata.mmd.config;

import com.garnolor.one.metadata.mmd.config.serialization.PluginConfigDeserializer;
import com.garnolor.one.metadata.mmd.config.serialization.PropertyConfigDeserializer;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import lombok.Data;

@Data
public class MmdNodeConfig implements NamedConfig {

    private String name;

    /**
     * contentUsing applies the custom deserializer to each map value only, while keys are read as
     * plain strings.
     */
    @JsonDeserialize(contentUsing = PropertyConfigDeserializer.class)
    private Map<String, MmdPropertyConfig> properties = Collections.emptyMap();

    @JsonDeserialize(contentUsing = PluginConfigDeserializer.class)
    private Map<String, MmdPluginApplicationConfig> plugins = Collections.emptyMap();

    private Collection<MmdTraitConfig> traits = Collections.emptyList();

    private Collection<MmdConstraintConfig> constraints = Collections.emptyList();

    /**
     * "extends" is a Java keyword, so the field gets another name and is bound to the JSON key
     * here.
     */
    @JsonProperty("extends")
    private String extendsNode;

    /**
     * Unlike the collections above, this has no default and stays null when the key is absent.
     */
    private MmdNodePersistenceConfig persistence;
}
