package com.garnolor.one.metadata.subscriptions.graphqlws;

import com.fasterxml.jackson.annotation.JsonInclude;

import graphql.GraphQLError;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * A message the server sends in the graphql-ws protocol; it is written with its "type".
 */
@Getter
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class GraphQLWsOutMessage {

    /**
     * Fixed by each subclass and written as the "type" property through its getter.
     */
    private final String type;

    protected GraphQLWsOutMessage(String type) {
        this.type = type;
    }

    /**
     * Has no id or payload, so only "type" is written.
     */
    public static class ConnectionAckMessage extends GraphQLWsOutMessage {
        public ConnectionAckMessage() {
            super("connection_ack");
        }
    }

    /**
     * A result of the operation with the id.
     */
    @Getter
    public static class NextMessage extends GraphQLWsOutMessage {
        private final String id;
        private final Map<String, Object> payload;

        /**
         * The payload is one execution result in specification form.
         */
        public NextMessage(String id, Map<String, Object> payload) {
            super("next");
            this.id = id;
            this.payload = payload;
        }
    }

    /**
     * The operation with the id failed before it produced results.
     */
    @Getter
    public static class ErrorMessage extends GraphQLWsOutMessage {
        private final String id;
        private final List<Map<String, Object>> payload;

        public ErrorMessage(String id, List<GraphQLError> errors) {
            super("error");
            this.id = id;
            // Errors are converted to specification maps when the message is built. An empty list
            // gives an empty payload array.
            this.payload = errors.stream().map(GraphQLError::toSpecification).collect(Collectors.toList());
        }
    }

    /**
     * The operation with the id has ended.
     */
    @Getter
    public static class CompleteMessage extends GraphQLWsOutMessage {
        private final String id;

        public CompleteMessage(String id) {
            super("complete");
            this.id = id;
        }
    }
}
