package com.garnolor.one.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the metadata server as the README does (its own JVM, the settings in the repo), on a database of its own
 * in the local PostgreSQL, and talks to it over HTTP.
 */
class MetadataServerStartTest {
    private static final String PG = "jdbc:postgresql://localhost:5432/";
    private static final String ROOT_GID = new UUID(0, 1).toString();
    private static final String ADMIN = "Basic " + Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8));
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private static final String database = "mmm_it_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private static final StringBuffer log = new StringBuffer();
    private static Process server;
    private static int port;
    private static int managementPort;

    @BeforeAll
    static void start() throws Exception {
        sql("CREATE DATABASE " + database);
        port = freePort();
        managementPort = freePort();
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, MetadataServerApplication.class.getName(),
                "--spring.datasource.url=" + PG + database,
                "--garnolor.one.mmm.port=" + port,
                "--garnolor.one.mmm.management-port=" + managementPort,
                "--garnolor.path.etc=" + new File("etc").getAbsolutePath(),
                "--garnolor.path.plugin=" + new File("plugins").getAbsolutePath())
                .redirectErrorStream(true)
                .start();
        CompletableFuture<Boolean> started = CompletableFuture.supplyAsync(() -> {
            // not closed here: closing would wait for the drain below, which holds the reader while it reads
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            try {
                String line;
                boolean ok = false;
                while ((line = out.readLine()) != null) {
                    log.append(line).append('\n');
                    if (line.contains("MMM service started successfully.")) {
                        ok = true;
                        break;
                    }
                    if (line.contains("Could not start MMM service.")) {
                        break;
                    }
                }
                // keep draining the output so the server never blocks on it
                Thread drain = new Thread(() -> out.lines().forEach(l -> log.append(l).append('\n')));
                drain.setDaemon(true);
                drain.start();
                return ok;
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(started.get(5, TimeUnit.MINUTES), () -> "the server did not start:\n" + log);
    }

    @AfterAll
    static void stop() throws Exception {
        if (server != null) {
            server.destroy();
            if (!server.waitFor(30, TimeUnit.SECONDS)) {
                server.destroyForcibly().waitFor();
            }
        }
        sql("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
    }

    @Test
    void startsToAvailableAndAnswersHealth() throws Exception {
        JsonNode level = graphql("{ _currentApplicationLevel { level } }");
        assertEquals("AVAILABLE", level.at("/data/_currentApplicationLevel/level").asText(), level::toString);

        HttpResponse<String> health = HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + managementPort + "/actuator/health")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, health.statusCode(), health::body);
        assertEquals("UP", JSON.readTree(health.body()).path("status").asText(), health::body);
    }

    @Test
    void createsPublishesAndReadsBackANodeOfTheUserModel() throws Exception {
        String name = "catalog-" + UUID.randomUUID();
        JsonNode created = graphql("mutation { catalogCreateAndPublish(parentNode: \"metadata\", parentProperty: \"catalogs\", parentGid: \""
                + ROOT_GID + "\", new: {_type: \"catalog\", name: \"" + name + "\", description: \"made by the test\"}) { success result { gid } } }");
        assertTrue(created.at("/data/catalogCreateAndPublish/success").asBoolean(), created::toString);
        String gid = created.at("/data/catalogCreateAndPublish/result/gid").asText();

        JsonNode read = graphql("{ catalog(gid: \"" + gid + "\") { gid publishedVersion { name description } } }");
        assertEquals(name, read.at("/data/catalog/publishedVersion/name").asText(), read::toString);
        assertEquals("made by the test", read.at("/data/catalog/publishedVersion/description").asText(), read::toString);
    }

    private static JsonNode graphql(String query) throws Exception {
        HttpResponse<String> response = HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/graphql"))
                        .header("Content-Type", "application/json")
                        .header("Authorization", ADMIN)
                        .timeout(Duration.ofMinutes(1))
                        .POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(Map.of("query", query))))
                        .build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), response::body);
        JsonNode body = JSON.readTree(response.body());
        assertTrue(body.path("errors").isMissingNode() || body.path("errors").isEmpty(), body::toString);
        return body;
    }

    private static void sql(String statement) throws Exception {
        try (Connection connection = DriverManager.getConnection(PG + "mmm", "one", "one");
             Statement s = connection.createStatement()) {
            s.execute(statement);
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
