/*
 * Registers proxy factories for the shapes described by a configured plugin's settings in the
 * model. The registry callback looks up the plugin's application entry by plugin id and builds a
 * ConfigWrapper for each configuration group with the plugin's config class. It then lets each
 * wrapped property register its own factory. A plugin with no entry or no configuration is skipped
 * with only a debug log.
 */
package com.garnolor.one.metadata.plugin;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginApplication;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginConfiguration;
import com.garnolor.one.metadata.plugin.config.ConfigProperty;
import com.garnolor.one.metadata.plugin.config.ConfigWrapper;
import com.garnolor.one.metadata.plugin.config.exception.PluginConfigurationFailedException;

import lombok.AllArgsConstructor;

import org.pf4j.Extension;
import org.springframework.stereotype.Component;

/**
 * Register shapes generated from plugin's configuration.
 */
@Extension
@Component
@AllArgsConstructor
public class PluginShapeRegistrar implements ProxyFactoryRegistrar {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(PluginShapeRegistrar.class);

    private final ConfiguredPluginInfo plugin;

    private final IMmdModel model;

    @Override
    public void register(ProxyRegistry registry) {
        final IMmdPluginApplication pluginApplication = model.getPlugins().get(plugin.getPluginId());
        // Both checks are needed because the configuration map is dereferenced for every group
        // below.
        if (pluginApplication == null || pluginApplication.getConfiguration() == null) {
            log.eventId("pluginShapeRegistration").param("pluginId", plugin.getPluginId())
                    .param("message", "Shape registration ignored, plugin not configured").debug();
            return;
        }

        pluginApplication.getConfiguration().keySet().forEach(group -> {
            // Each group is handled on its own, so a failure in one group does not stop
            // registration of the others.
            try {
                final IMmdPluginConfiguration config = pluginApplication.getConfiguration().get(group);

                final ConfigWrapper configWrapper = new ConfigWrapper(model, config, plugin.getConfigClass());
                this.register(configWrapper, registry);
            } catch (Throwable t) {
                log.eventId("pluginShapeRegistration").param("pluginId", plugin.getPluginId())
                        .throwable(new PluginConfigurationFailedException(plugin.getPluginId(), group, t))
                        .error();
            }
        });
    }

    /**
     * Can also be called directly with a prebuilt wrapper. Properties register in the order
     * getProperties returns them.
     */
    public void register(ConfigWrapper configWrapper, ProxyRegistry registry) {
        for (ConfigProperty property : configWrapper.getProperties()) {
            property.registerProxyFactory(registry, configWrapper);
        }
    }
}
