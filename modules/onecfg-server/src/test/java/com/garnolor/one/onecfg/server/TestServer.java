/*
 * Boots the full ServerApplication through SpringApplication with HTTP and gRPC ports set to 0, a
 * datasource on a fresh random schema of the onecfg database, and plugin, etc and storage paths
 * inside a new temp directory seeded with the given files. Helpers send GET and GraphQL requests
 * to the HTTP port read from the running context. close() closes the context and then drops the
 * schema and deletes the directory; start does the same when the Spring startup throws a
 * RuntimeException.
 */
package com.garnolor.one.onecfg.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnolor.lib.grpc.server.GRpcServer;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Starts the config server on free ports, on a schema of its own in the local PostgreSQL database onecfg, with its
 * own etc/storage/plugin folders; close() stops it and drops schema and folders.
 */
public final class TestServer implements AutoCloseable {

    /**
     * Used both for the server's datasource URL and for sql(), which connects with user and
     * password "one".
     */
    static final String DB = "jdbc:postgresql://localhost:5432/onecfg";
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Public so tests can fetch beans and inspect state directly.
     */
    public final ConfigurableApplicationContext context;
    public final String schema;
    public final Path dir;
    private final HttpClient http = HttpClient.newHttpClient();

    private TestServer(ConfigurableApplicationContext context, String schema, Path dir) {
        this.context = context;
        this.schema = schema;
        this.dir = dir;
    }

    /**
     * @param files files to put into the server's folders before it starts (path relative to the folder root -> content),
     *              e.g. "storage/init-data.yml" or "etc/known/x.json"
     */
    public static TestServer start(Map<String, String> files, String... args) throws Exception {
        // The first 12 hex digits of a dash-free UUID make the name unique per server, e.g. UUID
        // 3f2a9c1b-7d4e-... gives onecfg_test_3f2a9c1b7d4e; the schema is created before startup
        // so currentSchema names an existing schema.
        String schema = "onecfg_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        sql("create schema " + schema);
        Path dir = Files.createTempDirectory("onecfg-test");
        // Files.writeString does not create parent folders, so a file key must lie in one of these
        // folders or in one of their existing subfolders.
        for (String folder : List.of("etc/known", "storage", "plugins")) {
            Files.createDirectories(dir.resolve(folder));
        }
        for (Map.Entry<String, String> file : files.entrySet()) {
            Files.writeString(dir.resolve(file.getKey()), file.getValue());
        }
        // Port 0 lets the server pick free ports; httpPort() and grpcPort() read the actual ones
        // once it runs.
        List<String> all = new ArrayList<>(List.of(
                "--server.port=0",
                "--garnolor.grpc.server.port=0",
                "--spring.datasource.url=" + DB + "?currentSchema=" + schema,
                "--garnolor.path.plugin=" + dir.resolve("plugins"),
                "--garnolor.path.etc=" + dir.resolve("etc"),
                "--garnolor.path.storage=" + dir.resolve("storage"),
                "--garnolor.one.config-service.known-property-directory=" + dir.resolve("etc/known"),
                "--ca.keystorePath=" + dir.resolve("etc/ca.keystore")));
        // Caller arguments come after the defaults.
        all.addAll(List.of(args));
        try {
            // If Spring fails to start with a RuntimeException, schema and folders are removed
            // before the exception is rethrown, since no TestServer exists to close them.
            return new TestServer(SpringApplication.run(ServerApplication.class, all.toArray(String[]::new)), schema, dir);
        } catch (RuntimeException e) {
            drop(schema, dir);
            throw e;
        }
    }

    public int httpPort() {
        // Spring Boot publishes the port actually bound in local.server.port, which is needed
        // because 0 was requested.
        return Integer.parseInt(context.getEnvironment().getRequiredProperty("local.server.port"));
    }

    public int grpcPort() {
        return context.getBean(GRpcServer.class).getPort();
    }

    public HttpResponse<String> get(String path) throws IOException, InterruptedException {
        return http.send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort() + path)).GET().build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Posts a GraphQL query and returns the whole answer ({"data": ..., "errors": ...}).
     */
    public JsonNode graphql(String query) throws IOException, InterruptedException {
        // Jackson builds {"query": ...} so quotes and newlines in the query are escaped.
        String body = JSON.writeValueAsString(Map.of("query", query));
        HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort() + "/graphql"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        // Only non-200 answers throw here; GraphQL errors sent with status 200 are returned inside
        // the answer.
        if (response.statusCode() != 200) {
            throw new IllegalStateException("GraphQL answered " + response.statusCode() + ": " + response.body());
        }
        return JSON.readTree(response.body());
    }

    /**
     * The data of a GraphQL query that must succeed.
     */
    public JsonNode data(String query) throws IOException, InterruptedException {
        JsonNode answer = graphql(query);
        // Turns any non-null "errors" into an AssertionError, so a failing query fails the calling
        // test.
        if (answer.hasNonNull("errors")) {
            throw new AssertionError("GraphQL errors: " + answer.get("errors"));
        }
        return answer.get("data");
    }

    @Override
    public void close() throws Exception {
        // The context is closed first, so the server is stopped before its schema and folders are
        // removed.
        context.close();
        drop(schema, dir);
    }

    private static void drop(String schema, Path dir) throws Exception {
        // Cascade drops every table in the schema; if exists tolerates a schema already gone.
        sql("drop schema if exists " + schema + " cascade");
        try (Stream<Path> paths = Files.walk(dir)) {
            // Reverse order sorts each path after its children, so files and subfolders are
            // deleted before their folder; failed deletes are ignored.
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    static void sql(String statement) throws SQLException {
        // Each statement opens and closes its own connection.
        try (Connection connection = DriverManager.getConnection(DB, "one", "one"); Statement s = connection.createStatement()) {
            s.execute(statement);
        }
    }
}
