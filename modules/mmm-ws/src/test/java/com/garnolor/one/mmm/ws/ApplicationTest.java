/*
 * Boots the whole web service on a random port against a PostgreSQL database at localhost and
 * checks three things over HTTP. Posted front-end events must become rows of the frontend table,
 * the web-ui plug-in's content and the bootstrap config must be served, and of the actuator
 * endpoints shown only health may be open without credentials. The plug-in zip is copied to a temp
 * directory, and the frontend.global client gets a random table prefix whose tables are dropped
 * after all tests.
 */
package com.garnolor.one.mmm.ws;

import static org.assertj.core.api.Assertions.assertThat;

import com.garnolor.one.plugin.SpringPluginManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.pf4j.PluginWrapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.actuate.metrics.AutoConfigureMetrics;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMetrics // the Prometheus export, which tests otherwise leave off
class ApplicationTest {
    static final String URL = "jdbc:postgresql://localhost:5432/events";
    static final String PREFIX = "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 10) + "_";

    @Autowired
    TestRestTemplate rest;
    @Autowired
    SpringPluginManager pluginManager;

    @DynamicPropertySource
    static void properties(DynamicPropertyRegistry registry) throws IOException {
        // the shipped plug-in dir, copied because the zips are expanded next to themselves
        Path plugins = Files.createTempDirectory("mmm-ws-plugins");
        // The source path is relative to the working directory, so the test must run from a
        // directory that holds plugins/web-ui.zip.
        Files.copy(Path.of("plugins/web-ui.zip"), plugins.resolve("web-ui.zip"));
        registry.add("garnolor.path.plugin", plugins::toString);
        registry.add("garnolor.one.event.storage.frontend.global.table-prefix", () -> PREFIX);
    }

    @Test
    void postedFrontendEventsLandInTheFrontendTable() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The second event leaves out correlationId and userId, has a string payload, and is 5000
        // ms after the first.
        String events = "[{\"eventType\":\"click\",\"timeDelta\":0,\"payload\":{\"button\":\"ok\"},\"sessionId\":\"s1\",\"correlationId\":\"c1\",\"userId\":\"u1\"},"
                + "{\"eventType\":\"view\",\"timeDelta\":5000,\"payload\":\"home\",\"sessionId\":\"s1\"}]";
        OffsetDateTime before = OffsetDateTime.now();

        ResponseEntity<String> response = rest.postForEntity("/api/events", new HttpEntity<>(events, headers), String.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        // The reply is a 200 with an empty body; the rows may appear later, so they are polled
        // for.
        assertThat(response.getBody()).isNull();
        List<Object[]> rows = awaitRows(2);
        // Payloads are stored as JSON text, so the object keeps its braces and the string payload
        // gets quotes; the omitted fields read back as null.
        assertThat(rows).extracting(r -> r[0] + "|" + r[1] + "|" + r[2] + "|" + r[3] + "|" + r[4])
                .containsExactly("click|s1|c1|u1|{\"button\":\"ok\"}", "view|s1|null|null|\"home\"");
        OffsetDateTime first = (OffsetDateTime) rows.get(0)[5];
        // A time delta of 0 puts the first event at the receipt time, which must lie between the
        // test's own before and after readings; the second, with delta 5000, must be exactly 5
        // seconds later.
        assertThat(first).isBetween(before, OffsetDateTime.now());
        assertThat(Duration.between(first, (OffsetDateTime) rows.get(1)[5])).isEqualTo(Duration.ofMillis(5000));
    }

    @Test
    void getServesThePluginsWebContentAndTheBootstrapConfig() {
        // The temp directory holds only web-ui.zip, and exactly that plug-in is started.
        assertThat(pluginManager.getStartedPlugins()).extracting(PluginWrapper::getPluginId).containsExactly("web-ui");

        ResponseEntity<String> index = rest.getForEntity("/", String.class);
        assertThat(index.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(index.getBody()).contains("<title>MMM web</title>");
        // The Content-Security-Policy header names the same API URL that bootstrap-config hands
        // out under mmm.
        assertThat(index.getHeaders().getFirst("Content-Security-Policy")).contains("http://localhost:8082/graphql");
        assertThat(rest.getForEntity("/missing.js", String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);

        // Reads into a raw Map.class and assigns it unchecked to nested string maps; only the mmm
        // and sso sections are checked.
        Map<String, Map<String, String>> config = rest.getForObject("/bootstrap-config", Map.class);
        assertThat(config.get("mmm")).isEqualTo(Map.of("apiUrl", "http://localhost:8082/graphql",
                "subscriptionUrl", "ws://localhost:8082/subscriptions"));
        assertThat(config.get("sso")).containsEntry("clientId", "mmm-web")
                .containsEntry("tokenUrl", "http://localhost:8180/auth/token");
    }

    @Test
    void onlyMetricsNeedAuthentication() {
        // Prometheus answers 200 with the right basic credentials, and its body proves the export
        // is on. A wrong password and no credentials both give 401, as does the metrics endpoint,
        // while health answers 200 unauthenticated.
        ResponseEntity<String> prometheus = rest.withBasicAuth("monitor", "monitor").getForEntity("/actuator/prometheus", String.class);
        assertThat(prometheus.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(prometheus.getBody()).contains("jvm_memory_used_bytes");
        assertThat(rest.withBasicAuth("monitor", "wrong").getForEntity("/actuator/prometheus", String.class).getStatusCode())
                .isEqualTo(HttpStatus.UNAUTHORIZED);
        assertThat(rest.getForEntity("/actuator/prometheus", String.class).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        assertThat(rest.getForEntity("/actuator/metrics/jvm.memory.used", String.class).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        assertThat(rest.getForEntity("/actuator/health", String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
    }

    @AfterAll
    static void dropTables() throws SQLException {
        try (Connection c = DriverManager.getConnection(URL, "one", "one")) {
            // Drops this prefix's backend, frontend and history tables once after all tests, using
            // if exists in case nothing was written.
            c.createStatement().execute("drop table if exists " + PREFIX + "backend, " + PREFIX + "frontend, "
                    + PREFIX + "flyway_schema_history");
        }
    }

    private static List<Object[]> awaitRows(int count) throws Exception {
        List<Object[]> rows = new ArrayList<>();
        // Polls up to 100 times at 100 ms, about ten seconds, and returns whatever it last read,
        // so a timeout shows up as a failed row assertion.
        for (int i = 0; i < 100 && rows.size() < count; i++) {
            Thread.sleep(100);
            rows.clear();
            try (Connection c = DriverManager.getConnection(URL, "one", "one")) {
                ResultSet rs = c.createStatement().executeQuery("select event_type, session_id, correlation_id, user_id, message, created from "
                        + PREFIX + "frontend order by event_id");
                while (rs.next()) {
                    rows.add(new Object[]{rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5),
                            rs.getObject(6, OffsetDateTime.class)});
                }
            } catch (SQLException e) {
                // the table is made with the first write
            }
        }
        return rows;
    }
}
