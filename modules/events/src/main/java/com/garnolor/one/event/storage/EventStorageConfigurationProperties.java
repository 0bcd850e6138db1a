package com.garnolor.one.event.storage;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Event storage clients by type and name, e.g. {@code garnolor.one.event.storage.frontend.global.jdbc-url}.
 */
@Getter
@Setter
@ConfigurationProperties("garnolor.one.event.storage")
public class EventStorageConfigurationProperties {
    /**
     * Keys are client names. LinkedHashMap keeps them in configuration order.
     */
    private Map<String, EventStorageClientProperties> backend = new LinkedHashMap<>();
    /**
     * Same layout as backend, for front-end clients.
     */
    private Map<String, EventStorageClientProperties> frontend = new LinkedHashMap<>();

    @Getter
    @Setter
    public static class EventStorageClientProperties extends EventStorageProperties {
        /**
         * Whether a client bean is registered for this entry.
         */
        private boolean create = true;
        /**
         * Name of another client of the same type whose instance this client shares.
         */
        private String origin;
        /**
         * Unbounded by default.
         */
        private int queueCapacity = Integer.MAX_VALUE;
    }
}
