package com.garnolor.one.onecfg.server.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Settings of the config service handed to its web front end (the URL its API is reached at).
 */
@Data
@Component
@ConfigurationProperties("garnolor.one.config-service")
public class ConfigServiceProperties {
    /**
     * Bound from garnolor.one.config-service.api-url; null when not set.
     */
    private String apiUrl;
}
