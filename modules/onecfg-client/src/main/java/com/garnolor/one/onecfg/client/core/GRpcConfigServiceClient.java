/*
 * Adapts three blocking gRPC stubs, for logback, properties and client services, to
 * ConfigServiceClient. Requests that name a replica use the identifier given at construction. The
 * runtime mode, parsed once, decides through safeWrapper whether a wrapped call is skipped,
 * allowed to fail or turned into an empty result. Fetched responses with a blank version also
 * become empty results, so callers treat them as nothing to configure.
 */
package com.garnolor.one.onecfg.client.core;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.client.api.ConfigServiceClient;
import com.garnolor.one.onecfg.client.api.RemoteLogback;
import com.garnolor.one.onecfg.client.api.RemoteProperties;
import com.garnolor.one.onecfg.client.config.Runtime;
import com.garnolor.one.onecfg.server.grpc.ClientServiceGrpc;
import com.garnolor.one.onecfg.server.grpc.GetPropertiesResponse;
import com.garnolor.one.onecfg.server.grpc.HeartbeatRequest;
import com.garnolor.one.onecfg.server.grpc.LogbackRequest;
import com.garnolor.one.onecfg.server.grpc.LogbackServiceGrpc;
import com.garnolor.one.onecfg.server.grpc.NothingToApplyRequest;
import com.garnolor.one.onecfg.server.grpc.PropertiesAppliedRequest;
import com.garnolor.one.onecfg.server.grpc.PropertyServiceGrpc;
import com.google.protobuf.Empty;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Blocking gRPC client. The three fetch calls, heartbeat and nothingToApply go through safeWrapper;
 * the acknowledgements of an applied set always hit the server and fail directly.
 */
public class GRpcConfigServiceClient implements ConfigServiceClient {

    private final String replicaIdentifier;
    private final Runtime runtime;
    private final LogbackServiceGrpc.LogbackServiceBlockingStub logbackStub;
    private final PropertyServiceGrpc.PropertyServiceBlockingStub propertyStub;
    private final ClientServiceGrpc.ClientServiceBlockingStub clientStub;
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(GRpcConfigServiceClient.class);

    public GRpcConfigServiceClient(LogbackServiceGrpc.LogbackServiceBlockingStub logbackStub,
                                   PropertyServiceGrpc.PropertyServiceBlockingStub propertyStub,
                                   ClientServiceGrpc.ClientServiceBlockingStub clientStub,
                                   String replicaIdentifier, String runtime) {
        this.replicaIdentifier = replicaIdentifier;
        this.logbackStub = logbackStub;
        this.propertyStub = propertyStub;
        this.clientStub = clientStub;
        // Parsed here so a bad value fails at construction with InvalidConfiguration; a null value
        // gives MANDATORY.
        this.runtime = Runtime.convertValue(runtime);
    }

    @Override
    public Optional<RemoteLogback> getLoggingConfiguration() {
        // A blank version makes the lambda return null, which Optional.map turns into an empty
        // result, the same as a soft failure under OPTIONAL.
        return safeWrapper(() -> logbackStub.getLogback(Empty.newBuilder().build()))
                .map(response -> {
                    if (response.getVersion().isBlank()) return null;

                    return RemoteLogback
                            .builder()
                            .version(response.getVersion())
                            .content(response.getLogbackConfiguration().getContent())
                            .apply(response.getOverwrite())
                            .build();
                });
    }

    @Override
    public void logbackApplied(String version) {
        // Not wrapped: it is sent even when the runtime is OFF, and any failure from the stub
        // reaches the caller unchanged.
        logbackStub.applied(
                LogbackRequest
                        .newBuilder()
                        .setVersion(version)
                        .setReplicaIdentifier(replicaIdentifier)
                        .build());
    }

    @Override
    public Optional<RemoteProperties> getApplicationProperties() {
        // Collectors.toMap throws IllegalStateException when two properties share a name; because
        // this mapping runs after safeWrapper returns, that exception escapes whatever the runtime
        // mode.
        return safeWrapper(() -> propertyStub.getProperties(Empty.newBuilder().build()))
                .map(s -> {
                    if (s.getVersion().isBlank()) return null;
                    return RemoteProperties.builder()
                            .properties(s.getPropertiesList()
                                    .stream()
                                    .collect(Collectors.toMap(GetPropertiesResponse.Property::getName, GetPropertiesResponse.Property::getValue)))
                            .version(s.getVersion())
                            .build();
                });


    }

    /**
     * Under OFF the supplier is never invoked. Otherwise a failure is logged with the runtime and
     * reason: MANDATORY logs at error level and rethrows the same exception, OPTIONAL logs at info
     * and returns empty. Example: an unreachable server under OPTIONAL makes getLatestVersion
     * return empty, which PropertySyncService treats as nothing to do.
     */
    private <T> Optional<T> safeWrapper(Supplier<T> o) {
        if (runtime.equals(Runtime.OFF)) {
            return Optional.empty();
        }

        try {
            return Optional.of(o.get());
        } catch (Exception ex) {
            var l = log.messageId("config-service-cannot-be-reached")
                    .param("runtime", runtime)
                    .param("reason", ex.getMessage());
            if (runtime.equals(Runtime.MANDATORY)) {
                l.throwable(ex).error();
                throw ex;
            } else if (runtime.equals(Runtime.OPTIONAL)) {
                l.info();
            }
            return Optional.empty();
        }
    }

    @Override
    public Optional<String> getLatestVersion() {
        // Unlike the fetch methods there is no blank check, so an unset version comes back as a
        // present empty string.
        return safeWrapper(() -> propertyStub.getLatestVersion(Empty.newBuilder().build()).getVersion());
    }

    @Override
    public void heartbeat() {
        // The server's reply is discarded; only the wrapper's runtime handling matters here.
        safeWrapper(() -> clientStub.heartbeat(HeartbeatRequest.newBuilder().setReplicaIdentifier(replicaIdentifier).build()));
    }

    @Override
    public void propertiesApplied(String version) {
        // Like logbackApplied, this bypasses the runtime mode and lets failures reach the caller.
        propertyStub.applied(
                PropertiesAppliedRequest.newBuilder()
                        .setReplicaIdentifier(replicaIdentifier)
                        .setVersion(version)
                        .build()
        );
    }

    @Override
    public void nothingToApply() {
        // Under OFF nothing is sent, and under OPTIONAL a failure is only logged.
        safeWrapper(() -> propertyStub.nothingToApply(NothingToApplyRequest.newBuilder().setReplicaIdentifier(replicaIdentifier).build()));
    }
}
