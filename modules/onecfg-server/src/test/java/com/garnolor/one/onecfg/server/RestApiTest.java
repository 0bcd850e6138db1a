/*
 * Starts one server for all tests with seeded YAML data and anonymous access turned off. The tests
 * then call endpoints over HTTP and check status codes and the JSON or YAML bodies. The seed holds
 * one public and one non-public deployment, so one run shows both what is served and what is
 * hidden.
 */
package com.garnolor.one.onecfg.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The REST endpoints: a public deployment's published properties and the backup export. They stay public when
 * anonymous access is off, while GraphQL then asks for authentication.
 */
class RestApiTest {

    /**
     * The public deployment's property refers to the constant as {{REST_HOST}}, and the non-public
     * one holds a plain value. The assertions below depend on these names and values.
     */
    private static final String INIT_DATA = String.join("\n",
            "environments: [{name: rest-env}]",
            "constants: {REST_HOST: rest.local}",
            "deployments:",
            "  - {module: Other, environment: rest-env, uri: open-app, publicUrl: 'http://o', privateUrl: 'http://o', isPublic: true,",
            "     properties: {open.url: 'http://{{REST_HOST}}'}}",
            "  - {module: Other, environment: rest-env, uri: closed-app, publicUrl: 'http://c', privateUrl: 'http://c', isPublic: false,",
            "     properties: {closed.secret: s3}}");

    private static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        // TestServer.start receives the seed under storage/init-data.yml together with a flag that
        // turns off anonymous access.
        server = TestServer.start(Map.of("storage/init-data.yml", INIT_DATA),
                "--garnolor.authentication.config-service.anonymous.enabled=false");
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void publishedPropertiesOfAPublicDeploymentOnly() throws Exception {
        HttpResponse<String> response = server.get("/v1/deployments/open-app");
        assertEquals(200, response.statusCode());
        JsonNode deployment = new ObjectMapper().readTree(response.body());
        assertEquals("open-app", deployment.get("uri").asText());
        assertEquals("open.url", deployment.at("/property/properties/0/key").asText());
        // The placeholder comes back as stored text and is not replaced by the constant's value.
        assertEquals("http://{{REST_HOST}}", deployment.at("/property/properties/0/value").asText());

        // A non-public deployment answers 404 just like an unknown uri, so its existence is not
        // shown.
        assertEquals(404, server.get("/v1/deployments/closed-app").statusCode());
        assertEquals(404, server.get("/v1/deployments/no-such-app").statusCode());
        // With anonymous access off, GraphQL refuses the unauthenticated call with 401, while the
        // REST path above answered 200.
        assertEquals(401, server.get("/graphql").statusCode());
    }

    @Test
    void backupExportsTheDataAsYaml() throws Exception {
        HttpResponse<String> response = server.get("/v1/backup");
        assertEquals(200, response.statusCode());
        assertTrue(response.headers().firstValue("Content-Disposition").orElse("").contains("backup-data.yml"));
        // The export contains the constants and the non-public deployment's properties, with
        // values written as double-quoted strings. The body is passed as the failure message so
        // that a mismatch shows it.
        assertTrue(response.body().contains("REST_HOST: \"rest.local\""), response.body());
        assertTrue(response.body().contains("closed.secret: \"s3\""), response.body());
    }
}
