/*
 * Starts a test server seeded with one environment and one deployment, grpc-app, whose properties
 * include app.color set to blue. It creates a JWT key for that deployment and opens two plaintext
 * channels to the gRPC port: one signs every call with an internal JWT, the other sends no
 * credentials. The server, the channels and the deployment id are static and shared by all tests.
 * Each test therefore uses its own replica identifier (r1, r2, r3), so replica states do not mix.
 */
package com.garnolor.one.onecfg.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnolor.lib.authentication.grpc.client.core.CallCredentialsInterceptor;
import com.garnolor.lib.authentication.grpc.client.core.InternalJwtCredentialsProvider;
import com.garnolor.lib.authentication.internal.jwt.InternalJwtGenerator;
import com.garnolor.one.onecfg.server.db.enums.ReplicaLogbackState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaPropertyState;
import com.garnolor.one.onecfg.server.db.tables.pojos.Logback;
import com.garnolor.one.onecfg.server.db.tables.pojos.Replica;
import com.garnolor.lib.authentication.server.IdentityExtractor;
import com.garnolor.one.onecfg.server.auth.ConfigServiceInternalJwtAuthenticator;
import com.garnolor.one.onecfg.server.auth.ConfigServiceSslIdentityExtractor;
import com.garnolor.one.onecfg.server.grpc.ClientServiceGrpc;
import com.garnolor.one.onecfg.server.grpc.GetPropertiesResponse;
import com.garnolor.one.onecfg.server.grpc.HeartbeatRequest;
import com.garnolor.one.onecfg.server.grpc.LogbackRequest;
import com.garnolor.one.onecfg.server.grpc.LogbackResponse;
import com.garnolor.one.onecfg.server.grpc.LogbackServiceGrpc;
import com.garnolor.one.onecfg.server.grpc.NothingToApplyRequest;
import com.garnolor.one.onecfg.server.grpc.PropertiesAppliedRequest;
import com.garnolor.one.onecfg.server.grpc.PropertyServiceGrpc;
import com.garnolor.one.onecfg.server.services.ca.CAService;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsRepository;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsService;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentService;
import com.garnolor.one.onecfg.server.services.instance.ReplicaRepository;
import com.garnolor.one.onecfg.server.services.logback.LogbackService;
import com.google.protobuf.Empty;

import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;

import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The gRPC API as a replica of the imported deployment "grpc-app" calls it, proving its deployment by an internal JWT.
 */
class GRpcApiTest {

    /**
     * YAML flow-style seed data. It is handed to the server as storage/init-data.yml, and later
     * lookups resolve the deployment through its uri, grpc-app.
     */
    private static final String INIT_DATA = String.join("\n",
            "environments: [{name: grpc-env}]",
            "deployments:",
            "  - {module: Other, environment: grpc-env, uri: grpc-app, publicUrl: 'http://a', privateUrl: 'http://a',",
            "     properties: {app.color: blue}}");

