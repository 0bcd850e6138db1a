package com.garnolor.one.plugin.event;

import com.garnolor.one.plugin.SpringPluginManager;

import org.springframework.context.ApplicationEvent;

/**
 * Published by {@link SpringPluginManager#start()} once all enabled plugins have been loaded and started.
 */
public class AfterPluginsStartedEvent extends ApplicationEvent {

    /**
     * The source is the manager; the test checks that getSource() returns it.
     */
    public AfterPluginsStartedEvent(SpringPluginManager source) {
        super(source);
    }
}
