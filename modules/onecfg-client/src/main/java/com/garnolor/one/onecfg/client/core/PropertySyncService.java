/*
 * Keeps application properties in step with the server. A reload first checks whether the locally
 * held version differs from the server's latest, and only then fetches the full set. It computes
 * which properties changed and, if PropertiesObservable accepts that change, passes the set to the
 * callback, remembers it and acknowledges the version. When the fetch yields no set, the server is
 * told there is nothing to apply.
 */
package com.garnolor.one.onecfg.client.core;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.client.api.ConfigServiceClient;
import com.garnolor.one.onecfg.client.api.ConfigServiceClientException;
import com.garnolor.one.onecfg.client.api.RemoteProperties;
import lombok.AccessLevel;
import lombok.experimental.FieldDefaults;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

@FieldDefaults(level = AccessLevel.PRIVATE)
public class PropertySyncService implements SyncService {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(PropertySyncService.class);

    private final ConfigServiceClient configServiceClient;
    private final Consumer<RemoteProperties> callback;
    /**
     * The last applied set, possibly null at construction; null forces a fetch on the next reload
     * and makes every incoming property count as changed.
     */
    private RemoteProperties latestProperties;

    public PropertySyncService(ConfigServiceClient configServiceClient, RemoteProperties latestProperties,
                               Consumer<RemoteProperties> callback) {
        this.configServiceClient = configServiceClient;
        this.callback = callback;
        this.latestProperties = latestProperties;
    }

    @Override
    public void reload() {
        Optional<Boolean> isOutdated;
        try {
            isOutdated = isOutdated();
        } catch (ConfigServiceClientException e) {
            log.messageId("config-service-sync-is-outdated-failed")
                    .param("sync", "properties")
                    .param("description", "Unable to reload configuration. Cannot get latest version from configuration service server.")
                    .throwable(e)
                    .error();
            return;
        }
        // An empty result means the version check was skipped or failed softly under the runtime
        // mode, so nothing is fetched.
        if (isOutdated.isPresent() && isOutdated.get()) {
            try {
                Optional<RemoteProperties> property = configServiceClient.getApplicationProperties();

                if (property.isPresent()) {
                    apply(property.get());
                } else {
                    // Reached when the fetch yields nothing, such as a response with a blank
                    // version.
                    configServiceClient.nothingToApply();
                }
            } catch (ConfigServiceClientException e) {
                log.messageId("config-service-sync-get-latest-failed")
                        .param("sync", "properties")
                        .param("description", "Unable to reload configuration. Cannot get latest properties set from configuration service server.")
                        .throwable(e)
                        .error();
            }
        }
    }

    private synchronized void apply(RemoteProperties remoteProperties) throws ConfigServiceClientException {
        // The gate sees only the changed entries, not the whole set.
        boolean couldUpdate = PropertiesObservable.INSTANCE.couldUpdate(getUpdatedProperties(remoteProperties));

        if (couldUpdate) {
            // The callback runs before the set is remembered, so if it throws, the stored version
            // stays old and the next reload tries again; a rejected change likewise leaves it old,
            // so the same set is fetched and checked on each reload.
            callback.accept(remoteProperties);
            this.latestProperties = remoteProperties;
            configServiceClient.propertiesApplied(remoteProperties.getVersion());
        }
    }

    private synchronized Optional<Boolean> isOutdated() throws ConfigServiceClientException {

        // No network call while nothing has been applied yet.
        if (latestProperties == null) return Optional.of(true);

        // Objects.equals tolerates a null stored version; any mismatch, such as v3 held and v4
        // latest, means outdated.
        return configServiceClient
                .getLatestVersion()
                .map(s -> !Objects.equals(latestProperties.getVersion(), s));
    }

    /**
     * Builds the change set: new or altered entries with their new value, removed entries mapped
     * to null. Example: held {a=1, b=2, d=5} and new {a=1, b=3, c=4} give {b=3, c=4, d=null}.
     */
    private Map<String, String> getUpdatedProperties(RemoteProperties newProperties) {
        if (latestProperties == null) return newProperties.getProperties();
        Map<String, String> diff = new HashMap<>();
        newProperties.getProperties().forEach((name, value) -> {
            if (latestProperties.getProperties().containsKey(name)) {
                if (!Objects.equals(latestProperties.getProperties().get(name), value)) {
                    diff.put(name, value);
                }
            } else {
                diff.put(name, value);
            }
        });

        latestProperties.getProperties().keySet()
                .stream()
                .filter(it -> !newProperties.getProperties().containsKey(it))
                .forEach(name -> diff.put(name, null));

        return diff;
    }
}