    private static TestServer server;
    private static ManagedChannel channel;
    private static ManagedChannel anonymousChannel;
    private static int deploymentId;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start(Map.of("storage/init-data.yml", INIT_DATA));
        // The deployment id is read back by uri, because the server assigned it while importing
        // the seed data.
        deploymentId = server.context.getBean(DeploymentService.class).getByUri("grpc-app").getId();
        // The returned private key is Base64 text; it is decoded as UTF-8 into the JWK that
        // fromJWK reads. The one- and five-minute durations are passed to the generator as they
        // are.
        String privateKey = server.context.getBean(DeploymentCredentialsService.class).createClientJwt(deploymentId, "replica-key").getPrivateKey();
        InternalJwtGenerator generator = InternalJwtGenerator.fromJWK(
                new String(Base64.getDecoder().decode(privateKey), StandardCharsets.UTF_8), Duration.ofMinutes(1), Duration.ofMinutes(5));
        // The interceptor attaches a token to every call. The property and logback requests are
        // Empty, so the server can only learn the caller's deployment from that token.
        channel = NettyChannelBuilder.forAddress("127.0.0.1", server.grpcPort()).usePlaintext()
                .intercept(new CallCredentialsInterceptor(new InternalJwtCredentialsProvider(generator))).build();
        anonymousChannel = NettyChannelBuilder.forAddress("127.0.0.1", server.grpcPort()).usePlaintext().build();
    }

    @AfterAll
    static void stop() throws Exception {
        // The channels are shut down before the server is closed, and shutdownNow does not wait
        // for pending calls.
        channel.shutdownNow();
        anonymousChannel.shutdownNow();
        server.close();
    }

    /**
     * Reads all replicas and picks the one with the given identifier; orElseThrow fails the test
     * if no heartbeat registered it.
     */
    private Replica replica(String identifier) {
        return server.context.getBean(ReplicaRepository.class).findAll().stream()
                .filter(r -> r.getIdentifier().equals(identifier)).findFirst().orElseThrow();
    }

    @Test
    void propertiesOfTheCallersDeploymentAndTheReplicaStates() {
        // The heartbeat registers r1, and until a version is acknowledged its property state is
        // PENDING.
        ClientServiceGrpc.newBlockingStub(channel).heartbeat(HeartbeatRequest.newBuilder().setReplicaIdentifier("r1").build());
        assertEquals(ReplicaPropertyState.PENDING, replica("r1").getPropertyState());

        PropertyServiceGrpc.PropertyServiceBlockingStub properties = PropertyServiceGrpc.newBlockingStub(channel);
        String version = properties.getLatestVersion(Empty.getDefaultInstance()).getVersion();
        GetPropertiesResponse response = properties.getProperties(Empty.getDefaultInstance());
        // Nothing is published between the two calls, so the latest version matches the one in the
        // full response.
        assertEquals(version, response.getVersion());
        Map<String, String> values = response.getPropertiesList().stream()
                .collect(Collectors.toMap(GetPropertiesResponse.Property::getName, GetPropertiesResponse.Property::getValue));
        assertEquals("blue", values.get("app.color"));

        // Acknowledging that exact version moves r1 to UP_TO_DATE.
        properties.applied(PropertiesAppliedRequest.newBuilder().setReplicaIdentifier("r1").setVersion(version).build());
        assertEquals(ReplicaPropertyState.UP_TO_DATE, replica("r1").getPropertyState());

        ClientServiceGrpc.newBlockingStub(channel).heartbeat(HeartbeatRequest.newBuilder().setReplicaIdentifier("r2").build());
        // nothingToApply carries no version yet also leaves r2 UP_TO_DATE.
        properties.nothingToApply(NothingToApplyRequest.newBuilder().setReplicaIdentifier("r2").build());
        assertEquals(ReplicaPropertyState.UP_TO_DATE, replica("r2").getPropertyState());
    }

    @Test
    void publishedLogbackAndItsApplication() {
        LogbackServiceGrpc.LogbackServiceBlockingStub logback = LogbackServiceGrpc.newBlockingStub(channel);
        // No logback exists for the deployment yet, so the version is expected to be empty.
        assertEquals("", logback.getLogback(Empty.getDefaultInstance()).getVersion());

        LogbackService logbackService = server.context.getBean(LogbackService.class);
        // The logback is created with apply set and then published for the deployment, whose id is
        // passed as a string. After that, the response carries its content with overwrite true.
        logbackService.create(new Logback().setDeploymentId(deploymentId).setContent("<configuration/>").setApply(true));
        logbackService.publish(String.valueOf(deploymentId), null);

        LogbackResponse response = logback.getLogback(Empty.getDefaultInstance());
        assertEquals("<configuration/>", response.getLogbackConfiguration().getContent());
        assertTrue(response.getOverwrite());

        ClientServiceGrpc.newBlockingStub(channel).heartbeat(HeartbeatRequest.newBuilder().setReplicaIdentifier("r3").build());
        // r3 acknowledges the version taken from the response, which moves its logback state to
        // UP_TO_DATE.
        logback.applied(LogbackRequest.newBuilder().setReplicaIdentifier("r3").setVersion(response.getVersion()).build());
        assertEquals(ReplicaLogbackState.UP_TO_DATE, replica("r3").getLogbackState());
    }

    @Test
    void aCallWithoutCredentialsIsRefused() {
        // The anonymous channel sends no token, so the server refuses the call with
        // UNAUTHENTICATED.
        StatusRuntimeException refused = assertThrows(StatusRuntimeException.class, () -> PropertyServiceGrpc.newBlockingStub(anonymousChannel)
                .getLatestVersion(Empty.getDefaultInstance()));
        assertEquals(Status.Code.UNAUTHENTICATED, refused.getStatus().getCode());
    }

    @Test
    void aClientCertificateOfTheServersCaIdentifiesItsDeployment() throws Exception {
        // A client certificate issued for the deployment is expected to yield that deployment's
        // id, as a string, as the identity.
        X509Certificate certificate = server.context.getBean(DeploymentCredentialsService.class)
                .createClientCertificate(deploymentId, "replica-cert").getX509Certificate();
        ConfigServiceSslIdentityExtractor extractor = server.context.getBean(ConfigServiceSslIdentityExtractor.class);
        assertEquals(String.valueOf(deploymentId), extractor.extractIdentity(certificate).getId());

        // A second CAService is loaded from the keystore file in the server's etc folder, and it
        // still verifies the certificate.
        CAService reloaded = new CAService("C=CZ", server.dir.resolve("etc/ca.keystore").toString(), "changeme", "onecfgCA", "");
        assertTrue(reloaded.verifyCertificate(certificate), "the CA kept in the keystore signed it");

        // A freshly created CA with a different subject signs a certificate for the same
        // deployment id. The extractor refuses it, so a matching id alone does not identify a
        // deployment.
        X509Certificate foreign = new CAService("C=CZ, O=Other").createSignedCertificate(deploymentId).getX509Certificate();
        assertThrows(IdentityExtractor.IdentityExtractionFailedException.class, () -> extractor.extractIdentity(foreign));
    }

    @Test
    void aTokenSignedWithAnExpiredKeyIsRefused() throws Exception {
        DeploymentCredentialsService credentials = server.context.getBean(DeploymentCredentialsService.class);
        // A second key is created and its expiry is set to yesterday through the repository, found
        // by its description, expired-key. A token signed with that key's private part is then
        // refused by the authenticator.
        String privateKey = credentials.createClientJwt(deploymentId, "expired-key").getPrivateKey();
        server.context.getBean(DeploymentCredentialsRepository.class).update(credentials.findForDeploymentId(deploymentId).stream()
                .filter(c -> c.getDescription().equals("expired-key")).findFirst().orElseThrow().setKeyExpiredAt(LocalDate.now().minusDays(1)));
        String token = InternalJwtGenerator.fromJWK(new String(Base64.getDecoder().decode(privateKey), StandardCharsets.UTF_8),
                Duration.ofMinutes(1), Duration.ofMinutes(5)).generate(false);
        assertThrows(IdentityExtractor.IdentityExtractionFailedException.class,
                () -> server.context.getBean(ConfigServiceInternalJwtAuthenticator.class).extractIdentity(token));
    }
}
