package com.garnolor.one.metadata.subscriptions;

import graphql.kickstart.execution.subscriptions.SubscriptionSession;

import java.util.function.Consumer;

import javax.websocket.Session;

/**
 * A factory mapping a protocol to its implementation for communication.
 */
public interface WebSocketsSubscriptionProtocolFactory {

    /**
     * Name of the protocol this factory serves, used to match it against the one the client asks
     * for.
     */
    String getProtocol();

    Consumer<String> createConsumer(SubscriptionSession session);

    /**
     * Wraps a raw websocket session into the session the consumer works on.
     */
    SubscriptionSession createSession(Session session);
}
