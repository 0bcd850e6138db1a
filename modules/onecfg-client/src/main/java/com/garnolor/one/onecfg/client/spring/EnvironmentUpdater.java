package com.garnolor.one.onecfg.client.spring;

import com.garnolor.one.onecfg.client.api.RemoteProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;

public class EnvironmentUpdater {

    private final ConfigurableEnvironment environment;
    private final ApplicationContext applicationContext;

    public void update(RemoteProperties properties) {
        // The cast fails if the source under this name is of another type, such as the
        // encryption-aware wrapper.
        var propertySource = (ConfigServicePropertySource) environment.getPropertySources().get("oneConfigServiceClient");

        if (propertySource != null) {
            // The refreshed event is published only after the source is updated, so listeners read
            // the new values.
            propertySource.update(properties);
            applicationContext.publishEvent(new ConfigServicePropertySourceRefreshedEvent(this));
        }
    }

    public EnvironmentUpdater(ConfigurableEnvironment environment, ApplicationContext applicationContext) {
        this.environment = environment;
        this.applicationContext = applicationContext;
    }
}
