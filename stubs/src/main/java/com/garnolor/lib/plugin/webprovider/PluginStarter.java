/*
 * Stand-in for the maker's web-provider plug-in library: starts the plug-ins once the program has started and
 * stops them when its application context closes.
 */
package com.garnolor.lib.plugin.webprovider;

import com.garnolor.one.plugin.SpringPluginManager;

import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.EventListener;

public class PluginStarter {
    private final SpringPluginManager pluginManager;
    private final ApplicationContext applicationContext;

    public PluginStarter(SpringPluginManager pluginManager, ApplicationContext applicationContext) {
        this.pluginManager = pluginManager;
        this.applicationContext = applicationContext;
    }

    @EventListener
    public void onStarted(ApplicationStartedEvent event) {
        if (event.getApplicationContext() == applicationContext) {
            pluginManager.start();
        }
    }

    /**
     * Plug-in contexts pass their own close events up to this context, so only the program's own is acted on.
     */
    @EventListener
    public void onClosed(ContextClosedEvent event) {
        if (event.getApplicationContext() == applicationContext) {
            pluginManager.stop();
        }
    }
}
