package com.garnolor.one.onecfg.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnolor.one.onecfg.client.core.ReplicaIdentifier;
import com.garnolor.one.onecfg.client.example.ConfigClientExample;
import com.garnolor.one.onecfg.client.spring.ConfigServiceTimer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.util.FileSystemUtils;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the example application against a config server started from its jar on free ports, with a database of
 * its own (created and dropped here).
 */
class ConfigServiceClientTest {

    /**
     * Needs PostgreSQL on localhost:5432 with a database "onecfg". That database only serves to
     * create and drop this test's own.
     */
    private static final String DB_URL = "jdbc:postgresql://localhost:5432/";
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Pinned to HTTP/1.1 so requests to the plain-HTTP server make no HTTP/2 upgrade attempt.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    /**
     * Raises onecfg.example to DEBUG, the exact level the logback test waits for.
     */
    private static final String LOGBACK = "<configuration><logger name=\"onecfg.example\" level=\"DEBUG\"/></configuration>";

    /**
     * Twelve lowercase hex characters from a random UUID keep the name unique per run and a valid
     * unquoted identifier.
     */
    private static final String database = "onecfg_client_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private static Process server;
    private static Path serverDir;
    private static Path serverLog;
    private static int httpPort;
    private static int grpcPort;
    private static String environment;

