/*
 * Answers PF4J's status questions from Spring configuration, reading per-plugin properties named
 * by PluginUtils.prefixPluginName with the keys enabled and optional. The resolver supplier is
 * called anew on every query.
 */
package com.garnolor.one.plugin;

import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;
import org.pf4j.PluginStatusProvider;
import org.springframework.core.env.PropertyResolver;

/**
 * Provide information about configuration status of a plugin from Spring {@link PropertyResolver}
 */
@RequiredArgsConstructor
public class SpringPluginStatusProvider implements PluginStatusProvider {

    private final Supplier<PropertyResolver> resolver;

    @Override
    public boolean isPluginDisabled(String pluginId) {
        String pluginEnabledPropertyName = getFullConfigPropertyName(pluginId, "enabled");

        // A missing property counts as enabled, so a plugin is disabled only when its enabled
        // property resolves to false.
        boolean enabled = resolver.get().getProperty(pluginEnabledPropertyName, Boolean.class, true);

        return !enabled;
    }

    public boolean isPluginOptional(String pluginId) {
        String pluginOptionalPropertyName = getFullConfigPropertyName(pluginId, "optional");

        // Defaults to false, so without explicit configuration a start failure is fatal in
        // SpringPluginManager.startPlugins.
        return resolver.get().getProperty(pluginOptionalPropertyName, Boolean.class, false);
    }

    @Override
    public void disablePlugin(String pluginId) {
        // Status cannot be changed at runtime and comes only from configuration.
        throw new UnsupportedOperationException("Disabling plugins is not supported.");
    }

    @Override
    public void enablePlugin(String pluginId) {
        throw new UnsupportedOperationException("Enabling plugins is not supported.");
    }

    private String getFullConfigPropertyName(String pluginId, String propertyName) {
        return PluginUtils.prefixPluginName(pluginId, propertyName);
    }
}
