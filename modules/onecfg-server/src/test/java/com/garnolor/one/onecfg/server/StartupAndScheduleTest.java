/*
 * Starts one shared server seeded with a known-property file for module billing and an init-data
 * YAML, then checks through the context's beans that the environment, constant, local file system,
 * deployment and published properties were imported at start. A second test boots its own server
 * on the sample init-data file read from the working directory and reads a deployment over HTTP.
 * The third test creates a replica by a single heartbeat and polls until the scheduled clean-up
 * first marks it UNKNOWN and then deletes it. The shared server is started once before all tests
 * and closed after all of them.
 */
package com.garnolor.one.onecfg.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnolor.one.onecfg.server.db.enums.ReplicaState;
import com.garnolor.one.onecfg.server.db.tables.pojos.Module;
import com.garnolor.one.onecfg.server.db.tables.pojos.Replica;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentProxy;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentService;
import com.garnolor.one.onecfg.server.services.deployments.ModuleService;
import com.garnolor.one.onecfg.server.services.filesystem.LocalFileSystemRepository;
import com.garnolor.one.onecfg.server.services.instance.ReplicaRepository;
import com.garnolor.one.onecfg.server.services.instance.ReplicaService;
import com.garnolor.one.onecfg.server.services.property.ConstantRepository;
import com.garnolor.one.onecfg.server.services.property.PropertyService;
import com.garnolor.one.onecfg.server.services.property.encryption.ConstantEncryption;
import com.garnolor.one.onecfg.server.services.property.known.KnownModulePropertyService;
import com.garnolor.one.onecfg.server.services.property.known.KnownProperty;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * What the server does by itself: import init-data.yml and the known-property files at start, clean up stale replicas.
 */
class StartupAndScheduleTest {

    /**
     * Known-property file for module billing with one string property; the first test expects it
     * back as exactly one KnownProperty of type STRING.
     */
    private static final String KNOWN = "{\"_version\": \"1\", \"module\": \"billing\", \"knownProperties\": ["
            + "{\"key\": \"billing.currency\", \"description\": \"Currency of the bills\", \"type\": \"string\"}]}";
    /**
     * Each string is one YAML line, joined with newlines; the billing.db value refers to the
     * DB_HOST constant in double braces, and the roles list is expected back stored as
     * "admin,reader".
     */
    private static final String INIT_DATA = String.join("\n",
            "environments: [{name: prod}]",
            "constants: {DB_HOST: db.local}",
            "localFileSystems: [{environment: prod, name: 'file:///data', roles: [admin, reader]}]",
            "deployments:",
            "  - {module: billing, environment: prod, uri: billing-prod, publicUrl: 'http://b', privateUrl: 'http://b', isPublic: true,",
            "     properties: {billing.currency: EUR, billing.db: 'jdbc:postgresql://{{DB_HOST}}/b'}}");

    /**
     * Shared by all tests, so data created in one test, such as the replica in the clean-up test,
     * stays in the same schema for the others.
     */
    private static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        // The extra argument sets the replica clean-up schedule's fixed rate to 200, so the
        // replica test can see both clean-up steps within waitFor's limit.
        server = TestServer.start(Map.of("etc/known/billing.json", KNOWN, "storage/init-data.yml", INIT_DATA),
                "--garnolor.one.config-service.replica.clean-up.fix-rate-scheduled=200");
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void initDataAndKnownPropertiesAreImportedAtStart() {
        // Besides billing from the init data, a module named Other is expected, in this order, as
        // getModules returns it.
        assertEquals(List.of("billing", "Other"), server.context.getBean(ModuleService.class).getModules().stream()
                .map(Module::getName).collect(Collectors.toList()));
        assertEquals(List.of(new KnownProperty("billing.currency", "Currency of the bills",
                        com.garnolor.one.onecfg.server.services.property.graphgl.dto.KnownPropertyType.STRING)),
                server.context.getBean(KnownModulePropertyService.class).getKnowPropertiesForModule("billing"));

        // The repository holds the constant in the form ConstantEncryption.decrypt takes, so the
        // plain value is only compared after decrypting.
        assertEquals("db.local", server.context.getBean(ConstantEncryption.class)
                .decrypt(server.context.getBean(ConstantRepository.class).findByName("DB_HOST").orElseThrow()).getValue());
        // The YAML roles list [admin, reader] is stored as one comma-joined string.
        assertEquals("admin,reader", server.context.getBean(LocalFileSystemRepository.class).findByUri("file:///data").orElseThrow().getAllowedRoles());
        DeploymentProxy deployment = server.context.getBean(DeploymentService.class).getByUri("billing-prod");
        assertEquals("prod", deployment.getEnvironment().getName());
        PropertyService properties = server.context.getBean(PropertyService.class);
        // Reads the properties as published at the latest publish time; orElseThrow fails the test
        // if the import published nothing for this deployment.
        Map<String, String> published = properties.getPublishedPropertiesForDeployment(deployment.getId(),
                properties.getLatestPublishedAt(deployment.getId()).orElseThrow());
        assertEquals("EUR", published.get("billing.currency"));
    }

    @Test
    void theShippedSampleServesItsConstantResolved() throws Exception {
        // Reads storage/init-data.yml relative to the working directory, so the test depends on
        // where it is run; the sample server gets its own schema and folders and is closed by
        // try-with-resources.
        try (TestServer sample = TestServer.start(Map.of("storage/init-data.yml", Files.readString(Path.of("storage/init-data.yml"))))) {
            // The expected JSON has the datasource URL with its constant already filled in.
            assertTrue(sample.get("/v1/deployments/mmm-dev").body()
                    .contains("{\"key\":\"spring.datasource.url\",\"value\":\"jdbc:postgresql://localhost:5432/mmm\"}"));
        }
    }

    @Test
    void staleReplicasBecomeUnknownAndAreThenRemoved() throws InterruptedException {
        int deploymentId = server.context.getBean(DeploymentService.class).getByUri("billing-prod").getId();
        // One heartbeat creates replica "silent" as RUNNING; since none follow, the clean-up
        // schedule treats it as stale.
        server.context.getBean(ReplicaService.class).heartbeatReceived(deploymentId, "silent");
        // The supplier queries the repository on every call, so each waitFor poll sees the current
        // state rather than a snapshot.
        Supplier<Optional<Replica>> replica = () -> server.context.getBean(ReplicaRepository.class).findAll().stream()
                .filter(r -> r.getIdentifier().equals("silent")).findFirst();
        assertEquals(ReplicaState.RUNNING, replica.get().orElseThrow().getState());

        // The two waits run in order: the replica must first be seen as UNKNOWN, and only then is
        // its removal awaited.
        assertTrue(waitFor(() -> replica.get().map(r -> r.getState() == ReplicaState.UNKNOWN).orElse(false)), "replica not UNKNOWN");
        assertTrue(waitFor(() -> replica.get().isEmpty()), "replica not removed");
    }

    /**
     * Polls the condition up to 100 times with 100 ms sleeps, about 10 seconds in all; it checks
     * before sleeping, so a condition already true returns at once, and it returns false only
     * after the last failed check.
     */
    private static boolean waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.get()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
