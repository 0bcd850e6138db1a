/*
 * Exercises the server's GraphQL API end to end through one TestServer that is started once before
 * all tests and closed after them, so every test shares its stored state. Each test creates its
 * own environments and deployments under names the other tests do not use. Query text goes to
 * server.data, whose result is read from paths beginning at the top-level field, or to
 * server.graphql, whose whole response is read from /errors when a request is expected to fail.
 */
package com.garnolor.one.onecfg.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The GraphQL queries and mutations of the started server.
 */
class GraphQLApiTest {

    /**
     * Known-properties file for the module "shop" with one string key; the server loads it from
     * etc/known/shop.json, and it feeds the module lists, the known-property queries and the
     * commented placeholder lines of a new shop deployment.
     */
    private static final String KNOWN = "{\"_version\": \"1\", \"module\": \"shop\", \"knownProperties\": ["
            + "{\"key\": \"shop.name\", \"description\": \"Name of the shop\", \"type\": \"string\"}]}";

    private static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start(Map.of("etc/known/shop.json", KNOWN));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    /**
     * Collects the text of one field from each element of an array node, in order. A path that
     * Jackson's at could not resolve yields an empty list, but an element that lacks the field
     * makes get return null and the call fail.
     */
    private static List<String> names(JsonNode edges, String field) {
        List<String> names = new ArrayList<>();
        edges.forEach(e -> names.add(e.get(field).asText()));
        return names;
    }

    @Test
    void environmentsWithADuplicateNameRefused() throws Exception {
        String id = server.data("mutation { createEnvironment(environmentInput: {name: \"test\"}) { edge { id } } }")
                .at("/createEnvironment/edge/id").asText();

        // Sent through graphql rather than data so that the error part of the response can be
        // read.
        JsonNode duplicate = server.graphql("mutation { createEnvironment(environmentInput: {name: \"test\"}) { edge { id } } }");
        assertEquals("Environment name must be unique", duplicate.at("/errors/0/message").asText());
        // The error path points at the offending input field, "name", not at the mutation.
        assertEquals("name", duplicate.at("/errors/0/path/0").asText());
        assertEquals("ValidationError", duplicate.at("/errors/0/extensions/classification").asText());

        // Renaming is checked next: "test" becomes "staging", so the list is expected to hold only
        // the new name.
        server.data("mutation { updateEnvironment(id: \"" + id + "\", environmentInput: {name: \"staging\"}) { edge { id } } }");
        assertEquals(List.of("staging"), names(server.data("{ getEnvironments { edges { name } } }").at("/getEnvironments/edges"), "name"));
        assertEquals("DELETED", server.data("mutation { markEnvironmentAsDeleted(id: \"" + id + "\") { edge { state } } }")
                .at("/markEnvironmentAsDeleted/edge/state").asText());
    }

