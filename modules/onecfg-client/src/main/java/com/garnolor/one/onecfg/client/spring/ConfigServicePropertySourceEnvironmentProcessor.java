package com.garnolor.one.onecfg.client.spring;

import com.garnolor.one.onecfg.client.api.RemoteProperties;
import com.garnolor.one.onecfg.client.config.Runtime;
import com.garnolor.one.onecfg.client.core.GRpcConfigServiceClient;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.Ordered;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * Fetches the published properties once the application's own settings are loaded and puts them in front of
 * all other property sources; the application then uses the same client. Needs the "configservice" connection;
 * does nothing with runtime off.
 */
class ConfigServicePropertySourceEnvironmentProcessor implements EnvironmentPostProcessor, Ordered {

    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        GRpcClientFactory factory = GRpcClientFactory.build(environment);
        // Also skips when the source is already registered, so running again neither fetches again
        // nor adds a second source.
        if (factory.getConfiguration().isEmpty()
                || Runtime.convertValue(environment.getProperty("garnolor.config-service.runtime")) == Runtime.OFF
                || environment.getPropertySources().contains(ConfigServicePropertySource.NAME)) {
            return;
        }
        GRpcConfigServiceClient client = factory.createClient();
        // the server records acknowledgements of known replicas only: announce this one first
        client.heartbeat();
        // With no properties the empty source is still added, so later updates have a place to go.
        // A version is acknowledged only when a set arrived.
        RemoteProperties properties = client.getApplicationProperties().orElse(null);
        environment.getPropertySources().addFirst(new ConfigServicePropertySource(properties));
        if (properties != null) {
            client.propertiesApplied(properties.getVersion());
        }
        // the application goes on with this client (and its channel)
        application.addInitializers(context -> context.getBeanFactory().registerSingleton("configServiceClient", client));
    }

    @Override
    public int getOrder() {
        // after the application's own settings (ConfigDataEnvironmentPostProcessor)
        return Ordered.LOWEST_PRECEDENCE;
    }
}
