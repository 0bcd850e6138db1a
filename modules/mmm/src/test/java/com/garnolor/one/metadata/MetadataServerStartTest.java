/*
 * Integration tests that launch the metadata server as a separate java process, against a newly
 * created PostgreSQL database. They drive it through its GraphQL endpoint, the management health
 * endpoint, the data export and a subscription socket. One shared server is started before all
 * tests and stopped after them; the tests that break the model or switch the level start a private
 * server with Server.start and stop it in a finally block. Every request goes through
 * graphqlAnswer, which requires status 200. graphql also requires an empty error list, so tests
 * that expect an error call graphqlAnswer directly. The tests share one database, so the nodes
 * they create carry random names or are checked by gid.
 */
package com.garnolor.one.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the metadata server as the README does (its own JVM, the settings in the repo), on a database of its own
 * in the local PostgreSQL, and talks to it over HTTP.
 */
class MetadataServerStartTest {
    /**
     * Base URL of the database server without a database name; sql appends mmm, and Server.start
     * appends each test database.
     */
    private static final String PG = "jdbc:postgresql://localhost:5432/";
    /**
     * new UUID(0, 1) prints as 00000000-0000-0000-0000-000000000001, the gid the tests use as
     * parent for catalogs, roles and persons under metadata.
     */
    private static final String ROOT_GID = new UUID(0, 1).toString();
    /**
     * Basic authorization value for admin:admin, sent with every GraphQL, export and socket
     * request.
     */
    private static final String ADMIN = "Basic " + Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8));
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    /**
     * The server shared by all tests; port and managementPort are copied from it for the helpers.
     */
    private static Server server;
    private static int port;
    private static int managementPort;

    @BeforeAll
    static void start() throws Exception {
        // jOOQ logs each statement it runs, so a test can read the SQL the search became
        server = Server.start(new File("etc"), "--logging.level.org.jooq.tools.LoggerListener=DEBUG",
                "--garnolor.one.mmm.core.export-data=true");
        port = server.port;
        managementPort = server.managementPort;
    }

    @AfterAll
    static void stop() throws Exception {
        // Null when start failed, because the assignment never ran; Server.start has then already
        // stopped its process.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    void startsToAvailableAndAnswersHealth() throws Exception {
        // The shared server, started on the settings in etc, must reach the AVAILABLE level.
        JsonNode level = graphql("{ _currentApplicationLevel { level } }");
        assertEquals("AVAILABLE", level.at("/data/_currentApplicationLevel/level").asText(), level::toString);

        // Health is served on the separate management port and is asked without an authorization
        // header.
        HttpResponse<String> health = HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + managementPort + "/actuator/health")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, health.statusCode(), health::body);
        assertEquals("UP", JSON.readTree(health.body()).path("status").asText(), health::body);
    }

    @Test
    void createsPublishesAndReadsBackANodeOfTheUserModel() throws Exception {
        // A random name keeps this catalog apart from those that other tests create in the same
        // database.
        String name = "catalog-" + UUID.randomUUID();
        String gid = createCatalog(name, "made by the test");

        JsonNode read = graphql("{ catalog(gid: \"" + gid + "\") { gid publishedVersion { name description } } }");
        assertEquals(name, read.at("/data/catalog/publishedVersion/name").asText(), read::toString);
        assertEquals("made by the test", read.at("/data/catalog/publishedVersion/description").asText(), read::toString);
    }

    @Test
    void listsOnlyTheCatalogsAnAqlFilterMatchesThroughTheSqlItBecomes() throws Exception {
        // The apostrophe forces quoting at three levels: the AQL literal, the GraphQL string, and
        // the SQL literal checked below.
        String name = "catalog-" + UUID.randomUUID() + "'s";
        String gid = createCatalog(name, "matches");
        // This second name begins with the first one, so an exact match must leave it out.
        createCatalog(name + " too", "does not match");

        // Inside the AQL literal the apostrophe is escaped with a backslash; writeValueAsString
        // then makes the filter a quoted JSON string, which also reads as a GraphQL string and
        // doubles that backslash.
        String filter = "name = '" + name.replace("'", "\\'") + "'";
        JsonNode found = graphql("{ catalogs(versionSelector: {publishedVersion: true}, filter: [" + JSON.writeValueAsString(filter)
                + "]) { totalCount edges { node { gid } } } }");
        // Only the catalog with the exact name may come back, and totalCount must agree.
        assertEquals(List.of(gid), found.at("/data/catalogs/edges").findValuesAsText("gid"), found::toString);
        assertEquals(1, found.at("/data/catalogs/totalCount").asInt(), found::toString);

        // the condition the aq2sql visitors made of the filter, in the statement jOOQ ran (logged before it ran)
        String condition = "\"name_s\" = '" + name.replace("'", "''") + "'";
        // The log is filled by the drain thread, so the statement may be logged late; this polls
        // up to 50 times at 100 ms, about five seconds.
        for (int i = 0; i < 50 && !server.log.toString().contains(condition); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.log.toString().contains(condition), () -> "no SQL with " + condition);

        // LIKE matches part of the name, so both; nested in the root node they are paged by row numbers, in memory the operation sets
        JsonNode rest = graphql("{ metadata(gid: \"" + ROOT_GID + "\") { publishedVersion { catalogs(skip: 1, size: 2147483647, filter: ["
                + JSON.writeValueAsString(filter.replace("=", "LIKE")) + "]) { edges { node { gid } } } } } }");
        // Skip 1 with size Integer.MAX_VALUE leaves exactly one of the two matches.
        assertEquals(1, rest.at("/data/metadata/publishedVersion/catalogs/edges").size(), rest::toString);
        JsonNode sets = graphql("{ _operationSets(nodePath: \"/catalogs\", skip: 1, size: 2147483647) { totalCount edges { node { __typename } } } }");
        // totalCount counts every operation set while the edges start after the first, so there is
        // one edge fewer.
        assertEquals(sets.at("/data/_operationSets/totalCount").asInt() - 1, sets.at("/data/_operationSets/edges").size(), sets::toString);
    }

    @Test
    void fallsBackToTheLevelWithoutTheUserModelWhenTheModelIsBroken(@TempDir Path etc) throws Exception {
        // The catalogs property points at noSuchNode, which this model does not define.
        Files.writeString(etc.resolve("mmd.json5"), "{root: \"metadata\", nodes: {metadata: {properties: {"
                + "catalogs: {type: {object: \"noSuchNode\", array: true}}}}}}");
        // search.json5 is copied unchanged, so only mmd.json5 differs from the shared settings.
        Files.copy(Path.of("etc", "search.json5"), etc.resolve("search.json5"));
        // A server of its own, so the broken model never reaches the shared server.
        Server broken = Server.start(etc.toFile());
        try {
            JsonNode level = graphql(broken.port, "{ _currentApplicationLevel { level } }");
            assertEquals("MMD_MODEL", level.at("/data/_currentApplicationLevel/level").asText(), level::toString);
        } finally {
            broken.stop();
        }
    }

    @Test
    void comparesACatalogAtTwoVersionsTwoCatalogsAndANodeSet() throws Exception {
        String gid = createCatalog("catalog-" + UUID.randomUUID(), "v1");
        // The _from id of the published version is what versionAt takes later to select this first
        // state.
        long v1 = graphql("{ catalog(gid: \"" + gid + "\") { publishedVersion { _from { id } } } }").at("/data/catalog/publishedVersion/_from/id").asLong();
        graphql("mutation { catalogUpdateAndPublish(gid: \"" + gid + "\", patch: {description: {new: \"v2\", kind: UPDATE}}) { success } }");
        graphql("mutation { catalogItemCreateAndPublish(parentNode: \"catalog\", parentProperty: \"items\", parentGid: \"" + gid
                + "\", new: {_type: \"catalogItem\", name: \"added\"}) { success } }");
        String compared = "{ description { compareType left right } items { edges { node { compareType properties { name { right } } } } } }";
        // The left side is the catalog at v1 and the right side its current published state; the
        // compare answers with a session id that comparedCatalogs reads.
        JsonNode versions = comparedCatalogs(graphql("{ comparecatalog(comparedNodes: {leftVersionSelector: {versionAt: " + v1 + "}, rightVersionSelector: "
                + "{publishedVersion: true}, leftIds: {gid: \"" + gid + "\"}, rightIds: {gid: \"" + gid + "\"}}) { sessionId } }")
                .at("/data/comparecatalog/sessionId").asText(), compared);
        JsonNode catalog = versions.at("/edges/0/node/properties");
        // The description changed from v1 to v2, and the item added after v1 exists only on the
        // right.
        assertEquals("CHANGED v1 v2", catalog.at("/description/compareType").asText() + " " + catalog.at("/description/left").asText() + " "
                + catalog.at("/description/right").asText(), versions::toString);
        assertEquals("RIGHT_ONLY added", catalog.at("/items/edges/0/node/compareType").asText() + " "
                + catalog.at("/items/edges/0/node/properties/name/right").asText(), versions::toString);

        String other = createCatalog("catalog-" + UUID.randomUUID(), "other");
        JsonNode two = comparedCatalogs(graphql("{ comparecatalog(comparedNodes: {leftVersionSelector: {publishedVersion: true}, rightVersionSelector: "
                + "{publishedVersion: true}, leftIds: {gid: \"" + gid + "\"}, rightIds: {gid: \"" + other + "\"}}) { sessionId } }")
                .at("/data/comparecatalog/sessionId").asText(), compared);
        // Each description's left and right are joined, with a null or missing side counting as
        // empty, then sorted so the order of edges does not matter; the result must be exactly
        // [other, v2].
        assertEquals("[other, v2]", two.findValues("description").stream().map(d -> d.path("left").asText("") + d.path("right").asText(""))
                .sorted().toList().toString(), two::toString);

        // a draft in a node set, compared with the published version
        graphql("mutation { catalogUpdate(gid: \"" + gid + "\", patch: {description: {new: \"draft\", kind: UPDATE}}) { success } }");
        // A node set is created, the catalog with its open draft is added by gid and node path,
        // and comparing the set yields a session like the direct compare.
        String nodeSet = graphql("mutation { mdNodeSetCreate2(summary: \"compare\") { result { gid } } }").at("/data/mdNodeSetCreate2/result/gid").asText();
        graphql("mutation { mdNodeSetAddNodes(gid: \"" + nodeSet + "\", selection: {selectionFilters: [{nodeCoordinate: {gid: \"" + gid
                + "\", nodePath: \"/catalogs\"}}]}) { success } }");
        JsonNode draft = comparedCatalogs(graphql("{ mdNodeSetCompare(nodeSetId: \"" + nodeSet + "\") { sessionId } }")
                .at("/data/mdNodeSetCompare/sessionId").asText(), compared);
        // Left is the published v2, right the unpublished draft.
        assertEquals("v2 draft", draft.at("/edges/0/node/properties/description/left").asText() + " "
                + draft.at("/edges/0/node/properties/description/right").asText(), draft::toString);
        // the node set's publication reached every handler, the model-scoped ones too
        assertFalse(server.log.toString().contains("threw error when handling event"), server.log::toString);
    }

    /**
     * Reads a compare session's result, asking for each edge's compareType plus the given property
     * selection, and returns the getComparecatalog object.
     */
    private static JsonNode comparedCatalogs(String sessionId, String properties) throws Exception {
        return graphql("{ getComparecatalog(sessionId: \"" + sessionId + "\") { edges { node { compareType properties " + properties + " } } } }")
                .at("/data/getComparecatalog");
    }

    @Test
    void comparesOnlyThePropertiesTheComparedPropertiesName() throws Exception {
        String gid = createCatalog("catalog-" + UUID.randomUUID(), "same");
        long v1 = graphql("{ catalog(gid: \"" + gid + "\") { publishedVersion { _from { id } } } }").at("/data/catalog/publishedVersion/_from/id").asLong();
        graphql("mutation { catalogUpdateAndPublish(gid: \"" + gid + "\", patch: {name: {new: \"renamed\", kind: UPDATE}}) { success } }");
        // comparedProperties limits the compare to description, so the rename between v1 and now
        // is not counted.
        JsonNode compared = comparedCatalogs(graphql("{ comparecatalog(comparedNodes: {leftVersionSelector: {versionAt: " + v1 + "}, rightVersionSelector: "
                + "{publishedVersion: true}, leftIds: {gid: \"" + gid + "\"}, rightIds: {gid: \"" + gid + "\"}}, comparedProperties: {description: true}) "
                + "{ sessionId } }").at("/data/comparecatalog/sessionId").asText(), "{ description { compareType } }");
        // Both the node and its description must come out SAME, although the name changed.
        assertEquals("SAME SAME", compared.at("/edges/0/node/compareType").asText() + " "
                + compared.at("/edges/0/node/properties/description/compareType").asText(), compared::toString);
    }

    @Test
    void listsEveryGraphQLOperationOfAnOperationInTheModelMetadata() throws Exception {
        // ownOperationsOnly false also lists operations the node does not declare itself; the
        // capability assign and unassign operations must be among them.
        JsonNode catalog = graphql("{ _modelMetadata { entities(entityName: \"catalog\") { operations(ownOperationsOnly: false) { gqlOperationFieldName } } } }");
        assertTrue(catalog.at("/data/_modelMetadata/entities/0/operations").findValuesAsText("gqlOperationFieldName")
                .containsAll(List.of("catalogAssignCapabilities", "catalogUnassignCapabilities")), catalog::toString);
    }

    @Test
    void referenceValueProvidersListTheReferencedNodes() throws Exception {
        JsonNode role = graphql("mutation { roleCreate(parentNode: \"metadata\", parentProperty: \"roles\", parentGid: \"" + ROOT_GID
                + "\", new: {_type: \"role\", name: \"Steward\"}) { result { gid } } }");
        // Workflows are created under the system node, whose gid is new UUID(0, 2).
        JsonNode workflow = graphql("mutation { mdWorkflowCreate(parentNode: \"system\", parentProperty: \"workflows\", parentGid: \""
                + new UUID(0, 2) + "\", new: {_type: \"mdWorkflow\", name: \"Review\"}) { result { gid } } }");

        // Each _reference_ provider must list the node just created of its type; the mmdNode
        // provider only needs to be non-empty.
        JsonNode provided = graphql("{ _valueProviders { _reference_role { edges { node { gid } } } "
                + "_reference_mdWorkflow { edges { node { gid } } } _reference_mmdNode { totalCount } } }");
        assertTrue(provided.at("/data/_valueProviders/_reference_role/edges").findValuesAsText("gid")
                .contains(role.at("/data/roleCreate/result/gid").asText()), provided::toString);
        assertTrue(provided.at("/data/_valueProviders/_reference_mdWorkflow/edges").findValuesAsText("gid")
                .contains(workflow.at("/data/mdWorkflowCreate/result/gid").asText()), provided::toString);
        assertTrue(provided.at("/data/_valueProviders/_reference_mmdNode/totalCount").asInt() > 0, provided::toString);
    }

    @Test
    void aDraftReferencePinnedToAnOlderVersionOfTheReferencedNodeIsValid() throws Exception {
        String role = graphql("mutation { roleCreate(parentNode: \"metadata\", parentProperty: \"roles\", parentGid: \"" + ROOT_GID
                + "\", new: {_type: \"role\", name: \"Owner\"}) { result { gid } } }").at("/data/roleCreate/result/gid").asText();
        // The first publish fixes the version whose _from id becomes v1; the second publish below
        // gives v2.
        graphql("mutation { rolePublish(gid: \"" + role + "\") { success } }");
        long v1 = graphql("{ role(gid: \"" + role + "\") { publishedVersion { _from { id } } } }").at("/data/role/publishedVersion/_from/id").asLong();
        graphql("mutation { roleUpdate(gid: \"" + role + "\", patch: {description: {new: \"v2\", kind: UPDATE}}) { success } }");
        graphql("mutation { rolePublish(gid: \"" + role + "\") { success } }");
        long v2 = graphql("{ role(gid: \"" + role + "\") { publishedVersion { _from { id } } } }").at("/data/role/publishedVersion/_from/id").asLong();
        // the published version stays valid while a change draft of the role is open
        graphql("mutation { roleUpdate(gid: \"" + role + "\", patch: {description: {new: \"v3\", kind: UPDATE}}) { success } }");

        // Two personRole entries point at the same role, one pinned with at to v1 and one to v2,
        // while the role's newest change is still a draft.
        String person = graphql("mutation { personCreate(parentNode: \"metadata\", parentProperty: \"persons\", parentGid: \"" + ROOT_GID
                + "\", new: {_type: \"person\", username: \"pinned\", roles: [{_type: \"personRole\", role: {gid: \"" + role + "\", at: " + v1
                + "}}, {_type: \"personRole\", role: {gid: \"" + role + "\", at: " + v2 + "}}]}) { result { gid } } }").at("/data/personCreate/result/gid").asText();
        JsonNode draft = graphql("{ person(gid: \"" + person + "\") { draftVersion { roles { edges { node { draftVersion { _constraintViolations { code } } } } } } } }");
        // "[]" is the text of an empty array node, so both pinned references must be free of
        // constraint violations.
        assertEquals("[]", draft.at("/data/person/draftVersion/roles/edges/0/node/draftVersion/_constraintViolations").toString(), draft::toString);
        assertEquals("[]", draft.at("/data/person/draftVersion/roles/edges/1/node/draftVersion/_constraintViolations").toString(), draft::toString);
    }

    @Test
    void showsTheBuildInfoTheBuildWrote() throws Exception {
        // the build writes git.properties into the classes the server runs from
        Properties git = new Properties();
        // getResourceAsStream returns null when the resource is absent, and the assertion reports
        // that before load is reached.
        try (InputStream in = MetadataServerStartTest.class.getResourceAsStream("/git.properties")) {
            assertTrue(in != null, "no git.properties on the class path");
            git.load(in);
        }
        JsonNode info = graphql("{ _buildInfo { buildVersion commitId commitTime } }");
        assertEquals(git.getProperty("git.commit.id"), info.at("/data/_buildInfo/commitId").asText(), info::toString);
        assertEquals(git.getProperty("git.build.version"), info.at("/data/_buildInfo/buildVersion").asText(), info::toString);
        // commitTime is only checked to be text; its format is not compared with the file.
        assertTrue(info.at("/data/_buildInfo/commitTime").isTextual(), info::toString);
    }

    @Test
    void copiesACatalogWithItsItemsAndPublishesTheCopy() throws Exception {
        String name = "catalog-" + UUID.randomUUID();
        String gid = createCatalog(name, "copied");
        JsonNode item = graphql("mutation { catalogItemCreateAndPublish(parentNode: \"catalog\", parentProperty: \"items\", parentGid: \""
                + gid + "\", new: {_type: \"catalogItem\", name: \"orders\"}) { success } }");
        // The item is published together with its creation, so the copy has a published item to
        // carry.
        assertTrue(item.at("/data/catalogItemCreateAndPublish/success").asBoolean(), item::toString);

        // The copy gets its own gid and is published before its published version is read.
        String copy = graphql("mutation { catalogCopy(gid: \"" + gid + "\") { result { gid } } }").at("/data/catalogCopy/result/gid").asText();
        JsonNode published = graphql("mutation { catalogPublish(gid: \"" + copy + "\") { success } }");
        assertTrue(published.at("/data/catalogPublish/success").asBoolean(), published::toString);

        JsonNode read = graphql("{ catalog(gid: \"" + copy + "\") { publishedVersion { name description items { edges { node { publishedVersion { name } } } } } } }");
        // The copy's name is the source name with " (copy)" appended; description and items are
        // kept.
        assertEquals(name + " (copy)", read.at("/data/catalog/publishedVersion/name").asText(), read::toString);
        assertEquals("copied", read.at("/data/catalog/publishedVersion/description").asText(), read::toString);
        assertEquals(List.of("orders"), read.at("/data/catalog/publishedVersion/items/edges").findValuesAsText("name"), read::toString);

        // A random gid names no node; graphqlAnswer is used because this answer must carry an
        // error.
        JsonNode missing = graphqlAnswer(port, "mutation { catalogCopy(gid: \"" + UUID.randomUUID() + "\") { result { gid } } }");
        assertEquals("NODE_NOT_FOUND", missing.at("/errors/0/extensions/code").asText(), missing::toString);
    }

    @Test
    void exportsTheDataAsAZipOfCsvFilesThatHoldsTheCatalogs() throws Exception {
        String name = "catalog-" + UUID.randomUUID();
        createCatalog(name, "exported");

        // The export is served on the main port with the admin credentials; the shared server was
        // started with export-data=true.
        HttpResponse<byte[]> export = HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/data/export"))
                .header("Authorization", ADMIN).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, export.statusCode(), () -> new String(export.body(), StandardCharsets.UTF_8));
        Map<String, String> files = new HashMap<>();
        // Each zip entry is read whole into a string keyed by its entry name.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(export.body()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                files.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertTrue(files.keySet().stream().allMatch(file -> file.endsWith(".csv")), files::toString);
        // getOrDefault turns a missing catalog_p.csv into a failed assertion instead of a
        // NullPointerException.
        assertTrue(files.getOrDefault("catalog_p.csv", "").contains(name), files::toString);
    }

    @Test
    void tellsASubscriberOfTheLevelSwitchBeforeTheContextGoesDown() throws Exception {
        // A private server, because the level switch takes its context down and would disturb the
        // shared one.
        Server switching = Server.start(new File("etc"));
        try {
            List<String> messages = new CopyOnWriteArrayList<>();
            CompletableFuture<Void> closed = new CompletableFuture<>();
            // The socket speaks the graphql-transport-ws subprotocol; the build waits at most one
            // minute.
            WebSocket socket = HTTP.newWebSocketBuilder().subprotocols("graphql-transport-ws")
                    .buildAsync(URI.create("ws://localhost:" + switching.port + "/subscriptions"), new WebSocket.Listener() {
                        private final StringBuilder text = new StringBuilder();

                        @Override
                        public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                            // A message may arrive in several fragments, so fragments are
                            // collected until the last one and then stored as one message.
                            text.append(data);
                            if (last) {
                                messages.add(text.toString());
                                text.setLength(0);
                            }
                            // The WebSocket API delivers only as many messages as requested, so
                            // each handled fragment asks for one more.
                            webSocket.request(1);
                            return null;
                        }

                        @Override
                        public CompletionStage<?> onClose(WebSocket webSocket, int statusCode, String reason) {
                            // Closing and errors both end the wait near the end of the test.
                            closed.complete(null);
                            return null;
                        }

                        @Override
                        public void onError(WebSocket webSocket, Throwable error) {
                            closed.complete(null);
                        }
                    }).get(1, TimeUnit.MINUTES);
            // connection_init carries the authorization header value in its payload.
            socket.sendText(JSON.writeValueAsString(Map.of("type", "connection_init", "payload", Map.of("authorization", ADMIN))), true).get();
            // Waits up to 100 times 100 ms for the server's connection_ack before subscribing.
            for (int i = 0; i < 100 && !messages.toString().contains("connection_ack"); i++) {
                Thread.sleep(100);
            }
            socket.sendText(JSON.writeValueAsString(Map.of("type", "subscribe", "id", "1", "payload",
                    Map.of("query", "subscription { applicationLevelUpdates { type level { level } } }"))), true).get();
            // graphql-ws does not acknowledge a subscription, but the server takes a socket's messages in turn and
            // runs a subscribe up to its publisher before the next: its answer to a second, invalid one shows the first runs
            socket.sendText(JSON.writeValueAsString(Map.of("type", "subscribe", "id", "2", "payload",
                    Map.of("query", "subscription { applicationLevelUpdates }"))), true).get();
            // Waits up to 60 seconds for the error answer to the second subscribe.
            for (int i = 0; i < 600 && !messages.toString().contains("\"type\":\"error\""); i++) {
                Thread.sleep(100);
            }
            // the answer may not come: the context it runs in goes down
            HTTP.sendAsync(HttpRequest.newBuilder(URI.create("http://localhost:" + switching.port + "/graphql"))
                    .header("Content-Type", "application/json").header("Authorization", ADMIN)
                    .POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(
                            Map.of("query", "mutation { _switchApplicationLevel(level: MD_MODEL) { success } }"))))
                    .build(), HttpResponse.BodyHandlers.discarding());
            // The socket is expected to close when the context goes down; the test waits at most
            // two minutes.
            closed.get(2, TimeUnit.MINUTES);

            List<String> types = new ArrayList<>();
            for (String message : messages) {
                // Only level-update payloads carry this path; ack and error messages have none and
                // are skipped.
                JsonNode type = JSON.readTree(message).at("/payload/data/applicationLevelUpdates/type");
                if (!type.isMissingNode()) {
                    types.add(type.asText());
                }
            }
            // Both notices must arrive, in this order, before the socket closes.
            assertEquals(List.of("LEVEL_SWITCH_REQUESTED", "WILL_SWITCH_LEVEL"), types, messages::toString);
        } finally {
            switching.stop();
        }
    }

    @Test
    void listsThePersonsAndRolesAsIdentitiesComputedBySqlOverTheirNodes() throws Exception {
        // u plus 32 hex digits makes a prefix that the filter matches only in this test's
        // identities.
        String prefix = "u" + UUID.randomUUID().toString().replace("-", "");
        // Each row holds a type, its name property and a value; the create and publish mutations
        // and the parent property are built from the type, such as personCreate under persons.
        for (String[] identity : new String[][] {{"person", "username", prefix + "a"}, {"person", "username", prefix + "b"}, {"role", "name", prefix + "r"}}) {
            JsonNode created = graphql("mutation { " + identity[0] + "Create(parentNode: \"metadata\", parentProperty: \"" + identity[0] + "s\", parentGid: \""
                    + ROOT_GID + "\", new: {_type: \"" + identity[0] + "\", " + identity[1] + ": \"" + identity[2] + "\"}) { result { gid } } }");
            graphql("mutation { " + identity[0] + "Publish(gid: \"" + created.at("/data/" + identity[0] + "Create/result/gid").asText() + "\") { result { gid } } }");
        }
        String fields = "{ totalCount edges { node { __typename ... on Person { username } ... on GroupRole { name } } } }";

        // totalCount counts both matching users, while skip 1 with size 1 returns only the second
        // one, which must be the one ending in b.
        JsonNode users = graphql("{ _listOfIdentities(identityType: USER, filter: \"" + prefix + "\", skip: 1, size: 1) " + fields + " }");
        assertEquals(2, users.at("/data/_listOfIdentities/totalCount").asInt(), users::toString);
        assertEquals(List.of(prefix + "b"), users.at("/data/_listOfIdentities/edges").findValuesAsText("username"), users::toString);
        JsonNode all = graphql("{ _listOfIdentities(identityType: ALL, filter: \"" + prefix + "\") " + fields + " }");
        // In the ALL list the role comes before both persons.
        assertEquals(List.of("GroupRole", "Person", "Person"), all.at("/data/_listOfIdentities/edges").findValuesAsText("__typename"), all::toString);
        JsonNode roles = graphql("{ _listOfIdentities(identityType: ROLE, filter: \"" + prefix + "\") " + fields + " }");
        assertEquals(List.of(prefix + "r"), roles.at("/data/_listOfIdentities/edges").findValuesAsText("name"), roles::toString);

        JsonNode node = graphql("{ mmdNodes(versionSelector: {publishedVersion: true}, filter: [\"name = 'identity'\"]) "
                + "{ edges { node { gid publishedVersion { persistence { gid } } } } } }").at("/data/mmdNodes/edges/0/node");
        // The select built for the identity node's persistence must contain a union all, and
        // running it must return records of type identity.
        JsonNode sql = graphql("{ sqlDebugSelect(gid: \"" + node.at("/publishedVersion/persistence/gid").asText() + "\") { sql } }");
        assertTrue(sql.at("/data/sqlDebugSelect/sql").asText().contains("union all"), sql::toString);
        JsonNode result = graphql("{ sqlDebugSelectResult(gid: \"" + node.path("gid").asText() + "\") { records { type } } }");
        assertEquals("identity", result.at("/data/sqlDebugSelectResult/records/0/type").asText(), result::toString);
    }

    @Test
    void refusesToPublishAModelWithTwoRecursivePropertiesOnANode() throws Exception {
        String node = graphql("{ mmdNodes(versionSelector: {publishedVersion: true}, filter: [\"name = 'catalogItem'\"]) { edges { node { gid } } } }")
                .at("/data/mmdNodes/edges/0/node/gid").asText();
        // Two array properties on catalogItem, both pointing back at catalogItem itself.
        for (String name : new String[] {"parts", "variants"}) {
            graphql("mutation { mmdObjectPropertyCreate(parentNode: \"mmdNode\", parentProperty: \"properties\", parentGid: \"" + node
                    + "\", new: {_type: \"mmdObjectProperty\", name: \"" + name + "\", array: true, object: {gid: \"" + node + "\"}}) { success } }");
        }
        // the error names no node of its own, so it is reported against the whole model
        JsonNode published = graphqlAnswer(port, "mutation { mmdNodePublish(gid: \"" + node + "\") { success } }");
        // The draft is discarded before the assertion, so the shared server's model is cleaned up
        // even when the assertion fails.
        graphql("mutation { mmdNodeDiscard(gid: \"" + node + "\") { success } }");
        assertEquals("VALIDATION_FAILED", published.at("/errors/0/extensions/reason").asText(), published::toString);
    }

    /**
     * Creates and publishes a catalog under the metadata root, asserts success and returns its
     * gid. The name is written as a JSON string, so quotes and apostrophes pass; the description
     * goes in unescaped and must hold no double quote or backslash.
     */
    private static String createCatalog(String name, String description) throws Exception {
        JsonNode created = graphql("mutation { catalogCreateAndPublish(parentNode: \"metadata\", parentProperty: \"catalogs\", parentGid: \""
                + ROOT_GID + "\", new: {_type: \"catalog\", name: " + JSON.writeValueAsString(name) + ", description: \"" + description
                + "\"}) { success result { gid } } }");
        assertTrue(created.at("/data/catalogCreateAndPublish/success").asBoolean(), created::toString);
        return created.at("/data/catalogCreateAndPublish/result/gid").asText();
    }

    private static JsonNode graphql(String query) throws Exception {
        return graphql(port, query);
    }

    /**
     * Accepts the answer only when it has no errors field or an empty one; answers that must fail
     * go through graphqlAnswer instead.
     */
    private static JsonNode graphql(int port, String query) throws Exception {
        JsonNode body = graphqlAnswer(port, query);
        assertTrue(body.path("errors").isMissingNode() || body.path("errors").isEmpty(), body::toString);
        return body;
    }

    private static JsonNode graphqlAnswer(int port, String query) throws Exception {
        // POSTs the query as JSON with the admin credentials, waiting at most a minute; the
        // assertion below checks only the HTTP status, so GraphQL errors still pass.
        HttpResponse<String> response = HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/graphql"))
                        .header("Content-Type", "application/json")
                        .header("Authorization", ADMIN)
                        .timeout(Duration.ofMinutes(1))
                        .POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(Map.of("query", query))))
                        .build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), response::body);
        return JSON.readTree(response.body());
    }

    /**
     * Runs one statement on the mmm database as user one, so test databases are created and
     * dropped from outside themselves.
     */
    private static void sql(String statement) throws Exception {
        try (Connection connection = DriverManager.getConnection(PG + "mmm", "one", "one");
             Statement s = connection.createStatement()) {
            s.execute(statement);
        }
    }

    /**
     * Binding port 0 makes the system pick a free port, which is read and released again so the
     * server process can take it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * One server JVM on free ports and a database of its own, given the settings folder and any further arguments.
     */
    private static final class Server {
        /**
         * mmm_it_ plus the first 12 hex digits of a random UUID, 19 characters of lower-case
         * letters, digits and underscores, so it needs no quoting in CREATE or DROP DATABASE.
         */
        final String database = "mmm_it_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        /**
         * A StringBuffer, because the reader and drain threads append to it while test threads
         * read it.
         */
        final StringBuffer log = new StringBuffer();
        final int port;
        final int managementPort;
        Process process;

        /**
         * Both ports are picked at construction, before the process starts, so start can pass them
         * on the command line.
         */
        private Server() throws Exception {
            port = freePort();
            managementPort = freePort();
        }

        static Server start(File etc, String... extraArguments) throws Exception {
            Server server = new Server();
            // The database must exist before the server process connects to it.
            sql("CREATE DATABASE " + server.database);
            // Under Surefire the test class path is taken from its property; otherwise the JVM's
            // own class path is used.
            String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", classPath, MetadataServerApplication.class.getName(),
                    "--spring.datasource.url=" + PG + server.database,
                    "--garnolor.one.mmm.port=" + server.port,
                    "--garnolor.one.mmm.management-port=" + server.managementPort,
                    "--garnolor.path.etc=" + etc.getAbsolutePath(),
                    "--garnolor.path.plugin=" + new File("plugins").getAbsolutePath()));
            // Extra arguments come after the fixed settings.
            command.addAll(List.of(extraArguments));
            // Standard error is merged into standard output, so one reader drains both and the log
            // holds both.
            server.process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .start();
            // Copied into locals for the lambda below.
            StringBuffer log = server.log;
            Process process = server.process;
            CompletableFuture<Boolean> started = CompletableFuture.supplyAsync(() -> {
                // not closed here: closing would wait for the drain below, which holds the reader while it reads
                BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                try {
                    String line;
                    boolean ok = false;
                    // Lines are logged until the success or failure line appears; if the output
                    // ends first, the process has exited and ok stays false.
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
                    Thread drain = new Thread(() -> {
                        try {
                            // Lines go on into the same log, which the jOOQ SQL and handler-error
                            // checks read later.
                            out.lines().forEach(l -> log.append(l).append('\n'));
                        } catch (UncheckedIOException e) {
                            // stop() closed the output
                        }
                    });
                    // A daemon thread, so a drain that is still reading never keeps the test JVM
                    // alive.
                    drain.setDaemon(true);
                    drain.start();
                    return ok;
                } catch (Exception e) {
                    // A read failure counts as a failed start.
                    return false;
                }
            });
            boolean ok = false;
            try {
                // Waits at most five minutes for either line; a timeout throws and leaves ok
                // false, so the finally block stops the process and drops the database.
                ok = started.get(5, TimeUnit.MINUTES);
            } finally {
                if (!ok) {
                    server.stop();
                }
            }
            // The log up to this point explains a failed start.
            assertTrue(ok, () -> "the server did not start:\n" + log);
            return server;
        }

        void stop() throws Exception {
            if (process != null) {
                // destroy asks the process to end; if it has not ended after 30 seconds it is
                // killed forcibly.
                process.destroy();
                if (!process.waitFor(30, TimeUnit.SECONDS)) {
                    process.destroyForcibly().waitFor();
                }
            }
            // WITH (FORCE) ends the connections still open to the database, which would otherwise
            // block the drop.
            sql("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
        }
    }
}
