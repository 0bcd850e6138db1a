/*
 * Callbacks, one per incoming graphql-ws message type, each a no-op by default so implementers
 * override only the types they need.
 */
package com.garnolor.one.metadata.subscriptions.graphqlws;

import javax.websocket.Session;

public interface GraphQLWsInMessageListener {

    default void before(GraphQLWsInMessage.ConnectionInitMessage message, Session session) {}

    default void before(GraphQLWsInMessage.SubscribeMessage message, Session session) {}

    default void before(GraphQLWsInMessage.CompleteMessage message, Session session) {}
}
