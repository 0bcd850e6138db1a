/*
 * Keeps the application in step with the config service by polling on a schedule. The constructor
 * finds the "oneConfigServiceClient" property source, unwrapping the encryption-aware wrapper if
 * present. It seeds PropertySyncService with that source's latest properties, so the first reload
 * starts from what is already loaded. The sync service hands changed properties to
 * EnvironmentUpdater.update. Two scheduled methods then run on independent fixed rates: one
 * reloads properties and then logback configuration, and the other sends a heartbeat.
 */
package com.garnolor.one.onecfg.client.spring;

import com.garnolor.lib.securityutil.spring.encryption.EncryptionAwarePropertySourcesPlaceholderConfigurer;
import com.garnolor.one.onecfg.client.api.ConfigServiceClient;
import com.garnolor.one.onecfg.client.api.ConfigServiceClientException;
import com.garnolor.one.onecfg.client.api.RemoteProperties;
import com.garnolor.one.onecfg.client.core.LogbackSyncService;
import com.garnolor.one.onecfg.client.core.PropertySyncService;
import com.garnolor.one.onecfg.client.core.logback.LogbackService;

import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.PropertySource;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Timer based configuration refresher. Fetches configuration from Config Service in regular time intervals.
 */
public class ConfigServiceTimer {

    private final ConfigServiceClient configServiceClient;
    private final PropertySyncService configServicePropertySyncService;
    private final LogbackSyncService logbackSyncService;

    ConfigServiceTimer(ConfigServiceClient configServiceClient, ConfigurableEnvironment environment,
                       EnvironmentUpdater environmentUpdater) {
        // When no such source exists, currentProperties stays null and the sync service starts
        // with no baseline.
        PropertySource<?> currentPropertySource = environment.getPropertySources().get("oneConfigServiceClient");
        RemoteProperties currentProperties = null;
        if (currentPropertySource != null) {
            ConfigServicePropertySource configServicePropertySource;
            if (currentPropertySource instanceof EncryptionAwarePropertySourcesPlaceholderConfigurer.EncryptionAwareEnumerablePropertySource) {
                // The wrapper's delegate is cast directly, so a delegate of another type fails
                // here with a ClassCastException.
                configServicePropertySource = (ConfigServicePropertySource) ((EncryptionAwarePropertySourcesPlaceholderConfigurer.EncryptionAwareEnumerablePropertySource<?>)currentPropertySource).getDelegate();
            } else if (currentPropertySource instanceof ConfigServicePropertySource) {
                configServicePropertySource = (ConfigServicePropertySource) currentPropertySource;
            } else {
                // Any other source type under this name stops construction, so no timer exists
                // without a readable baseline.
                throw new ConfigServiceClientException("Unknown type of Config service property source.");
            }
            currentProperties = configServicePropertySource.getLatestProperties();
        }

        // Passing environmentUpdater::update as the callback is how reloaded properties reach the
        // environment and trigger the refresh event.
        this.configServicePropertySyncService = new PropertySyncService(
            configServiceClient, currentProperties, environmentUpdater::update
        );
        this.logbackSyncService = new LogbackSyncService(new LogbackService(), configServiceClient);

        this.configServiceClient = configServiceClient;
    }

    /**
     * Periodically (every 30 sec by default) reloads properties and logback configuration from Config Service.<br>
     * Configurable by property <i>garnolor.config-service.refresh-interval</i>
     */
    @Scheduled(fixedRateString = "${garnolor.config-service.refresh-interval:PT30S}")
    private void reloadProperties() {
        // Both reloads run in the same tick. An unchecked exception from the property reload
        // propagates and skips the logback reload for that tick.
        configServicePropertySyncService.reload();
        logbackSyncService.reload();
    }

    /**
     * Heartbeat every 30s by default to confirm replica is still running and active.
     * Configurable by property <i>garnolor.config-service.heartbeat-interval</i>
     *
     * @throws ConfigServiceClientException if the heartbeat fails
     */
    @Scheduled(fixedRateString = "${garnolor.config-service.heartbeat-interval:PT30S}")
    private void scheduleHeartbeat() throws ConfigServiceClientException {
        // An exception from the heartbeat propagates to the scheduler. The rate string is an
        // ISO-8601 duration such as PT30S.
        configServiceClient.heartbeat();
    }

}
