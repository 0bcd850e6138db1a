/*
 * WebSocket endpoint that sends each session's open, close and error events to the
 * SubprotocolHandler matching the subprotocol the client negotiated. When none was negotiated, the
 * first handler serves as a fallback. A read-write lock guards the shutdown flag: opens take the
 * read lock and can run concurrently, while shutDown takes the write lock. shutDown therefore
 * waits for in-flight opens, and opens after it fail. The nested registration publishes the
 * subprotocol list to the container, stores the handshake request for handlers, and ties shutDown
 * to Spring's lifecycle stop.
 */
package com.garnolor.one.metadata.subscriptions;

import static java.util.function.Function.identity;
import static java.util.stream.Collectors.toUnmodifiableList;
import static java.util.stream.Collectors.toUnmodifiableMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.websocket.CloseReason;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.HandshakeResponse;
import javax.websocket.Session;
import javax.websocket.server.HandshakeRequest;
import javax.websocket.server.ServerEndpointConfig;

import lombok.extern.slf4j.Slf4j;

import org.springframework.context.Lifecycle;
import org.springframework.web.socket.server.standard.ServerEndpointRegistration;

@Slf4j
public class GraphQLWebSocketsEndpoint extends Endpoint {

    /**
     * Key under which the handshake request is stored in the endpoint config's user properties.
     */
    private static final String HANDSHAKE_REQUEST_KEY = HandshakeRequest.class.getName();

    private final List<String> supportedSubprotocols;
    private final Map<String, SubprotocolHandler> subscriptionProtocolHandlers;
    private final SubprotocolHandler fallbackSubscriptionProtocolHandler;

    private final ReadWriteLock shutdownLock = new ReentrantReadWriteLock();

    /**
     * Read and written only while holding shutdownLock, which also makes the change visible across
     * threads.
     */
    private boolean isShutdown = false;

    @SuppressWarnings("WeakerAccess")
    public GraphQLWebSocketsEndpoint(Collection<SubprotocolHandler> handlers) {
        // An empty collection leaves no fallback handler, so construction is refused.
        if (handlers.isEmpty()) {
            throw new IllegalArgumentException("At least one sub protocol factory is required");
        }

        // Keys are subprotocol names. Two handlers with the same name make toUnmodifiableMap throw
        // IllegalStateException.
        subscriptionProtocolHandlers = handlers.stream().collect(toUnmodifiableMap(SubprotocolHandler::getSubprotocol, identity()));
        // The fallback is whichever handler the collection's iterator yields first, so the choice
        // follows that collection's iteration order.
        fallbackSubscriptionProtocolHandler = handlers.iterator().next();
        // Kept in the collection's iteration order; this is the list offered to clients during the
        // handshake.
        supportedSubprotocols = handlers.stream().map(SubprotocolHandler::getSubprotocol).collect(toUnmodifiableList());
    }

    // subscription handling

    @Override
    public void onOpen(Session session, EndpointConfig endpointConfig) {
        shutdownLock.readLock().lock();
        try {
            // After shutDown has run, new sessions are refused by this exception.
            if (isShutdown) {
                throw new IllegalStateException("Server is shutting down");
            }

            getHandler(session).onOpen(session, endpointConfig);

        } finally {
            shutdownLock.readLock().unlock();
        }
    }

    @Override
    public void onClose(Session session, CloseReason reason) {
        // Close and error events take no lock, so they still reach the handlers during and after
        // shutdown, and open sessions can be cleaned up.
        getHandler(session).onClose(session, reason);
    }

    @Override
    public void onError(Session session, Throwable thr) {
        getHandler(session).onError(session, thr);
    }

    public void shutDown() {
        shutdownLock.writeLock().lock();
        try {
            isShutdown = true;
            // close all handlers except the fallback one
            subscriptionProtocolHandlers.values().stream().filter(it -> it != fallbackSubscriptionProtocolHandler).forEach(SubprotocolHandler::close);
            // The fallback is closed last, after every other handler.
            fallbackSubscriptionProtocolHandler.close();
        } finally {
            shutdownLock.writeLock().unlock();
        }
    }

    /**
     * @return false before a call to {@link #shutDown()}, true after the call
     */
    public boolean isShutdown() {
        shutdownLock.readLock().lock();
        try {
            return isShutdown;
        } finally {
            shutdownLock.readLock().unlock();
        }
    }

    public List<String> getSupportedSubprotocols() {
        return supportedSubprotocols;
    }

    /**
     * Get a handler by negotiated subprotocol.
     * If no subprotocol was negotiated, get the fallback handler.
     *
     * @param session a session for which we need a handler.
     * @return the handler to use for the given session. Either for the negotiated subprotocol, or the fallback one.
     */
    private SubprotocolHandler getHandler(Session session) {
        final String subprotocol = session.getNegotiatedSubprotocol();
        // Both null and empty mean that no subprotocol was agreed.
        if (subprotocol == null || subprotocol.isEmpty()) {
            return fallbackSubscriptionProtocolHandler;
        }

        // Negotiation picks from the list returned by the registration's getSubprotocols, which is
        // built from this map's keys.
        return subscriptionProtocolHandlers.get(subprotocol);
    }

    /**
     * A servlet registration that enables lifecycle management used by Spring
     */
    public static class GraphQLWebSocketsEndpointRegistration
        extends ServerEndpointRegistration
        implements Lifecycle {

        private final GraphQLWebSocketsEndpoint servlet;

        public GraphQLWebSocketsEndpointRegistration(String graphQLEndpoint, GraphQLWebSocketsEndpoint servlet) {
            super(graphQLEndpoint, servlet);
            this.servlet = servlet;
        }

        @Override
        public void modifyHandshake(ServerEndpointConfig sec, HandshakeRequest request, HandshakeResponse response) {
            super.modifyHandshake(sec, request, response);

            // Runs after the superclass handling and stores the handshake request under
            // HANDSHAKE_REQUEST_KEY, where code reading the EndpointConfig can find it.
            sec.getUserProperties().put(HANDSHAKE_REQUEST_KEY, request);
        }

        @Override
        public List<String> getSubprotocols() {
            return servlet.getSupportedSubprotocols();
        }

        @Override
        public void start() {
            // do nothing here, endpoint is initialized immediately in constructor
        }

        @Override
        public void stop() {
            // Spring calls stop when the context shuts down, which shuts the endpoint for good.
            // isRunning then reports false, and start does not reopen it.
            servlet.shutDown();
        }

        @Override
        public boolean isRunning() {
            return !servlet.isShutdown();
        }
    }
}
