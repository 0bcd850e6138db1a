package com.garnolor.one.plugin;

import java.nio.file.Files;
import java.nio.file.Path;

import org.pf4j.BasePluginLoader;
import org.pf4j.PluginClassLoader;
import org.pf4j.PluginClasspath;
import org.pf4j.PluginDescriptor;
import org.springframework.context.ApplicationContext;

/**
 * Loads a plugin from its expanded directory (classes and jars as laid out by the {@link PluginClasspath}).
 * The plugin class loader has the class loader of the core's Spring context as its parent, so the plugin
 * sees the same core classes (and {@link Spi} types) as the core does.
 */
public class SpringPluginLoader extends BasePluginLoader {

    private final SpringPluginManager springPluginManager;

    public SpringPluginLoader(SpringPluginManager pluginManager, PluginClasspath pluginClasspath) {
        super(pluginManager, pluginClasspath);
        this.springPluginManager = pluginManager;
    }

    @Override
    public boolean isApplicable(Path pluginPath) {
        // Only expanded directories qualify; zip files rely on the repository to expand them
        // first.
        return super.isApplicable(pluginPath) && Files.isDirectory(pluginPath);
    }

    @Override
    protected PluginClassLoader createPluginClassLoader(Path pluginPath, PluginDescriptor pluginDescriptor) {
        ApplicationContext coreContext = springPluginManager.getApplicationContext();
        // Falls back to this class's loader when the context is not set yet or has no class
        // loader.
        ClassLoader parent = coreContext != null && coreContext.getClassLoader() != null
                ? coreContext.getClassLoader()
                : getClass().getClassLoader();
        return new PluginClassLoader(pluginManager, pluginDescriptor, parent);
    }
}
