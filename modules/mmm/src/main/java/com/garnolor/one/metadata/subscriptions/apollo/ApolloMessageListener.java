package com.garnolor.one.metadata.subscriptions.apollo;

import javax.websocket.Session;

/**
 * Hooks called around the Apollo websocket message flow. Every method has an empty default, so
 * implementers override only the stages they need. An implementation can throw from a hook to stop
 * that step, as ApolloAuthenticationListener does when authentication fails.
 */
public interface ApolloMessageListener {

    /**
     * Invoked before websocket session is connected.
     *
     * @param apolloMessage received apollo message
     * @param session       websocket session
     */
    default void beforeConnect(ApolloMessage apolloMessage, Session session) {
    }

    /**
     * Invoked before new subscription is started.
     *
     * @param apolloMessage received apollo message
     * @param session       websocket session
     */
    default void beforeSubscribe(ApolloMessage apolloMessage, Session session) {
    }

    /**
     * Invoked before next notification is sent to client.
     *
     * @param message response apollo message
     * @param session websocket session
     */
    default void beforeNext(ApolloMessage message, Session session) {
    }

    /**
     * Invoked before keep alive message is sent to client.
     *
     * @param message response apollo message
     * @param session websocket session
     */
    default void beforeKeepAlive(ApolloMessage message, Session session) {
    }
}
