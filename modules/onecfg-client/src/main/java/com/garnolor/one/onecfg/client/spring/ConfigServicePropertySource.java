package com.garnolor.one.onecfg.client.spring;

import com.garnolor.one.onecfg.client.api.RemoteProperties;

import java.util.Map;

import org.springframework.core.env.EnumerablePropertySource;

/**
 * The properties last received from the config-service server, registered in the environment as
 * "oneConfigServiceClient"; empty until a set was received.
 */
public class ConfigServicePropertySource extends EnumerablePropertySource<Object> {

    public static final String NAME = "oneConfigServiceClient";

    /**
     * Volatile so that a set swapped in by update is seen by readers on other threads.
     */
    private volatile RemoteProperties latestProperties;

    public ConfigServicePropertySource(RemoteProperties latestProperties) {
        // The source object is a placeholder; all values come from latestProperties.
        super(NAME, new Object());
        this.latestProperties = latestProperties;
    }

    public RemoteProperties getLatestProperties() {
        return latestProperties;
    }

    public void update(RemoteProperties properties) {
        this.latestProperties = properties;
    }

    private Map<String, String> properties() {
        // Read once, so the null check and the lookup see the same set even if update runs in
        // between.
        RemoteProperties latest = latestProperties;
        return latest == null ? Map.of() : latest.getProperties();
    }

    @Override
    public String[] getPropertyNames() {
        return properties().keySet().toArray(String[]::new);
    }

    @Override
    public Object getProperty(String name) {
        return properties().get(name);
    }
}
