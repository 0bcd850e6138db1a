/*
 * Runs the client example against a real metadata server process. startServer creates a database
 * of its own, starts the server jar named by the mmm.server.jar system property on free ports and
 * a temporary working directory, then waits on the server log until a start or failure line
 * appears. stopServer undoes all of that after every test has run. The static database name and
 * port are shared by both tests. The first test drives ClientExample.run and checks its printed
 * lines and returned node. The second publishes a catalog with one item and reads it at its
 * published version number.
 */
package com.garnolor.one.client.example;

import com.garnolor.lib.http.authenticator.BasicAuthenticator;
import com.garnolor.one.client.Connection;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdNodesSelector;
import com.garnolor.one.client.MutationResult;
import com.garnolor.one.client.PublishedMdNode;
import com.garnolor.one.client.edit.ModelNode;
import com.garnolor.one.client.impl.ConnectionFactoryImpl;
import com.garnolor.one.client.impl.IdWithHcnImpl;
import com.garnolor.one.client.impl.VersionSelectorImpl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.util.FileSystemUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Runs the example against the metadata server started from its jar (README command) in a process of its own, on
 * free ports and a database of its own (created and dropped here).
 */
class ClientExampleTest {

    /**
     * No database name is appended here: sql adds the administrative database it connects through,
     * and the server gets the test database appended instead.
     */
    private static final String PG = "jdbc:postgresql://localhost:5432/";
    /**
     * Twelve lowercase hex characters from a UUID with the dashes removed make the name unique per
     * run and keep it a plain identifier, so it can go unquoted into CREATE and DROP DATABASE.
     */
    private static final String database = "mmm_client_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private static Process server;
    private static Path serverDir;
    private static int port;

    @BeforeAll
    static void startServer() throws Exception {
        // The database has to exist before the server starts, because the server's datasource URL
        // points at it.
        sql("CREATE DATABASE " + database);
        // Only the main port is kept, because the tests build their GraphQL URL from it; the
        // management port is passed straight to the server.
        port = freePort();
        serverDir = Files.createTempDirectory("mmm-server");
        Path log = serverDir.resolve("server.log");
        // The etc and plugins directories come from the sibling mmm module, resolved against the
        // test's working directory and normalized so the server gets absolute paths.
        Path mmm = Path.of("..", "mmm").toAbsolutePath().normalize();
        // The server runs on the same java executable as the tests. Standard error is merged into
        // the server.log file in the temporary directory, which is the file the wait loop reads.
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", Path.of(System.getProperty("mmm.server.jar")).toAbsolutePath().toString(),
                "--spring.datasource.url=" + PG + database,
                "--garnolor.one.mmm.port=" + port,
                "--garnolor.one.mmm.management-port=" + freePort(),
                "--garnolor.path.etc=" + mmm.resolve("etc"),
                "--garnolor.path.plugin=" + mmm.resolve("plugins"))
                .directory(serverDir.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        // The deadline uses nanoTime, which is monotonic, so changes to the wall clock cannot
        // shorten or stretch the five-minute wait.
        long end = System.nanoTime() + Duration.ofMinutes(5).toNanos();
        while (!Files.readString(log).contains("MMM service started successfully.")) {
            // Startup is abandoned as soon as the process has exited, the deadline has passed or
            // the failure line appears. Only the last 6000 characters of the log go into the
            // message; a 10000-character log is cut from offset 4000.
            if (!server.isAlive() || System.nanoTime() > end || Files.readString(log).contains("Could not start MMM service.")) {
                String text = Files.readString(log);
                fail("the metadata server did not start:\n" + text.substring(Math.max(0, text.length() - 6000)));
            }
            Thread.sleep(500);
        }
    }