    @Test
    void deploymentLifecycleWithCredentialsAndPlatformProperties() throws Exception {
        server.data("mutation { createEnvironment(environmentInput: {name: \"dep-env\"}) { edge { id } } }");
        // Modules are expected as "shop", read from the known-properties file, followed by
        // "Other".
        assertEquals(List.of("shop", "Other"), names(server.data("{ getModules { edges { name } } }").at("/getModules/edges"), "name"));

        JsonNode created = server.data("mutation { createDeployment(deploymentInput: {uri: {value: \"shop-1\"}, module: {value: \"shop\"},"
                + " environment: {name: \"dep-env\"}, publicUrl: {value: \"http://shop\"}, privateUrl: {value: \"http://shop.internal\"},"
                + " isPublic: {value: true}}) { edge { id property { properties } } } }").at("/createDeployment/edge");
        String id = created.get("id").asText();
        // A new deployment of a module with known properties gets each known key as a commented
        // line, for example "# shop.name=".
        assertTrue(created.at("/property/properties").asText().contains("# shop.name="), "known properties offered as comments");

        server.data("mutation { updateDeployment(id: \"" + id + "\", deploymentInput: {propertyString: {value: \"shop.name=Corner\"},"
                + " logback: {content: {value: \"<configuration/>\"}, apply: {value: true}}}) { edge { id } } }");
        // Publishing properties and logback are separate mutations, each returning the state of
        // its own part.
        assertEquals("PUBLISHED", server.data("mutation { publishDeploymentProperties(id: \"" + id + "\") { edge { property { state } } } }")
                .at("/publishDeploymentProperties/edge/property/state").asText());
        assertEquals("PUBLISHED", server.data("mutation { publishDeploymentLogback(id: \"" + id + "\") { edge { logback { state } } } }")
                .at("/publishDeploymentLogback/edge/logback/state").asText());

        JsonNode jwt = server.data("mutation { createJwtForDeployment(deploymentId: \"" + id + "\", jwtInput: {name: \"ci\"}) { edge { name privateKey } } }")
                .at("/createJwtForDeployment/edge");
        assertFalse(jwt.get("privateKey").asText().isEmpty());
        JsonNode deployment = server.data("{ getDeployment(id: \"" + id + "\") { uri publicApi { url } property { properties }"
                + " credentials { jwts { id name } } } }").at("/getDeployment");
        // The public API URL is built from the deployment URI: "shop-1" gives
        // "/v1/deployments/shop-1".
        assertEquals("/v1/deployments/shop-1", deployment.at("/publicApi/url").asText());
        // The text set by updateDeployment comes back unchanged, so the placeholder comment seen
        // at creation is no longer there.
        assertEquals("shop.name=Corner", deployment.at("/property/properties").asText());
        assertEquals("ci", deployment.at("/credentials/jwts/0/name").asText());
        assertEquals("OK", server.data("mutation { deleteJwtForDeployment(id: \"" + deployment.at("/credentials/jwts/0/id").asText()
                + "\") { state } }").at("/deleteJwtForDeployment/state").asText());

        // Platform properties are grouped in edges, each holding a list of properties, so the keys
        // of all edges are merged before checking.
        JsonNode platform = server.data("{ getPlatformPropertiesForDeployment(deploymentId: \"" + id + "\") { edges { properties { key } } } }")
                .at("/getPlatformPropertiesForDeployment/edges");
        List<String> keys = new ArrayList<>();
        platform.forEach(edge -> keys.addAll(names(edge.get("properties"), "key")));
        // The key joins a fixed prefix, the deployment URI and the property name:
        // "garnolor.one.platform.deployments." + "shop-1" + ".public-url".
        assertTrue(keys.contains("garnolor.one.platform.deployments.shop-1.public-url"), keys.toString());

        assertTrue(names(server.data("{ getDeployments { edges { uri } } }").at("/getDeployments/edges"), "uri").contains("shop-1"));
        assertEquals("DELETED", server.data("mutation { markDeploymentAsDeleted(id: \"" + id + "\") { edge { state } } }")
                .at("/markDeploymentAsDeleted/edge/state").asText());
    }