    @BeforeAll
    static void startServer() throws Exception {
        try (Connection c = DriverManager.getConnection(DB_URL + "onecfg", "one", "one")) {
            // CREATE DATABASE cannot run inside a transaction, and a plain JDBC connection
            // autocommits.
            c.createStatement().execute("CREATE DATABASE " + database);
        }
        httpPort = freePort();
        grpcPort = freePort();
        serverDir = Files.createTempDirectory("onecfg-server");
        for (String folder : List.of("etc/known", "storage", "plugins")) {
            Files.createDirectories(serverDir.resolve(folder));
        }
        // Declares module "example", the module of every deployment below, with no known
        // properties.
        Files.writeString(serverDir.resolve("etc/known/example.json"), "{\"_version\": \"1\", \"module\": \"example\", \"knownProperties\": []}");
        serverLog = serverDir.resolve("server.log");
        // Starts the server on the tests' own JVM. Every path points into the temporary directory,
        // so runs share no state.
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar", serverJar(),
                "--server.port=" + httpPort,
                "--garnolor.grpc.server.port=" + grpcPort,
                "--spring.datasource.url=" + DB_URL + database,
                "--garnolor.path.plugin=" + serverDir.resolve("plugins"),
                "--garnolor.path.etc=" + serverDir.resolve("etc"),
                "--garnolor.path.storage=" + serverDir.resolve("storage"),
                "--garnolor.one.config-service.known-property-directory=" + serverDir.resolve("etc/known"),
                "--ca.keystorePath=" + serverDir.resolve("etc/ca.keystore"))
                .directory(serverDir.toFile()).redirectErrorStream(true).redirectOutput(serverLog.toFile()).start();
        try {
            // A stopped process fails at once instead of waiting out the 120 seconds.
            await(Duration.ofSeconds(120), () -> {
                if (!server.isAlive()) {
                    throw new AssertionError("config server stopped");
                }
                try {
                    return graphql("{ getModules { edges { name } } }") != null;
                } catch (Exception | AssertionError e) {
                    return false;
                }
            }, "config server did not start");
        } catch (AssertionError e) {
            String log = Files.readString(serverLog);
            // Keeps the last 4000 characters: a 10000-character log shows characters 6000 to the
            // end.
            throw new AssertionError("config server did not start:\n" + log.substring(Math.max(0, log.length() - 4000)), e);
        }
        // A fresh environment per run, which holds every deployment the tests create.
        environment = "client-test-" + UUID.randomUUID().toString().substring(0, 8);
        graphql("mutation { createEnvironment(environmentInput: {name: \"" + environment + "\"}) { edge { id } } }");
    }

    @AfterAll
    static void stopServer() throws Exception {
        if (server != null) {
            // waitFor makes sure the server has exited before the drop below, since PostgreSQL
            // refuses to drop a database that has open connections.
            server.destroy();
            server.waitFor();
        }
        try (Connection c = DriverManager.getConnection(DB_URL + "onecfg", "one", "one")) {
            c.createStatement().execute("DROP DATABASE IF EXISTS " + database);
        }
        FileSystemUtils.deleteRecursively(serverDir);
    }

    @Test
    void publishedPropertiesArriveAndRefresh() throws Exception {
        Deployment deployment = deployment("example.greeting=hello");
        try (ConfigurableApplicationContext app = example(deployment, "mandatory")) {
            ConfigClientExample.Greeter greeter = app.getBean(ConfigClientExample.Greeter.class);
            assertEquals("hello", app.getEnvironment().getProperty("example.greeting"));
            assertEquals("hello", greeter.greeting());

            graphql("mutation { updateDeployment(id: \"" + deployment.id + "\", deploymentInput: {propertyString: {value: \"example.greeting=hi again\"}}) { edge { id } } }");
            graphql("mutation { publishDeploymentProperties(id: \"" + deployment.id + "\") { edge { id } } }");
            // With a 0.3 s refresh interval, 20 s allows many refresh cycles.
            await(Duration.ofSeconds(20), () -> "hi again".equals(greeter.greeting()), "refreshable property did not change");
            assertEquals("hi again", app.getEnvironment().getProperty("example.greeting"));
        }
    }

    @Test
    void heartbeatRegistersTheReplicaAndLogbackIsApplied() throws Exception {
        Deployment deployment = deployment("example.greeting=hello");
        // JSON-encoding the XML escapes its quotes, and the result is also a valid GraphQL string
        // literal.
        graphql("mutation { updateDeployment(id: \"" + deployment.id + "\", deploymentInput: {logback: {content: {value: " + JSON.writeValueAsString(LOGBACK) + "}, apply: {value: true}}}) { edge { id } } }");
        graphql("mutation { publishDeploymentLogback(id: \"" + deployment.id + "\") { edge { id } } }");
        // Logback hands out the same logger instance to the app, so its level can be read here.
        Logger logger = (Logger) org.slf4j.LoggerFactory.getLogger("onecfg.example");
        try (ConfigurableApplicationContext app = example(deployment, "mandatory")) {
            // One replica is expected because this JVM runs a single client, heartbeating every
            // 0.3 s.
            await(Duration.ofSeconds(20), () -> replicas(deployment).size() == 1, "no replica after heartbeats");
            assertEquals(ReplicaIdentifier.get().orElseThrow(), replicas(deployment).get(0).get("identifier").asText());
            assertEquals("RUNNING", replicas(deployment).get(0).get("state").asText());
            assertEquals("UP_TO_DATE", replicas(deployment).get(0).get("propertyState").asText());
            await(Duration.ofSeconds(20), () -> Level.DEBUG.equals(logger.getLevel()), "logback configuration not applied");
        }
    }

    @Test
    void runtimeOffFetchesNothingAndOptionalStartsWithoutServer() throws Exception {
        Deployment deployment = deployment("example.greeting=hello");
        try (ConfigurableApplicationContext app = example(deployment, "off")) {
            assertNull(app.getEnvironment().getProperty("example.greeting"));
            assertTrue(app.getBeansOfType(ConfigServiceTimer.class).isEmpty());
            // Outlasts several 0.3 s heartbeat intervals, so a missing replica shows no heartbeat
            // was sent.
            Thread.sleep(1000);
            assertTrue(replicas(deployment).isEmpty());
        }

        // The same deployment pointed at a port nobody serves.
        Deployment stopped = new Deployment(deployment.id, deployment.key, freePort());
        try (ConfigurableApplicationContext app = example(stopped, "optional")) {
            assertNull(app.getEnvironment().getProperty("example.greeting"));
        }
        // With mandatory, start-up itself throws; close runs only if start-up unexpectedly
        // succeeds.
        assertThrows(RuntimeException.class, () -> example(stopped, "mandatory").close());
    }

    // ---- helpers

    private static final class Deployment {
        final String id;
        final String key;
        final int grpcPort;

        Deployment(String id, String key, int grpcPort) {
            this.id = id;
            this.key = key;
            this.grpcPort = grpcPort;
        }
    }

    /** A deployment of its own, with the given properties published and a JWT key for the client. */
    private static Deployment deployment(String properties) throws Exception {
        String uri = "client-test-" + UUID.randomUUID().toString().substring(0, 8);
        String id = graphql("mutation { createDeployment(deploymentInput: {module: {value: \"example\"}, environment: {name: \"" + environment
                + "\"}, uri: {value: \"" + uri + "\"}, propertyString: {value: " + JSON.writeValueAsString(properties) + "}}) { edge { id } } }")
                .at("/createDeployment/edge/id").asText();
        // The private key the client signs its internal JWTs with; example passes it as the
        // generator key.
        String key = graphql("mutation { createJwtForDeployment(deploymentId: \"" + id + "\", jwtInput: {name: \"client\"}) { edge { privateKey } } }")
                .at("/createJwtForDeployment/edge/privateKey").asText();
        graphql("mutation { publishDeploymentProperties(id: \"" + id + "\") { edge { id } } }");
        return new Deployment(id, key, grpcPort);
    }

    private static ConfigurableApplicationContext example(Deployment deployment, String runtime) {
        // No web server, so the app needs no port. The short intervals keep the awaits fast.
        return new SpringApplicationBuilder(ConfigClientExample.class).web(WebApplicationType.NONE).run(
                "--garnolor.client.connections.configservice.address=localhost:" + deployment.grpcPort,
                "--garnolor.authentication.internal.jwt.generator.key=" + deployment.key,
                "--garnolor.config-service.runtime=" + runtime,
                "--garnolor.config-service.refresh-interval=PT0.3S",
                "--garnolor.config-service.heartbeat-interval=PT0.3S");
    }

    private static List<JsonNode> replicas(Deployment deployment) {
        // Wraps checked exceptions so that it can be called inside BooleanSupplier lambdas.
        try {
            List<JsonNode> result = new ArrayList<>();
            graphql("{ getDeployment(id: \"" + deployment.id + "\") { replicas { identifier state propertyState } } }")
                    .at("/getDeployment/replicas").forEach(result::add);
            return result;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonNode graphql(String query) throws Exception {
        HttpResponse<String> response = HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/graphql"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(Map.of("query", query))))
                .build(), HttpResponse.BodyHandlers.ofString());
        JsonNode body = JSON.readTree(response.body());
        // The body is the assertion message, so a failure shows the server's answer.
        assertEquals(200, response.statusCode(), response.body());
        assertFalse(body.hasNonNull("errors"), response.body());
        return body.get("data");
    }

    private static String serverJar() {
        // The default is relative to the working directory; -Donecfg.server.jar overrides it.
        Path jar = Path.of(System.getProperty("onecfg.server.jar", "../onecfg-server/target/onecfg-server-exec.jar"));
        assertTrue(Files.exists(jar), "build the config server first: " + jar);
        return jar.toString();
    }

    private static int freePort() throws Exception {
        // Port 0 lets the OS pick a free port, which is released on close for the server to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void await(Duration timeout, BooleanSupplier condition, String message) throws Exception {
        // nanoTime is immune to wall-clock changes. The condition is checked before the deadline,
        // so it gets at least one try; it is polled every 200 ms.
        long end = System.nanoTime() + timeout.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError(message);
            }
            Thread.sleep(200);
        }
    }
}
