/*
 * Hooks into Spring Boot's environment preparation and hands the comma-separated names
 * "application,my" to EnvironmentUtils.addConfigNameProperty before any beans are created.
 */
package com.garnolor.one.metadata;

import com.garnolor.one.metadata.core.config.EnvironmentUtils;

import org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.core.Ordered;
import org.springframework.core.env.ConfigurableEnvironment;

public class ConfigureEnvironmentListener implements ApplicationListener<ApplicationEnvironmentPreparedEvent>, Ordered {

    @Override
    public void onApplicationEvent(ApplicationEnvironmentPreparedEvent event) {
        ConfigurableEnvironment environment = event.getEnvironment();
        EnvironmentUtils.addConfigNameProperty(environment, "application,my");
    }

    @Override
    public int getOrder() {
        // Order value is nine steps after HIGHEST_PRECEDENCE, so only listeners ordered MIN_VALUE
        // to MIN_VALUE+8 run before this one.
        return Ordered.HIGHEST_PRECEDENCE + 9;
    }
}