    @Test
    void localFileSystemsAndTheirProperties() throws Exception {
        server.data("mutation { createEnvironment(environmentInput: {name: \"fs-env\"}) { edge { id } } }");
        String id = server.data("mutation { createLocalFileSystem(localFileSystemsInput: {uri: \"file:///shared\", allowedRoles: [\"admin\"],"
                + " environment: {name: \"fs-env\"}}) { edge { id } } }").at("/createLocalFileSystem/edge/id").asText();
        // The update resends the URI and environment with the widened role list, and the query
        // below expects the second role, "reader", at index 1.
        server.data("mutation { updateLocalFileSystem(id: \"" + id + "\", localFileSystemsInput: {uri: \"file:///shared\","
                + " allowedRoles: [\"admin\", \"reader\"], environment: {name: \"fs-env\"}}) { edge { id } } }");
        assertEquals("reader", server.data("{ getLocalFileSystems { edges { allowedRoles } } }")
                .at("/getLocalFileSystems/edges/0/allowedRoles/1").asText());

        server.data("mutation { createEnvironment(environmentInput: {name: \"fs-dep-env\"}) { edge { id } } }");
        // The file system and this deployment are placed in different environments, and the
        // properties below are looked up for the deployment.
        String deploymentId = server.data("mutation { createDeployment(deploymentInput: {uri: {value: \"fs-user\"}, module: {value: \"Other\"},"
                + " environment: {name: \"fs-dep-env\"}}) { edge { id } } }").at("/createDeployment/edge/id").asText();
        JsonNode properties = server.data("{ getLocalFileSystemsProperties(deploymentId: \"" + deploymentId + "\") { edges { property { key defaultValue } } } }")
                .at("/getLocalFileSystemsProperties/edges");
        // The first property's key ends with the file system's environment name:
        // "...local-file-systems-uris." + "fs-env".
        assertEquals("garnolor.one.platform.local-file-systems-uris.fs-env", properties.at("/0/property/key").asText());
        // The second property's default joins the allowed roles with commas: ["admin", "reader"]
        // gives "admin,reader".
        assertEquals("admin,reader", properties.at("/1/property/defaultValue").asText());

        assertEquals("OK", server.data("mutation { deleteLocalFileSystem(id: \"" + id + "\") { state } }").at("/deleteLocalFileSystem/state").asText());
    }

    @Test
    void constantsAndKnownProperties() throws Exception {
        String id = server.data("mutation { createConstant(constantInput: {name: \"SHOP_DB\", value: \"db1\"}) { edge { id } } }")
                .at("/createConstant/edge/id").asText();
        server.data("mutation { updateConstant(id: \"" + id + "\", constantUpdate: {value: \"db2\"}) { edge { id } } }");
        assertEquals("db2", server.data("{ getConstants { edges { name value } } }").at("/getConstants/edges/0/value").asText());
        // Marking a constant as deleted keeps it listed, with state DELETED, as the next query
        // expects.
        assertEquals("OK", server.data("mutation { markConstantAsDeleted(id: \"" + id + "\") { state } }").at("/markConstantAsDeleted/state").asText());
        assertEquals("DELETED", server.data("{ getConstants { edges { state } } }").at("/getConstants/edges/0/state").asText());
        assertTrue(server.data("{ getPlatformConstants { edges { name } } }").at("/getPlatformConstants/edges").isArray());

        assertEquals(List.of("shop", "Other"), names(server.data("{ getKnownPropertyModule { edges { name } } }")
                .at("/getKnownPropertyModule/edges"), "name"));
        JsonNode known = server.data("{ getKnownProperties(module: \"shop\") { edges { key type description } } }").at("/getKnownProperties/edges/0");
        assertEquals("shop.name", known.get("key").asText());
        // The type written as "string" in the known-properties file is returned as "STRING".
        assertEquals("STRING", known.get("type").asText());
    }

    @Test
    void twoEqualCommentLinesAreBothKept() throws Exception {
        server.data("mutation { createEnvironment(environmentInput: {name: \"comment-env\"}) { edge { id } } }");
        // In the Java source "\\n" puts the two characters backslash and n into the query, and the
        // GraphQL string literal turns them into a newline, so the stored text has four lines with
        // "# --" at both the first and the third.
        String id = server.data("mutation { createDeployment(deploymentInput: {uri: {value: \"commented\"}, module: {value: \"Other\"},"
                + " environment: {name: \"comment-env\"}, propertyString: {value: \"# --\\na=1\\n# --\\nb=2\"}}) { edge { id } } }")
                .at("/createDeployment/edge/id").asText();
        // The expected value uses real newlines and must match exactly, so neither the duplicate
        // "# --" line nor the order of lines may be lost.
        assertEquals("# --\na=1\n# --\nb=2", server.data("{ getDeployment(id: \"" + id + "\") { property { properties } } }")
                .at("/getDeployment/property/properties").asText());
    }
}
