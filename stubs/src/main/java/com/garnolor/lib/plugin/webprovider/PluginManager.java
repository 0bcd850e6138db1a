/*
 * Stand-in for the maker's web-provider plug-in library: the program's plug-in manager, a SpringPluginManager
 * over the given plug-in directory that publishes its events in the given application context.
 */
package com.garnolor.lib.plugin.webprovider;

import com.garnolor.one.plugin.SpringPluginManager;

import java.nio.file.Path;

import org.springframework.context.ApplicationContext;

public class PluginManager extends SpringPluginManager {
    public PluginManager(String pluginDir, ApplicationContext applicationContext) {
        super(Path.of(pluginDir), applicationContext);
    }
}