    @AfterAll
    static void stopServer() throws Exception {
        // server stays null if startup failed before start returned. destroy asks the process to
        // stop, and it is killed forcibly only if it has not exited within 30 seconds.
        if (server != null) {
            server.destroy();
            if (!server.waitFor(30, TimeUnit.SECONDS)) {
                server.destroyForcibly().waitFor();
            }
        }
        // The database is dropped only after the server process is gone. IF EXISTS lets cleanup
        // run even if creation failed, and WITH (FORCE) ends any connections still open to it.
        sql("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
        if (serverDir != null) {
            FileSystemUtils.deleteRecursively(serverDir);
        }
    }

    @Test
    void readsTheModelCreatesPublishesAndReadsBackACatalog() throws Exception {
        Connection connection = ConnectionFactoryImpl.getInstance(false).getConnection(new URL("http://localhost:" + port + "/graphql"),
                new BasicAuthenticator(new BasicAuthenticator.Credentials("admin", "admin")), new OkHttpClient());
        // A random name makes the listing assertion below match only the catalog this test
        // created.
        String name = "catalog-" + UUID.randomUUID();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Autoflush and UTF-8 on the PrintStream let the buffer be decoded with the same charset
        // right after run returns.
        PublishedMdNode published = ClientExample.run(connection, name, new PrintStream(out, true, StandardCharsets.UTF_8));

        String printed = out.toString(StandardCharsets.UTF_8);
        // Both lines must appear together and in this order: the ping result and then the root's
        // name.
        assertTrue(printed.contains("server answers: true\nmodel root: metadata\n"), printed);
        assertTrue(printed.contains("  catalogs -> catalog\n"), printed);
        assertEquals("catalog", published.getMeta().getName());
        assertEquals(name, published.getProperty("name").getSimpleValue());
        assertEquals("made by the client example", published.getProperty("description").getSimpleValue());
        // The closing listing of all published catalogs must include this catalog's id and name.
        assertTrue(printed.contains("  " + published.getId().getId() + " " + name + "\n"), printed);
    }

    @Test
    void readsTheItemsOfAPublishedCatalogAtItsVersion() throws Exception {
        Connection connection = ConnectionFactoryImpl.getInstance(false).getConnection(new URL("http://localhost:" + port + "/graphql"),
                new BasicAuthenticator(new BasicAuthenticator.Credentials("admin", "admin")), new OkHttpClient());
        ModelNode catalog = connection.getNewEditableNode("catalog");
        catalog.getProperty("name").getAsSimple().setValue("catalog-" + UUID.randomUUID());
        // addItem appends one item to the catalog's items array, and that item's name is set
        // before the insert.
        catalog.getProperty("items").getAsArray().addItem().getProperty("name").getAsSimple().setValue("item 1");
        MdNodesSelector selector = connection.createSelector().setMmdNode("catalog")
                .addFilter(new IdWithHcnImpl(connection.insert(catalog, "metadata", "catalogs", null).getId()));
        for (MutationResult result : connection.publish(selector, false)) {
            result.throwError();
        }
        // setVersionSelector returns the selector itself, which allows the chaining. The hcn in
        // the published node's id is the version number used below.
        long version = connection.createMdNodesRequest(selector.setVersionSelector(connection.getSelectorFor("published")))
                .getAsPublished().get(0).getId().getHcn();

        // The same selector is switched again, now to that exact version, so the read includes the
        // nested items as they were published.
        MdNode atVersion = connection.createMdNodesRequest(selector.setVersionSelector(VersionSelectorImpl.at(version))).getAsPublished().get(0);

        assertEquals("item 1", atVersion.getProperty("items").getNodesArray().get(0).getProperty("name").getSimpleValue());
    }

    /**
     * Each statement runs on a fresh connection to the existing mmm database, because a database
     * cannot be created or dropped while connected to it. JDBC autocommit keeps CREATE DATABASE
     * out of a transaction block.
     */
    private static void sql(String statement) throws Exception {
        try (java.sql.Connection c = DriverManager.getConnection(PG + "mmm", "one", "one")) {
            c.createStatement().execute(statement);
        }
    }

    /**
     * Port 0 lets the operating system choose a free port. The try closes the socket, so the port
     * is released for the server to bind.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
