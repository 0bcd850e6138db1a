package com.garnolor.one.plugin;

import org.pf4j.Plugin;
import org.pf4j.PluginWrapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.boot.convert.ApplicationConversionService;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;

public abstract class SpringPlugin extends Plugin {

    private static final Logger log = LoggerFactory.getLogger(SpringPlugin.class);

    /**
     * Volatile so a reader outside the synchronized start/stop sees the current context or null.
     */
    private volatile ApplicationContext pluginContext = null;

    private final String pluginId;

    protected SpringPlugin(PluginWrapper wrapper) {
        super(wrapper);
        this.pluginId = wrapper.getPluginId();
        if (getClass().getAnnotation(Configuration.class) == null) {
            // It's a minor thing. In theory, we may automatically create a configuration just for ourselves.
            // In fact, the user does NOT want to override our configuration.
            // But we have enough "but"s, so just tell to be aware.
            log.warn("The Spring plugin class {} should be annotated @Configuration.", getClass());
        }
    }

    @Override
    public synchronized void stop() {
        // Stopping a plugin that never started, or stopping twice, does nothing.
        if (pluginContext == null) {
            return;
        }

        SpiBeanRegistrar beanRegistrar = ((SpringPluginManager) wrapper.getPluginManager()).getBeanRegistrar();
        // Shared beans are withdrawn before the context closes, so the core never holds beans that
        // are being destroyed.
        beanRegistrar.unshareBeans(pluginId);

        ConfigurableApplicationContext pluginContext = (ConfigurableApplicationContext) this.pluginContext;
        beforeSpringContextClose(pluginContext);
        pluginContext.close();
        this.pluginContext = null;
    }

    @Override
    public synchronized void start() {
        // Repeated start calls reuse the running context instead of building a second one.
        if (pluginContext == null) {
            // To enable inner beans shared by the core with the plugin, we need to use the
            // lifecycle of this plugin.
            pluginContext = createApplicationContext();
        }
    }

    private ApplicationContext createApplicationContext() {
        var pluginContext = new AnnotationConfigApplicationContext();

        pluginContext.setClassLoader(wrapper.getPluginClassLoader());
        var coreContext = ((SpringPluginManager) wrapper.getPluginManager()).getApplicationContext();
        // The environment must be set before the bean factory is seeded and refreshed, so that
        // property placeholders resolve with the plugin's filtering.
        pluginContext.setEnvironment(new PluginEnvironment(pluginId, (ConfigurableEnvironment) coreContext.getEnvironment()));

        var beanRegistrar = ((SpringPluginManager) wrapper.getPluginManager()).getBeanRegistrar();

        initPluginBeanFactory(pluginContext, beanRegistrar);
        registerSelf(pluginContext);
        beforeSpringContextRefresh(pluginContext, coreContext);

        // Every registration, seeding and hook runs before refresh; refresh makes the bean
        // definitions final.
        pluginContext.refresh();

        // Additional SPI and sharing happen only after refresh, when the beans exist; a failed
        // refresh shares nothing and leaves pluginContext null.
        beanRegistrar.registerAdditionalSpi(pluginId);

        // Share founded and started beans to core
        beanRegistrar.shareBeans(pluginId);
        return pluginContext;
    }

    private void initPluginBeanFactory(AnnotationConfigApplicationContext pluginContext, SpiBeanRegistrar beanRegistrar) {
        var beanFactory = (DefaultListableBeanFactory) pluginContext.getBeanFactory();
        // These two are basic beans that we cannot function without.
        beanFactory.setConversionService(ApplicationConversionService.getSharedInstance());
        var eventMulticaster = new EventMulticaster(beanFactory);
        // Registering the multicaster under Spring's reserved bean name makes refresh use it
        // instead of creating a default one.
        beanFactory.registerSingleton(AbstractApplicationContext.APPLICATION_EVENT_MULTICASTER_BEAN_NAME, eventMulticaster);
        // Let the registrar seed the plugin's bean factory.
        beanRegistrar.seedBeanFactory(pluginId, beanFactory);
    }

    /** Override to perform your own tasks right before the Spring context will be refreshed. */
    protected void beforeSpringContextRefresh(AnnotationConfigApplicationContext pluginContext, ApplicationContext coreContext) {
        // Nothing specific required here, just let the plugins do what they want to the context.
    }

    /** Override to perform your own tasks on non-closed Spring context. */
    protected void beforeSpringContextClose(ApplicationContext pluginContext) {
        // Nothing specific required here, just let the plugins do what they want before closing the context.
    }

    @SuppressWarnings("unchecked")
    private void registerSelf(AnnotationConfigApplicationContext pluginContext) {
        // Register itself as a bean.
        pluginContext.registerBean((Class<SpringPlugin>) getClass(), () -> this);
    }

    public String getPluginId() {
        return pluginId;
    }
}
