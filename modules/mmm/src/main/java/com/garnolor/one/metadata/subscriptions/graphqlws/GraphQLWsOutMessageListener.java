/*
 * Callbacks, one per outgoing graphql-ws message type (connection ack, next, error, complete),
 * each a no-op by default so an implementer overrides only those it needs.
 */
package com.garnolor.one.metadata.subscriptions.graphqlws;

import javax.websocket.Session;

public interface GraphQLWsOutMessageListener {

    default void before(GraphQLWsOutMessage.ConnectionAckMessage message, Session session) {}

    default void before(GraphQLWsOutMessage.NextMessage message, Session session) {}

    default void before(GraphQLWsOutMessage.ErrorMessage message, Session session) {}

    default void before(GraphQLWsOutMessage.CompleteMessage message, Session session) {}
}
