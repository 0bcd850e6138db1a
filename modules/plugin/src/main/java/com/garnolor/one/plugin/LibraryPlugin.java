package com.garnolor.one.plugin;

import org.pf4j.Plugin;
import org.pf4j.PluginWrapper;

public class LibraryPlugin extends Plugin {
    public LibraryPlugin(PluginWrapper wrapper) {
        super(wrapper);
    }

    /** This exposes it's class to it's own subcontext (if present). */
    @Override
    public void start() {
        // The cast assumes the plugin was loaded by a SpringPluginManager; any other manager
        // causes a ClassCastException on start.
        SpiBeanRegistrar beanRegistrar = ((SpringPluginManager) wrapper.getPluginManager()).getBeanRegistrar();
        // A library plugin has no bean factory of its own.
        beanRegistrar.seedBeanFactory(wrapper.getPluginId(), null);
        // Share itself with it's own subcontext.
        beanRegistrar.shareBean(wrapper.getPluginId(), getClass().getSimpleName(), this, SpiBeanRegistrar.ShareDirection.UP);
    }

    @Override
    public void stop() {
        SpiBeanRegistrar beanRegistrar = ((SpringPluginManager) wrapper.getPluginManager()).getBeanRegistrar();
        // Stop only withdraws what was shared under this plugin id; nothing else needs closing
        // because no context was created.
        beanRegistrar.unshareBeans(wrapper.getPluginId());
    }

}
