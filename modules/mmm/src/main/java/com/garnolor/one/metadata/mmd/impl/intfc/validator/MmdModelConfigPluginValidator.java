/*
 * Checks, for models that have nodes, that each plugin named on a node or at model level resolves
 * to a registered plugin and that its mappings name existing nodes and properties. validate
 * handles every node first, then the model-level plugins; both paths meet in validatePlugins,
 * which calls validatePlugin per entry and validateMapping per mapping. Each level hands down a
 * handle from errors.descend carrying the node, plugin or mapping name. Plugin lookup goes through
 * the injected function, which yields null for an unknown id.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPluginApplicationConfig;
import com.garnolor.one.metadata.plugin.MddPlugin;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(MmdModelConfigPluginValidator.ORDER)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
@Component
@AllArgsConstructor
public class MmdModelConfigPluginValidator implements IMddModelConfigValidator {

    /**
     * Spring sorts the injected validator list by this value, so this check runs after the trait
     * check ordered 31 and before the value provider check ordered 51.
     */
    static final int ORDER = 41;

    @Nonnull
    private final Function<String, MddPlugin> pluginProvider;

    @Autowired
    public MmdModelConfigPluginValidator(ObjectProvider<MddPlugin> plugins) {
        // Streams the plugins anew on each lookup and keeps the first whose id equals the
        // requested one; no match gives null, which validatePlugin reports as unregistered.
        this(pluginId -> plugins.stream().filter(p -> p.getPluginId().equals(pluginId)).findFirst().orElse(null));
    }

    @Override
    public void validate(MmdModelConfig modelConfig, ValidationErrors errors) {
        final Map<String, MmdNodeConfig> nodes = modelConfig.getNodes();
        // Returning here also skips the model-level plugins below.
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        nodes.forEach((nodeName, config) -> validateMmdNodeConfig(modelConfig, config, errors.descend("Node", nodeName)));
        if (modelConfig.getPlugins() == null) {
            errors.reportError("Plugins must not be null.");
        } else {
            validatePlugins(modelConfig, modelConfig.getPlugins(), errors.descend("Plugins"));
        }
    }

    private void validateMmdNodeConfig(MmdModelConfig modelConfig, MmdNodeConfig nodeConfig, ValidationErrors errors) {
        if (nodeConfig.getPlugins() == null) {
            errors.reportError("Plugins must not be null.");
        } else {
            validatePlugins(modelConfig, nodeConfig.getPlugins(), errors.descend("Plugins"));
        }
    }

    /**
     * Validates the configured plugins ({@link #validatePlugin(MmdModelConfig, String, MmdPluginApplicationConfig, ValidationErrors)} for each plugin).
     */
    private void validatePlugins(MmdModelConfig modelConfig, Map<String, MmdPluginApplicationConfig> pluginsConfig, ValidationErrors errors) {
        pluginsConfig.forEach((pluginId, pluginConfig) -> validatePlugin(modelConfig, pluginId, pluginConfig, errors.descend(pluginId)));
    }

    /**
     * Validates a concrete plugin specified in MMD config.
     * Checks if plugin with such ID exists and if its mappings validate.
     * Delegates validation of mapping to {@link #validateMapping(MmdModelConfig, String, Map, ValidationErrors)}.
     */
    private void validatePlugin(MmdModelConfig modelConfig, String pluginId, MmdPluginApplicationConfig pluginConfig, ValidationErrors errors) {
        final MddPlugin plugin = pluginProvider.apply(pluginId);
        // An unregistered plugin does not stop the config checks below, so one entry can report
        // both errors.
        if (plugin == null) {
            errors.reportError("Is not registered.");
        }
        if (pluginConfig == null) {
            errors.reportError("Config must not be null.");
        } else if (pluginConfig.getMappings() == null) {
            errors.reportError("Mappings must not be null.");
        } else {
            pluginConfig.getMappings().forEach((mappingName, mapping) ->
                    validateMapping(modelConfig, mappingName, mapping, errors.descend("Mapping", mappingName)));
        }
    }

    /**
     * Validates mapping in plugin to MMD node.
     * Checks if target node exists and if all properties are mapped correctly (target node contains all the mapped fields)
     */
    private void validateMapping(MmdModelConfig modelConfig, String mappingName, Map<String, String> mapping, ValidationErrors errors) {
        // The mapping name is looked up as a node name; getNodes() is non-null here because
        // validate returns before any call when it is null.
        final MmdNodeConfig nodeConfig = modelConfig.getNodes().get(mappingName);
        if (nodeConfig == null) {
            errors.reportError("Mapping for a non existing node.");
        }
        if (mapping == null) {
            errors.reportError("Mapping must not be null.");
        }
        // Only the mapping values are checked against the node's property names; the keys just
        // appear in the message. Example: {title=label} on a node with properties {name} reports
        // field title: label, while {title=name} passes.
        if (mapping != null && nodeConfig != null) {
            //check if all mapped properties exist
            mapping.entrySet().stream().filter(field2property -> !nodeConfig.getProperties().containsKey(field2property.getValue())).forEach(field2property ->
                    errors.reportError("Does not have a correctly mapped field %s: %s", field2property.getKey(), field2property.getValue())
            );
        }
    }
}
