package com.garnolor.one.onecfg.client.spring;

import org.springframework.context.ApplicationEvent;

/**
 * Published after the config-service property source took a new set of properties.
 */
public class ConfigServicePropertySourceRefreshedEvent extends ApplicationEvent {
    /**
     * The event carries no data beyond its source.
     */
    public ConfigServicePropertySourceRefreshedEvent(Object source) {
        super(source);
    }
}
