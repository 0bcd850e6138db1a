package com.garnolor.one.onecfg.client.api;

import java.util.Optional;

/**
 * Contract between the sync services and the config-service server; the GRpc implementation may
 * return empty instead of throwing, depending on its runtime mode.
 */
public interface ConfigServiceClient {

    /**
     * Get the latest logging configuration if exists
     * @return configuration
     */
    Optional<RemoteLogback> getLoggingConfiguration();

    /**
     * Get the latest application properties
     * @return properties
     */
    Optional<RemoteProperties> getApplicationProperties();

    /**
     * Get the current version of properties
     * @return string version
     * @throws ConfigServiceClientException in case of uncessfull connection to config-service server
     */
    Optional<String> getLatestVersion() throws ConfigServiceClientException;

    /**
     * Notify the config-service server that it's logback has been set properly
     * @param version string version of config
     * @throws ConfigServiceClientException in case of uncessfull connection to config-service server
     */
    void logbackApplied(String version) throws ConfigServiceClientException;

    /**
     * Sent heartbeat message to config-service server
     * @throws ConfigServiceClientException in case of uncessfull connection to config-service server
     */
    void heartbeat() throws ConfigServiceClientException;

    /**
     * Notify the config-service server that it's properties has been set properly
     * @param version string version of config
     * @throws ConfigServiceClientException in case of uncessfull connection to config-service server
     */
    void propertiesApplied(String version) throws ConfigServiceClientException;

    /**
     * Notify the config-service server that there are no new configuration
     */
    void nothingToApply();
}
