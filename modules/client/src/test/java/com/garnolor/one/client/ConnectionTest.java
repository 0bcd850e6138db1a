/*
 * Tests the GraphQL client against a local MockWebServer. Each test queues canned JSON answers,
 * calls the client, then checks the requests the server recorded and what the client returned or
 * threw. A new server and connection are made before each test and the server is shut down after
 * it, so queued answers never carry over between tests. The server hands out queued answers one
 * per request, in the order they were enqueued, so each test queues them in the order its calls
 * send requests.
 */
package com.garnolor.one.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnolor.lib.http.authenticator.BasicAuthenticator;
import com.garnolor.one.client.components.FileLocationResponse;
import com.garnolor.one.client.components.FileParameter;
import com.garnolor.one.client.impl.ConnectionFactoryImpl;
import com.garnolor.one.client.impl.ConnectionImpl;
import com.garnolor.one.client.impl.IdWithHcnImpl;
import com.garnolor.one.client.impl.PublishRequestImpl;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConnectionTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final MockWebServer server = new MockWebServer();
    private Connection connection;

    @BeforeEach
    void connect() throws IOException {
        // Port 0 lets the system pick a free port; the URL below is read from the server
        // afterwards, so it carries that port.
        server.start(0);
        URL url = server.url("/graphql").url();
        // The connection posts to /graphql on the mock server with the basic credentials
        // admin/secret, which the upload test finds again in the Authorization header.
        connection = ConnectionFactoryImpl.getInstance(false)
                .getConnection(url, new BasicAuthenticator(new BasicAuthenticator.Credentials("admin", "secret")), new OkHttpClient());
    }

    @AfterEach
    void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Every canned answer is typed as JSON; the code lets a test send a non-200 status, as the
     * ping check does with 500.
     */
    private void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body));
    }

    @Test
    void uploadSendsTheMutationAndReadsTheFileLocations() throws Exception {
        // The filename holds escaped quotes, so the test shows they survive both the query text
        // the client writes and the JSON it reads back.
        answer(200, "{\"data\":{\"uploadComponent\":{\"files\":[{\"filename\":\"a \\\"b\\\".txt\",\"gid\":\"f-1\","
                + "\"url\":\"http://localhost/files/f-1\"}]}}}");

        List<FileLocationResponse> files = connection.createComponentRequest()
                .upload(new IdWithHcnImpl("c-1"), List.of(new FileParameter("a \"b\".txt", "abc")));

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals(okhttp3.Credentials.basic("admin", "secret"), request.getHeader("Authorization"));
        // The file list is written into the query text itself, with quotes escaped as in a GraphQL
        // string, while the component id travels as the $componentId variable; the trailing
        // newline is part of the query sent.
        assertEquals(Map.of(
                "query", "mutation($componentId:GID!){uploadComponent(componentId:$componentId,"
                        + "files:[{filename:\"a \\\"b\\\".txt\",checksum:\"abc\"}]){files{filename,gid,url}}}\n",
                "variables", Map.of("componentId", "c-1")),
                JSON.readValue(request.getBody().readUtf8(), Map.class));
        // FileLocationResponse takes filename, URL and gid in that order, so the gid f-1 from the
        // answer comes last.
        assertEquals(List.of(new FileLocationResponse("a \"b\".txt", new URL("http://localhost/files/f-1"), "f-1")), files);
    }

    @Test
    void errorAnswersEndInOneClientException() {
        answer(200, "{\"data\":{\"downloadComponent\":null},"
                + "\"errors\":[{\"message\":\"Component c-1 not found\",\"path\":[\"downloadComponent\"],"
                + "\"locations\":[{\"line\":1,\"column\":40}],\"extensions\":{\"classification\":\"DataFetchingException\"}}]}");
        // An error with a path, next to null data, comes out as a OneClientException whose cause
        // is another OneClientException carrying the server's message.
        OneClientException graphQlError = assertThrows(OneClientException.class, () -> connection.createComponentRequest()
                .download(new IdWithHcnImpl("c-1"), List.of("a.txt")));
        assertInstanceOf(OneClientException.class, graphQlError.getCause());
        assertEquals("Component c-1 not found", graphQlError.getCause().getMessage());

        // A validation error with no data at all is thrown directly, and the server's errors are
        // readable through getErrors.
        answer(200, "{\"errors\":[{\"message\":\"Field 'tablePublish' is undefined\","
                + "\"locations\":[{\"line\":1,\"column\":10}],\"extensions\":{\"classification\":\"ValidationError\"}}]}");
        OneClientException statementError = assertThrows(OneClientException.class, () -> connection.publish(
                connection.createSelector().setMmdNode("table").addFilter(new IdWithHcnImpl("n-1")), false));
        assertEquals("Field 'tablePublish' is undefined", statementError.getErrors()[0].getMessage());

        // ping answers false for a 500 instead of throwing, and true once the build info answer
        // arrives.
        answer(500, "{}");
        assertFalse(connection.ping());
        answer(200, "{\"data\":{\"_buildInfo\":{\"buildVersion\":\"1.0\"}}}");
        assertTrue(connection.ping());
    }

    @Test
    void publishRequestPublishesTheNodesOfItsSelectors() throws Exception {
        // Both answers are queued first: the first request gets success, the second gets the
        // error.
        answer(200, "{\"data\":{\"op_0\":{\"success\":true}}}");
        answer(200, "{\"data\":{\"op_0\":null},\"errors\":[{\"message\":\"Publish failed\",\"path\":[\"op_0\"],"
                + "\"locations\":[{\"line\":1,\"column\":10}],\"extensions\":{\"code\":\"PUBLISH_FAILED\"}}]}");
        // PublishRequestImpl is built on the concrete ConnectionImpl, hence the cast.
        PublishRequest request = new PublishRequestImpl((ConnectionImpl) connection);
        request.addNodesSelector(connection.createSelector().setMmdNode("table").addFilter(new IdWithHcnImpl("n-1")));
        request.addNodesSelector(connection.createSelector().setMmdNode("column").addFilter(new IdWithHcnImpl("n-2")));

        // Each selector is published in its own request, both under the alias op_0, in the order
        // the selectors were added; the failure of the second request surfaces with the server's
        // message.
        assertEquals("Publish failed", assertThrows(OneClientException.class, request::publish).getMessage());
        assertEquals("mutation{op_0:tablePublish(gid:\"n-1\"){success}}\n", JSON.readValue(server.takeRequest().getBody().readUtf8(), Map.class).get("query"));
        assertEquals("mutation{op_0:columnPublish(gid:\"n-2\"){success}}\n", JSON.readValue(server.takeRequest().getBody().readUtf8(), Map.class).get("query"));
    }
}
