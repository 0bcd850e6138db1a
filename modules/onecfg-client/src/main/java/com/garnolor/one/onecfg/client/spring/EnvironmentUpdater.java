/*
 * Applies a new set of remote properties to the environment's "oneConfigServiceClient" source and
 * then announces the change. ConfigServiceTimer supplies update as the sync service's callback.
 * PlatformConfigPropertiesHolder listens for the published event and rebuilds its properties.
 */
package com.garnolor.one.onecfg.client.spring;

import com.garnolor.lib.securityutil.spring.encryption.EncryptionAwarePropertySourcesPlaceholderConfigurer;
import com.garnolor.one.onecfg.client.api.RemoteProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.PropertySource;

public class EnvironmentUpdater {

    private final ConfigurableEnvironment environment;
    private final ApplicationContext applicationContext;

    public void update(RemoteProperties properties) {
        // The source may be wrapped by the encryption-aware configurer, in which case the real
        // ConfigServicePropertySource is its delegate.
        PropertySource<?> source = environment.getPropertySources().get("oneConfigServiceClient");
        if (source instanceof EncryptionAwarePropertySourcesPlaceholderConfigurer.EncryptionAwareEnumerablePropertySource) {
            source = ((EncryptionAwarePropertySourcesPlaceholderConfigurer.EncryptionAwareEnumerablePropertySource<?>) source).getDelegate();
        }
        // A null source casts to null without error; a source of any other type throws
        // ClassCastException.
        var propertySource = (ConfigServicePropertySource) source;

        // With no source registered, nothing is updated and no event is published. The event
        // follows the update so that listeners read the new values.
        if (propertySource != null) {
            propertySource.update(properties);
            applicationContext.publishEvent(new ConfigServicePropertySourceRefreshedEvent(this));
        }
    }

    public EnvironmentUpdater(ConfigurableEnvironment environment, ApplicationContext applicationContext) {
        this.environment = environment;
        this.applicationContext = applicationContext;
    }
}
