package com.garnolor.one.metadata.plugin;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginApplication;
import com.garnolor.one.metadata.scope.ModelScopeFactory;
import com.garnolor.one.metadata.scope.ModelScopeRegisteringBeanFactoryPostProcessor;
import com.garnolor.one.plugin.PluginUtils;
import com.garnolor.one.plugin.SpringPlugin;

import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

import org.pf4j.PluginWrapper;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.ScheduledAnnotationBeanPostProcessor;

/**
 * Simplified abstraction of Spring-based MDD plugin.
 *
 * Provides access to model scope and core application holder.
 */
@Slf4j
public abstract class MddPlugin extends SpringPlugin {

    protected MddPlugin(final PluginWrapper wrapper) {
        super(wrapper);
    }

    /**
     * Determines if the plugin is enabled for given plugin configuration for current configuration.
     *
     * @param plugins plugin configuration
     * @return plugin is enabled
     */
    public boolean isEnabled(Map<String, ? extends IMmdPluginApplication> plugins) {
        return isEnabled(plugins, false);
    }

    /**
     * Determines if the plugin is enabled for given plugin configuration for current configuration. The plugin is enabled by default if {@code enabledByDefault} is {@code true}
     *
     * @param plugins plugin configuration
     * @param enabledByDefault if the plugin is enabled when it is missing in the given configuration
     * @return plugin is enabled
     */
    public boolean isEnabled(Map<String, ? extends IMmdPluginApplication> plugins, boolean enabledByDefault) {
        final IMmdPluginApplication application = plugins.get(getPluginId());
        // A plugin missing from the map is enabled only when enabledByDefault is set. A plugin
        // listed in the map follows its own enabled flag, whatever the default.
        if ((application == null && !enabledByDefault)
           || (application != null && !application.isEnabled())
        ) {
            log.debug("The plugin {} is disabled by the plugin configuration.", getPluginId());
            return false;
        }
        return true;
    }

    /**
     * Before plugin context is initialized. Load core services and register the model scope.
     *
     * @param pluginContext plugin context
     * @param coreContext   core plugin context
     */
    protected void beforeSpringContextRefresh(final AnnotationConfigApplicationContext pluginContext, final ApplicationContext coreContext) {
        // The holder is looked up from the core context lazily when the bean is created, so the
        // plugin shares the core's instance instead of getting its own.
        pluginContext.registerBean(
                CoreApplicationLevelHolder.class,
                () -> coreContext.getBean(CoreApplicationLevelHolder.class)
        );

        // Fetched eagerly, so a core context without a ModelScopeFactory fails here, before the
        // plugin context is refreshed.
        final ModelScopeFactory scopeFactory = coreContext.getBean(ModelScopeFactory.class);

        // The scope name carries the plugin id as a prefix, so each plugin registers a separate
        // model scope.
        pluginContext.registerBean(
                ModelScopeRegisteringBeanFactoryPostProcessor.class,
                () -> new ModelScopeRegisteringBeanFactoryPostProcessor(scopeFactory, PluginUtils.prefixPluginName(getPluginId(), "model-scope"))
        );
    }

    @Bean
    CommandLineRunner beanFactoryPostProcessor(
            final CoreApplicationLevelHolder applicationLevelHolder,
            final Optional<ScheduledAnnotationBeanPostProcessor> scheduledAnnotationBeanPostProcessor,
            @Value("${garnolor.one.mmm.scheduling-in-upgrade-mode:false}") final boolean allowSchedulingInUpgradeMode) {
        // Startup fails when scheduling is active below AVAILABLE, unless the upgrade-mode
        // property allows it; the property defaults to false. The runner itself does nothing, so
        // it exists only to run this check at startup.
        if (applicationLevelHolder.getCurrentLevel().isBefore(CoreApplicationLevel.AVAILABLE)
                && scheduledAnnotationBeanPostProcessor.isPresent()
                && !allowSchedulingInUpgradeMode) {
            throw new IllegalStateException("Scheduling must be disabled in levels below " + CoreApplicationLevel.AVAILABLE);
        }
        return args -> {
        };
    }
}
