/*
 * Models a message of the Apollo subscriptions websocket protocol for Jackson. The constructor
 * reads type, id and payload from JSON, and null fields are left out when writing. The Type enum
 * maps each message type to and from its wire string.
 */
package com.garnolor.one.metadata.subscriptions.apollo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import lombok.Value;

/**
 * A message of the Apollo subscriptions-transport-ws protocol: its type, the subscription id and
 * the payload.
 */
@Value
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ApolloMessage {

    Type type;
    String id;
    Object payload;

    @JsonCreator
    public ApolloMessage(@JsonProperty("type") Type type, @JsonProperty("id") String id, @JsonProperty("payload") Object payload) {
        this.type = type;
        this.id = id;
        this.payload = payload;
    }

    /**
     * Wire strings are matched exactly and case-sensitively; "ka" is the keep-alive that the
     * server sends.
     */
    public enum Type {
        // client to server
        GQL_CONNECTION_INIT("connection_init"),
        GQL_START("start"),
        GQL_STOP("stop"),
        GQL_CONNECTION_TERMINATE("connection_terminate"),
        // server to client
        GQL_CONNECTION_ERROR("connection_error"),
        GQL_CONNECTION_ACK("connection_ack"),
        GQL_DATA("data"),
        GQL_ERROR("error"),
        GQL_COMPLETE("complete"),
        GQL_CONNECTION_KEEP_ALIVE("ka");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return value;
        }

        @JsonCreator
        public static Type fromValue(String value) {
            for (Type type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            // An unknown type string makes deserialization of the whole message fail rather than
            // yield a null type.
            throw new IllegalArgumentException("Unknown Apollo message type: " + value);
        }
    }
}
