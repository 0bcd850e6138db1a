package com.garnolor.one.metadata.subscriptions.graphqlws;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

import lombok.Data;

/**
 * A message the client sends in the graphql-ws protocol, read by its "type".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        // Only these three type names map to a subclass.
        @JsonSubTypes.Type(value = GraphQLWsInMessage.ConnectionInitMessage.class, name = "connection_init"),
        @JsonSubTypes.Type(value = GraphQLWsInMessage.SubscribeMessage.class, name = "subscribe"),
        @JsonSubTypes.Type(value = GraphQLWsInMessage.CompleteMessage.class, name = "complete")
})
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class GraphQLWsInMessage {

    // Double dispatch: the handler receives the concrete message type without instanceof checks.
    public abstract void accept(Visitor visitor);

    public interface Visitor {
        void visit(ConnectionInitMessage message);

        void visit(SubscribeMessage message);

        void visit(CompleteMessage message);
    }

    /**
     * Opens the connection; the payload may carry the "authorization" header value.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ConnectionInitMessage extends GraphQLWsInMessage {
        /**
         * Null when the client sends no payload.
         */
        private Map<String, Object> payload;

        @Override
        public void accept(Visitor visitor) {
            visitor.visit(this);
        }
    }

    /**
     * Starts the operation in the payload (query, variables, operation name) under the id.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SubscribeMessage extends GraphQLWsInMessage {
        private String id;
        /**
         * Carries query, variables and operation name. The handler converts it to a
         * GraphQLRequest.
         */
        private Map<String, Object> payload;

        @Override
        public void accept(Visitor visitor) {
            visitor.visit(this);
        }
    }

    /**
     * Stops the operation with the id.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CompleteMessage extends GraphQLWsInMessage {
        private String id;

        @Override
        public void accept(Visitor visitor) {
            visitor.visit(this);
        }
    }
}
