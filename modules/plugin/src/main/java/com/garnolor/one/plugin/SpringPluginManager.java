/*
 * Adapts the PF4J plugin manager to a Spring application. Extensions come from the Spring context
 * when it holds a matching bean, and plugin enablement and optionality come from Spring
 * properties. Plugins are found by a recursive repository, loaded by SpringPluginLoader and
 * version-checked by ZeroAwareVersionManager. The application context must be set through
 * setApplicationContext before start, because start, the extension factory and the status provider
 * all read it. start seeds and shares beans through the SpiBeanRegistrar, registers every
 * PluginStateListener bean, loads and starts plugins, then publishes AfterPluginsStartedEvent;
 * stop stops plugins and undoes the sharing and seeding in reverse order.
 */
package com.garnolor.one.plugin;

import com.garnolor.one.plugin.event.AfterPluginsStartedEvent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;

import org.pf4j.AbstractPluginManager;
import org.pf4j.CompoundPluginLoader;
import org.pf4j.CompoundPluginRepository;
import org.pf4j.DefaultPluginClasspath;
import org.pf4j.DefaultPluginManager;
import org.pf4j.ExtensionFactory;
import org.pf4j.PluginLoader;
import org.pf4j.PluginRepository;
import org.pf4j.PluginState;
import org.pf4j.PluginStateEvent;
import org.pf4j.PluginStateListener;
import org.pf4j.PluginWrapper;
import org.pf4j.SingletonExtensionFactory;
import org.pf4j.VersionManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.core.env.PropertyResolver;

/**
 * Spring-compatible plugin manager.
 */
