/*
 * Tests the property sync service three ways: against an in-memory fake server, against a gRPC
 * channel with no server behind it, and through the parsing of the runtime setting. A reload is
 * expected to fetch nothing while the latest version equals the one held. A new version is
 * accepted only if observers accept every changed property. An accepted version is passed to the
 * consumer and acknowledged to the server, while a refused one reaches neither.
 */
package com.garnolor.one.onecfg.client.core;

import com.garnolor.one.onecfg.client.api.ConfigServiceClient;
import com.garnolor.one.onecfg.client.api.RemoteLogback;
import com.garnolor.one.onecfg.client.api.RemoteProperties;
import com.garnolor.one.onecfg.client.config.Runtime;
import com.garnolor.one.onecfg.client.core.exceptions.InvalidConfiguration;
import com.garnolor.one.onecfg.server.grpc.ClientServiceGrpc;
import com.garnolor.one.onecfg.server.grpc.LogbackServiceGrpc;
import com.garnolor.one.onecfg.server.grpc.PropertyServiceGrpc;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import org.junit.jupiter.api.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PropertySyncServiceTest {

    /** A server holding one published set; records what the client acknowledged. */
    static class FakeServer implements ConfigServiceClient {
        /**
         * Each test step sets this field before calling reload. getLatestVersion reads its
         * version, so it must be non-null before the first reload.
         */
        RemoteProperties published;
        final List<String> applied = new ArrayList<>();
        /**
         * Counts getApplicationProperties calls, which proves an unchanged version skips the
         * fetch.
         */
        int fetches;

        @Override public Optional<RemoteLogback> getLoggingConfiguration() { return Optional.empty(); }
        @Override public Optional<RemoteProperties> getApplicationProperties() { fetches++; return Optional.of(published); }
        @Override public Optional<String> getLatestVersion() { return Optional.of(published.getVersion()); }
        @Override public void logbackApplied(String version) { }
        @Override public void heartbeat() { }
        @Override public void propertiesApplied(String version) { applied.add(version); }
        @Override public void nothingToApply() { }
    }

    private static RemoteProperties props(String version, Map<String, String> values) {
        return RemoteProperties.builder().version(version).properties(values).build();
    }

    @Test
    void appliesANewVersionOnlyWhenObserversAcceptEveryChangedProperty() {
        // Registers on the shared singleton under a sync-test prefix, with an observer that
        // accepts every value. sync-test.fixed gets no observer.
        PropertiesObservable.INSTANCE.observe("sync-test.observed", (name, value) -> true);
        FakeServer server = new FakeServer();
        List<RemoteProperties> received = new ArrayList<>();
        // The service starts already holding v1, so the first reload finds no newer version.
        var sync = new PropertySyncService(server, props("v1", Map.of("sync-test.observed", "1", "sync-test.fixed", "a")), received::add);

        server.published = props("v1", Map.of("sync-test.observed", "1", "sync-test.fixed", "a"));
        sync.reload();
        assertEquals(0, server.fetches, "same version: nothing fetched");

        // v2 changes only sync-test.fixed, from a to b, and nothing observes it, so the whole
        // version is vetoed.
        server.published = props("v2", Map.of("sync-test.observed", "1", "sync-test.fixed", "b"));
        sync.reload();
        assertEquals(List.of(), received, "a change of an unobserved property is vetoed");
        assertEquals(List.of(), server.applied);

        // v3 is compared with the held v1, because v2 was refused. Only the observed property
        // changed, from 1 to 2, so v3 is applied; against v2, fixed would also have changed back
        // from b to a.
        server.published = props("v3", Map.of("sync-test.observed", "2", "sync-test.fixed", "a"));
        sync.reload();
        assertEquals(List.of("v3"), server.applied);
        assertEquals("2", received.get(0).getProperties().get("sync-test.observed"));
    }

    @Test
    void firstReloadWithRuntimeOffOrAnUnreachableOptionalServerIsTolerated() throws Exception {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so every call on the channel fails to connect.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ManagedChannel channel = ManagedChannelBuilder.forAddress("localhost", port).usePlaintext().build();
        try {
            for (String runtime : List.of("off", "optional")) {
                var client = new GRpcConfigServiceClient(LogbackServiceGrpc.newBlockingStub(channel), PropertyServiceGrpc.newBlockingStub(channel),
                        ClientServiceGrpc.newBlockingStub(channel), "replica", runtime);
                // With no initial properties this is a first reload, and both the off and optional
                // settings are expected to tolerate the connection failure.
                assertDoesNotThrow(new PropertySyncService(client, null, properties -> { })::reload, runtime);
            }
        } finally {
            channel.shutdownNow();
        }
    }

    @Test
    void runtimeSettingIgnoresCaseAndDefaultsToMandatory() {
        // Surrounding spaces and mixed case still give OPTIONAL, null falls back to MANDATORY, and
        // an unknown word throws.
        assertEquals(Runtime.OPTIONAL, Runtime.convertValue(" Optional "));
        assertEquals(Runtime.MANDATORY, Runtime.convertValue(null));
        assertThrows(InvalidConfiguration.class, () -> Runtime.convertValue("sometimes"));
    }
}
