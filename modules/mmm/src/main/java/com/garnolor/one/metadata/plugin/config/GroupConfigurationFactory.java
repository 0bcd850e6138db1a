/*
 * Turns a plugin's configuration in a model into proxies built by ConfigProxy. create builds one
 * proxy per group and keeps going when a group fails: it logs the error and leaves that group out.
 * createDefault builds the single default group; on failure it logs and returns an InvalidConfig
 * proxy. A PluginConfigurationFailedException is therefore not rethrown to the caller. It shows up
 * instead as a missing group or as an invalid config that throws when used.
 */
package com.garnolor.one.metadata.plugin.config;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginApplication;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginConfiguration;
import com.garnolor.one.metadata.plugin.config.exception.PluginConfigurationFailedException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.experimental.UtilityClass;

@UtilityClass
public class GroupConfigurationFactory {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(GroupConfigurationFactory.class);

    public static <CONFIG> GroupConfiguration<CONFIG> create(final Class<CONFIG> configClass, IMmdModel model, final String pluginId) {
        @SuppressWarnings("unchecked")
        IMmdPluginApplication pluginApplication = (IMmdPluginApplication) model.getPlugins().get(pluginId);
        if (pluginApplication == null || pluginApplication.getConfiguration() == null) {
            // An absent or unconfigured plugin gives an empty configuration, not an error.
            return new GroupConfigurationImpl<>(Collections.emptyMap());
        }
        // A HashMap, so the order of the resulting groups need not follow the model's order.
        Map<String, CONFIG> groups = new HashMap<>();
        Map<String, ? extends IMmdPluginConfiguration> configurations = pluginApplication.getConfiguration();
        // Example: with groups a and b where b fails, the result holds only a, and getGroups
        // returns {a}.
        configurations.forEach((group, config) -> {
            try {
                groups.put(group, ConfigProxy.createGroup(configClass, model, pluginId, group));
            } catch (PluginConfigurationFailedException e) {
                logFailure(pluginId, e, group);
            }
        });
        return new GroupConfigurationImpl<>(groups);
    }

    public static <CONFIG> CONFIG createDefault(Class<CONFIG> clazz, IMmdModel model, String pluginId) {
        try {
            return ConfigProxy.createSingleGroup(clazz, model, pluginId);
        } catch (PluginConfigurationFailedException e) {
            logFailure(pluginId, e, "default");
            // The returned proxy also implements InvalidConfig, so callers can test it with
            // InvalidConfig.isInvalid before using it.
            return ConfigProxy.createInvalidConfig(clazz, pluginId);
        }
    }

    private static void logFailure(final String pluginId, final PluginConfigurationFailedException e, final String groupName) {
        log.eventId("pluginGroupConfigurationFailed")
                .param("pluginId", pluginId)
                .param("group", groupName)
                .throwable(e)
                .error();
    }

}