public class SpringPluginManager extends DefaultPluginManager implements ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(SpringPluginManager.class);
    /**
     * Injected by Spring through setApplicationContext and null until then, so the factories below
     * read it only when they are called, not when they are created.
     */
    private ApplicationContext applicationContext;
    /**
     * Created in the constructor with this manager, so it exists before start runs;
     * getBeanRegistrar exposes it to callers.
     */
    private final SpiBeanRegistrar beanRegistrar;
    private final ApplicationEventPublisher eventPublisher;

    /**
     * Create custom {@link DefaultPluginManager} using the provided {@code pluginsRoot}.
     *
     * @param pluginsRoot plugin root directory
     * @param eventPublisher publisher of the {@link AfterPluginsStartedEvent}
     */
    public SpringPluginManager(Path pluginsRoot, ApplicationEventPublisher eventPublisher) {
        super(pluginsRoot);
        this.eventPublisher = eventPublisher;

        beanRegistrar = new SpiBeanRegistrar(this);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    protected ExtensionFactory createExtensionFactory() {
        final ExtensionFactory extensionFactory = new SingletonExtensionFactory();

        // Each extension is first looked up as a bean of its class in the Spring context, and only
        // when no such bean is available does the singleton factory create it, so Spring-managed
        // extensions take precedence.
        return new ExtensionFactory() {
            @Override
            public <T> T create(Class<T> extensionClass) {
                ObjectProvider<T> beanProvider = applicationContext.getBeanProvider(extensionClass);
                return beanProvider.getIfAvailable(() -> extensionFactory.create(extensionClass));
            }
        };
    }

    @Override
    protected PluginLoader createPluginLoader() {
        return new CompoundPluginLoader()
                .add(new SpringPluginLoader(this, new DefaultPluginClasspath()));
    }

    @Override
    protected PluginRepository createPluginRepository() {
        // Plugins are discovered by a RecursivePluginRepository below the plugins root, the only
        // repository in the compound.
        return new CompoundPluginRepository()
                .add(new RecursivePluginRepository(getPluginsRoot()));
    }
    
    @Override
    protected VersionManager createVersionManager() {
        // Version checks go through ZeroAwareVersionManager, which lets 0.0.0 and local builds
        // satisfy any requirement.
        return new ZeroAwareVersionManager();
    }

    /**
     * @see AbstractPluginManager#startPlugins()
     */
    public void startPlugins() {
        // Walks the resolved plugins in order and starts each one that is neither disabled nor
        // already started; the fired event carries the previous state as its old state.
        List<PluginWrapper> startedPlugins = getStartedPlugins();
        for (PluginWrapper pluginWrapper : getResolvedPlugins()) {
            PluginState pluginState = pluginWrapper.getPluginState();
            if ((PluginState.DISABLED != pluginState) && (PluginState.STARTED != pluginState)) {
                try {
                    log.info("Start plugin '{}'", getPluginLabel(pluginWrapper.getDescriptor()));
                    // The state becomes STARTED only after start() returns normally, so a plugin
                    // that throws keeps its earlier state and is not added to the started list.
                    pluginWrapper.getPlugin().start();
                    setPluginState(pluginWrapper, PluginState.STARTED);
                    startedPlugins.add(pluginWrapper);

                    firePluginStateEvent(new PluginStateEvent(this, pluginWrapper, pluginState));
                } catch (Exception e) {
                    // check if plugin is optional and do not fail start
                    if (getPrivateField("pluginStatusProvider", SpringPluginStatusProvider.class).isPluginOptional(pluginWrapper.getPluginId())) {
                        // A failing optional plugin (its optional property is true) is only logged
                        // and the loop continues; any other failure is rethrown as
                        // IllegalStateException, which stops the remaining starts and skips the
                        // event in start(). The optional check reads the status provider from
                        // AbstractPluginManager's private field and relies on
                        // createPluginStatusProvider having installed a SpringPluginStatusProvider
                        // there.
                        log.error("Starting of plugin '{}' failed. Plugin is optional. Start rest of the plugins will continue.", getPluginLabel(pluginWrapper.getDescriptor()), e);
                    } else {
                        throw new IllegalStateException("Unable to start plugin " + getPluginLabel(pluginWrapper.getDescriptor()), e);
                    }
                }
            }
        }
    }

    /**
     * Starts the plugin manager. Loads, starts enabled plugins and
     * publishes a {@link AfterPluginsStartedEvent}.
     *
     * @see AbstractPluginManager#start()
     */
    public void start() {
        // Seeding, SPI registration and sharing run in this order and before loadPlugins; stop
        // removes the sharing and then the seeding, reversing it.
        beanRegistrar.seedBeanFactory(null, (DefaultListableBeanFactory) applicationContext.getAutowireCapableBeanFactory());
        beanRegistrar.registerAdditionalSpi(null);
        beanRegistrar.shareBeans(null);
        // Listeners are taken from all PluginStateListener beans and added before loading, so they
        // receive the state events that startPlugins fires.
        registerPluginStateListeners();
        
        loadPlugins();
        startPlugins();

        // Reached only if no non-optional plugin failed to start.
        eventPublisher.publishEvent(new AfterPluginsStartedEvent(this));
    }

    @Override
    protected SpringPluginStatusProvider createPluginStatusProvider() {
        // The PropertyResolver is fetched from the context on each status query rather than here,
        // so the context only has to be set by the time a plugin's status is asked for.
        return new SpringPluginStatusProvider(() -> applicationContext.getBean(PropertyResolver.class));
    }

    /**
     * Mirror of start: plugins are stopped first, then the registrar's sharing and seeding are
     * removed.
     */
    public void stop() {
        stopPlugins();

        beanRegistrar.unshareBeans(null);
        beanRegistrar.unseedBeanFactory(null);
    }

    private void registerPluginStateListeners() {
        applicationContext.getBeansOfType(PluginStateListener.class)
                .values()
                .forEach(this::addPluginStateListener);
    }

    /**
     * Reads a field declared on AbstractPluginManager itself and casts it to the requested type; a
     * missing field, denied access or a wrong type all surface as IllegalStateException.
     */
    private <T> T getPrivateField(String fieldName, Class<T> clazz) {
        try {
            Field field = AbstractPluginManager.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return clazz.cast(field.get(this));
        } catch (IllegalAccessException | NoSuchFieldException | ClassCastException e) {
            throw new IllegalStateException("Unable to access private field " + fieldName, e);
        }
    }

    /**
     * Looks up setPluginState declared on the wrapper's runtime class and invokes it reflectively;
     * if that class does not declare it, or the call throws, an IllegalStateException naming the
     * state and the plugin id results.
     */
    private void setPluginState(PluginWrapper pluginWrapper, PluginState state) {
        try {
            Method method = pluginWrapper.getClass().getDeclaredMethod("setPluginState", PluginState.class);
            method.setAccessible(true);
            method.invoke(pluginWrapper, state);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(
                String.format("Unable to set plugin state %s to plugin %s. ", state, pluginWrapper.getPluginId()), e);
        }
    }
    
    /**
     * Package-private accessor; returns null before Spring has injected the context.
     */
    ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public SpiBeanRegistrar getBeanRegistrar() {
        return beanRegistrar;
    }
}
