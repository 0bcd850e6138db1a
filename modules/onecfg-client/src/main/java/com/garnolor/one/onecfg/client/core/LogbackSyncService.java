/*
 * Keeps the local logging configuration in step with the server. Each reload fetches the remote
 * logback and compares its version and apply flag with the last pair seen. On a change it either
 * applies the remote content and acknowledges that version, or resets logging to its default.
 * Client and logback failures are logged, not thrown.
 */
package com.garnolor.one.onecfg.client.core;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.client.api.ConfigServiceClient;
import com.garnolor.one.onecfg.client.api.ConfigServiceClientException;
import com.garnolor.one.onecfg.client.api.RemoteLogback;
import com.garnolor.one.onecfg.client.core.logback.LogbackService;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.RequiredArgsConstructor;

import java.util.Optional;

@RequiredArgsConstructor
public class LogbackSyncService implements SyncService {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(LogbackSyncService.class);

    private final LogbackService logbackService;
    private final ConfigServiceClient configServiceClient;
    /**
     * Null until the first change, so the first remote configuration always counts as new.
     */
    private State state = null;

    @Data
    @AllArgsConstructor
    private static class State {
        private String version;
        private boolean overwrite;

        static State of(RemoteLogback log) {
            return new State(log.getVersion(), log.isApply());
        }
    }


    /**
     * A flipped flag with the same version still counts as a change, for example (v1, true)
     * followed by (v1, false) resets to default.
     */
    public boolean shouldChange(RemoteLogback logs) {
        return !State.of(logs).equals(state);
    }

    @Override
    public void reload() {
        try {
            Optional<RemoteLogback> remoteLogback = configServiceClient.getLoggingConfiguration();

            if (remoteLogback.isPresent()) {
                var remote = remoteLogback.get();
                log.messageId("config-service-sync")
                        .param("sync", "logback")
                        .param("new version", remote.getVersion())
                        .info();

                if (shouldChange(remote)) {
                    // Recorded before applying, so if applyExtension throws, the same version and
                    // flag are not tried again on later reloads until the server sends a different
                    // pair.
                    setState(remote);

                    if (remote.isApply()) {
                        logbackService.applyExtension(remote.getContent());
                        configServiceClient.logbackApplied(remote.getVersion());
                    } else {
                        logbackService.resetToDefaultConfiguration();
                    }
                }
            }
        } catch (ConfigServiceClientException | LogbackService.LogbackException e) {
            // Only these two exception types are caught; any other runtime exception from the
            // client or the logback service leaves reload.
            log.messageId("config-service-sync")
                    .param("sync", "logback")
                    .param("description", "Unable to reload logback. Cannot get latest version from configuration service server.")
                    .throwable(e)
                    .error();
        }
    }

    void setState(RemoteLogback remoteLogback) {
        state = State.of(remoteLogback);
    }
}
