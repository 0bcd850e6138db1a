package com.garnolor.one.metadata.plugin;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.plugin.config.ConfigFactory;
import com.garnolor.one.metadata.plugin.config.ConfiguredPluginConfiguration;
import com.garnolor.one.metadata.plugin.config.GroupConfiguration;
import com.garnolor.one.metadata.plugin.config.annotation.SingleGroup;

import java.util.Optional;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.pf4j.PluginWrapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Import;

/**
 * Simplified abstraction for configured plugins.
 *
 * <ul>
 *     <li> register {@link ConfiguredPluginInfo} bean</li>
 *     <li> register {@link ConfiguredPluginConfiguration} based spring configuration</li>
 * </ul>
 *
 * @param <CONFIG> plugin configuration
 */
@Slf4j
@Import(ConfiguredPluginConfiguration.class)
public abstract class MddConfiguredPlugin<CONFIG> extends MddPlugin {

    /**
     * Default configuration group.
     */
    public static final String DEFAULT_GROUP = "default";

    @Getter
    @Autowired
    private ConfiguredPluginInfo configuredPluginInfo;

    @Autowired
    private Optional<ConfigFactory> configFactory;

    @Getter
    protected final Class<CONFIG> configClass;

    public MddConfiguredPlugin(PluginWrapper wrapper, Class<CONFIG> configClass) {
        super(wrapper);
        this.configClass = configClass;
    }

    @Override
    protected void beforeSpringContextRefresh(AnnotationConfigApplicationContext pluginContext, ApplicationContext coreContext) {
        super.beforeSpringContextRefresh(pluginContext, coreContext);

        // The info wraps this plugin, so its id and config class always match the plugin itself.
        pluginContext.registerBean(ConfiguredPluginInfo.class, () -> new ConfiguredPluginInfoImpl(this));
    }

    /**
     * Get default plugin configuration from model. Use plugin default configuration factory to create type safe instance within required scope.
     *
     * @param model model
     * @return configuration
     * @throws UnsupportedOperationException in case the configuration factory is unavailable in the current level
     */
    public CONFIG getDefaultConfig(IMmdModel model) {
        // The factory bean is optional and may be absent at some application levels, so the call
        // fails rather than returning null.
        return configFactory.orElseThrow(() -> new UnsupportedOperationException("Unavailable in the current level"))
                .createDefaultConfiguration(model);
    }

    /**
     * Get all groups within single configuration type.
     *
     * @param model model
     * @return plugin configuration by group
     */
    public GroupConfiguration<CONFIG> getGroupConfig(IMmdModel model) {
        // Same availability rule as getDefaultConfig: with no factory bean this always throws
        // UnsupportedOperationException.
        return configFactory.orElseThrow(() -> new UnsupportedOperationException("Unavailable in the current level"))
                .createGroupConfiguration(model);
    }


    @RequiredArgsConstructor
    private static class ConfiguredPluginInfoImpl implements ConfiguredPluginInfo {

        private final MddConfiguredPlugin<?> plugin;


        @Override
        public String getPluginId() {
            return plugin.getPluginId();
        }

        @Override
        public Class<?> getConfigClass() {
            return plugin.getConfigClass();
        }

        @Override
        public boolean isSingleGroup() {
            // Single-group is decided only by the SingleGroup annotation on the config class, so
            // it is fixed for the lifetime of the plugin.
            return plugin.configClass.getAnnotation(SingleGroup.class) != null;
        }
    }

}
