/*
 * Builds the config service client's beans in nested, conditional configurations. The timer is
 * created from the client, the environment and the updater, so it can exist only where the
 * configservice address condition also holds. ConditionalOnMissingBean on the client lets an
 * application supply its own ConfigServiceClient, and the timer then uses that one.
 */
package com.garnolor.one.onecfg.client.spring;

import com.garnolor.one.onecfg.client.api.ConfigServiceClient;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Creates the client's parts: the platform configuration, and, where the "configservice" connection is set,
 * the gRPC client, the environment updater and (unless runtime is off) the timer that syncs properties,
 * logback and heartbeats.
 */
@Configuration
@EnableConfigurationProperties(PlatformConfigProperties.class)
public class ConfigServiceClientAutoConfiguration {

    @Bean
    public PlatformConfigPropertiesHolder platformConfigPropertiesHolder(ConfigurableListableBeanFactory beanFactory,
                                                                         PlatformConfigProperties platformConfigProperties) {
        // The cast expects the bean factory to be a DefaultListableBeanFactory; with any other
        // implementation it throws ClassCastException.
        return new PlatformConfigPropertiesHolder((DefaultListableBeanFactory) beanFactory, platformConfigProperties);
    }

    @Configuration
    @ConditionalOnProperty("garnolor.client.connections.configservice.address")
    static class ConfigServiceClientConfiguration {

        @Bean
        public GRpcClientFactory gRpcClientFactory(ConfigurableEnvironment environment) {
            // The factory takes its connection settings from the environment.
            return GRpcClientFactory.build(environment);
        }

        @Bean
        @ConditionalOnMissingBean
        public ConfigServiceClient configServiceClient(GRpcClientFactory gRpcClientFactory) {
            return gRpcClientFactory.createClient();
        }

        @Bean
        public EnvironmentUpdater environmentUpdater(ConfigurableEnvironment environment, ApplicationContext applicationContext) {
            return new EnvironmentUpdater(environment, applicationContext);
        }

        @Configuration
        @EnableScheduling
        @ConditionalOnExpression("!'${garnolor.config-service.runtime:mandatory}'.trim().equalsIgnoreCase('off')")
        static class ConfigServiceTimerConfiguration {

            @Bean
            public ConfigServiceTimer configServiceTimer(ConfigServiceClient configServiceClient, ConfigurableEnvironment environment,
                                                         EnvironmentUpdater environmentUpdater) {
                return new ConfigServiceTimer(configServiceClient, environment, environmentUpdater);
            }
        }
    }
}
