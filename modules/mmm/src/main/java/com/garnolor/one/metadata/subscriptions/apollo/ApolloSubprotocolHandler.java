/*
 * Implements the server side of the graphql-ws subprotocol for websocket sessions. onOpen
 * schedules a close for any session that does not send a connection init within
 * inactiveConnectionTimeout, and registers a MessageHandler that parses each text frame into an
 * ApolloMessage and dispatches it by type. On init a session moves from openConnections, which
 * holds its pending timeout, to activeConnections, whose SessionContext holds its subscriptions
 * and optional keep-alive task; start and stop messages are accepted only for active sessions. A
 * start message runs the GraphQL request asynchronously and attaches an ExecutionResultSubscriber
 * to the resulting publisher, which forwards results one at a time as data messages. A read-write
 * lock around the closed flag lets opens and message handling run concurrently, while close() runs
 * alone and closes every tracked session.
 */
package com.garnolor.one.metadata.subscriptions.apollo;

import com.garnolor.one.metadata.subscriptions.GraphQLSubscriptionInvocationInputFactory;
import com.garnolor.one.metadata.subscriptions.SessionSubscriptions;
import com.garnolor.one.metadata.subscriptions.SubprotocolHandler;
import com.fasterxml.jackson.core.JsonProcessingException;

import graphql.ExecutionResult;
import graphql.kickstart.execution.GraphQLInvoker;
import graphql.kickstart.execution.GraphQLObjectMapper;
import graphql.kickstart.execution.GraphQLRequest;
import graphql.kickstart.execution.input.GraphQLSingleInvocationInput;

import java.io.EOFException;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.annotation.Nullable;
import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

import lombok.AccessLevel;
import lombok.Data;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.springframework.scheduling.TaskScheduler;

/**
 * Implements apollo subscription protocol for subscriptions over web sockets.
 */
@Slf4j
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class ApolloSubprotocolHandler implements SubprotocolHandler {
    private static final int DEFAULT_EXECUTOR_POOL_SIZE = 10;
    private static final String SUBPROTOCOL = "graphql-ws";

    /**
     * onOpen and onMessage take the read lock and close() takes the write lock, so the closed flag
     * flips only while no open or message handling is in progress; once it is set, new sessions
     * are closed at once and incoming messages are dropped.
     */
    private final ReadWriteLock closeLock = new ReentrantReadWriteLock();
    /**
     * Guarded by closeLock and never reset, so a closed handler cannot be reused.
     */
    private boolean closed = false;

    /**
     * Sessions that are open but have not sent a connection init, mapped to the task that closes
     * them on timeout; the entry is removed by init or by onClose.
     */
    private final ConcurrentHashMap<Session, ScheduledFuture<?>> openConnections = new ConcurrentHashMap<>();
    /**
     * Initialised sessions mapped to their subscriptions and keep-alive task; onClose removes the
     * entry and tears both down.
     */
    private final ConcurrentHashMap<Session, SessionContext> activeConnections = new ConcurrentHashMap<>();

    private final TaskScheduler executor;
    private final GraphQLObjectMapper mapper;
    private final GraphQLInvoker graphQLInvoker;
    private final GraphQLSubscriptionInvocationInputFactory invocationInputFactory;
    private final List<ApolloMessageListener> listeners;
    /**
     * Must be set, because onOpen adds it to the current instant.
     */
    private final Duration inactiveConnectionTimeout;
    /**
     * Null, zero or negative disables keep-alive messages; handleInitMessage checks all three.
     */
    @Nullable
    private final Duration keepAliveInterval;

    @Override
    public String getSubprotocol() {
        return SUBPROTOCOL;
    }

    @Override
    public void onOpen(Session session, EndpointConfig config) {
        // Holding the read lock keeps close() from running between the closed check and the map
        // insert, so close() cannot miss a session registered at that moment.
        closeLock.readLock().lock();
        try {
            if (!closed) {
                log.debug("Opened apollo subscription session {}", session.getId());
                // An absolute time: a session opened at time T with a 30 second timeout is closed
                // at T plus 30 seconds unless init cancels the task first.
                Instant delay = Instant.now().plus(inactiveConnectionTimeout);
                // Use future to cancel the task when apollo message is received
                ScheduledFuture<?> future = executor.schedule(() -> {
                    log.info("Closing inactive session: {}", session.getId());
                    closeSession(session);
                }, delay);
                // The future is stored before the handler is added, so an init arriving right away
                // finds it and cancels it instead of leaving a timeout that would close an
                // initialised session.
                openConnections.put(session, future);
                session.addMessageHandler(new MessageHandler(session));
            } else {
                // After close() a new session is closed at once, with no handler or timeout
                // registered.
                closeSession(session);
            }
        } finally {
            closeLock.readLock().unlock();
        }
    }

    @Override
    public void onClose(Session session, CloseReason reason) {
        log.debug("Closed apollo subscription session {} with reason {}", session.getId(), reason);

        // The future is null here if init already removed it or the session was closed before
        // registration.
        ScheduledFuture<?> future = openConnections.remove(session);
        if (future != null) {
            future.cancel(true);
        }

        // Only initialised sessions have a context; closing their subscriptions and cancelling the
        // keep-alive stops tasks that would otherwise keep sending on a dead session.
        SessionContext context = activeConnections.remove(session);
        if (context != null) {
            context.getSubscriptions().close();
            if (context.getKeepAliveFuture() != null) {
                context.getKeepAliveFuture().cancel(true);
            }
        }
    }

    @Override
    public void onError(Session session, Throwable throwable) {
        // An EOF means the client dropped the connection, so cleanup runs directly through
        // onClose; any other error closes the session with an unexpected-condition reason.
        if (throwable instanceof EOFException) {
            // EOFException is thrown when connection is killed client-side abruptly (i.e. client does not call
            // onclose).
            log.warn("Session {} was killed abruptly without calling onClose. Cleaning up session", session.getId());
            onClose(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, "Internal Server Error"));
        } else {
            log.error("Error in websocket session: {}", session.getId(), throwable);
            closeSession(session, new CloseReason(
                    CloseReason.CloseCodes.UNEXPECTED_CONDITION, "Internal Server Error"));
        }
    }

    @Override
    public void close() {
        // synchronized so there are no pair of sessions which are not closed because of race condition
        closeLock.writeLock().lock();
        try {
            if (!closed) {
                closed = true;
                // Both maps are closed because a session sits in only one of them, depending on
                // whether it has sent init; ConcurrentHashMap key views tolerate entries being
                // removed while they are iterated.
                openConnections.keySet().forEach(this::closeSession);
                activeConnections.keySet().forEach(this::closeSession);
            }
        } finally {
            closeLock.writeLock().unlock();
        }
    }

    /**
     * Close failures are logged and not rethrown, so loops and scheduled tasks that call this
     * carry on to the next session.
     */
    private void closeSession(Session session) {
        try {
            session.close();
        } catch (IOException e) {
            log.error("Cannot close session: {}", session.getId(), e);
        }
    }

    private void closeSession(Session session, CloseReason reason) {
        try {
            session.close(reason);
        } catch (IOException e) {
            log.error("Cannot close session: {}", session.getId(), e);
        }
    }

    /**
     * Serialization failure throws IllegalArgumentException to the caller; a failed send is only
     * logged, and a closed session is skipped without any error.
     */
    private void sendMessage(Session session, ApolloMessage message) {
        String response;
        try {
            response = mapper.getJacksonMapper().writeValueAsString(message);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Message cannot be serialized to JSON: " + message, e);
        }

        synchronized (session) {
            // Multiple threads can send response over one session simultaneously so synchronize to ensure correct
            // order of message
            if (session.isOpen()) {
                try {
                    session.getBasicRemote().sendText(response);
                } catch (IOException e) {
                    log.error("Cannot send message '{}' to {}", response, session.getId());
                }
            }
        }
    }

    /**
     * The constructor is private, so instances are created only through this builder.
     */
    public static ApolloSubprotocolHandlerBuilder builder() {
        return new ApolloSubprotocolHandlerBuilder();
    }

    /**
     * One handler per session, created in onOpen; the session it serves is fixed at construction.
     */
    @RequiredArgsConstructor
    private class MessageHandler implements javax.websocket.MessageHandler.Whole<String> {
        private final Session session;

        @Override
        public void onMessage(String request) {
            // The read lock is held for the whole dispatch, so close() waits until every in-flight
            // message has been handled.
            closeLock.readLock().lock();
            try {
                if (closed) { // ignore messages arriving after close
                    return;
                }

                ApolloMessage message;
                try {
                    // An unparsable frame gets a connection error carrying the parser message, and
                    // the session stays open.
                    message = mapper.getJacksonMapper().readValue(request, ApolloMessage.class);
                } catch (JsonProcessingException e) {
                    log.warn("Cannot parse protocol message: {}", request, e);
                    sendMessage(session, new ApolloMessage(ApolloMessage.Type.GQL_CONNECTION_ERROR, null, e.getMessage()));
                    return;
                }

                // Any type other than these four closes the session with an "Invalid message type"
                // reason.
                switch (message.getType()) {
                    case GQL_CONNECTION_INIT:
                        handleInitMessage(message, session);
                        break;
                    case GQL_CONNECTION_TERMINATE:
                        handleTerminateMessage(session);
                        break;
                    case GQL_START:
                        handleSubscribeMessage(message, session);
                        break;
                    case GQL_STOP:
                        handleUnsubscribeMessage(message, session);
                        break;
                    default:
                        closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, "Invalid message type"));
                        break;
                }
            } finally {
                closeLock.readLock().unlock();
            }
        }

        /**
         * Ends the inactivity timeout, runs the connect listeners, creates the session context and
         * sends the ack, then starts keep-alives if they are enabled.
         */
        private void handleInitMessage(ApolloMessage message, Session session) {
            ScheduledFuture<?> future = openConnections.remove(session);
            // cancel(false) returns false once the timeout task has run or been cancelled, so a
            // late init on a session already being closed is dropped; on a repeated init the
            // future is already gone and processing continues.
            if (future != null && !future.cancel(false)) { // Already closed
                return;
            }
            try {
                // An exception from any listener falls through to the catch below, which sends a
                // connection error and closes the session.
                listeners.forEach(it -> it.beforeConnect(message, session));
                // computeIfAbsent keeps an existing context on a repeated init, so its
                // subscriptions survive and the client just gets a second ack.
                SessionContext context = activeConnections.computeIfAbsent(session, key -> {
                    log.debug("Activate apollo subscription session {}", key.getId());
                    return new SessionContext(new SessionSubscriptions());
                });

                sendMessage(session, new ApolloMessage(ApolloMessage.Type.GQL_CONNECTION_ACK, message.getId(), null));

                // A non-null keep-alive future marks the task as already scheduled, so a repeated
                // init does not start a second one.
                if (context.getKeepAliveFuture() == null
                        && keepAliveInterval != null && !keepAliveInterval.isZero() && !keepAliveInterval.isNegative()) {
                    // Spring's scheduleAtFixedRate with a Duration starts as soon as possible and
                    // then repeats each interval, so the first keep-alive follows the ack almost
                    // at once.
                    context.setKeepAliveFuture(executor.scheduleAtFixedRate(() -> {
                        try {
                            ApolloMessage kaMessage = new ApolloMessage(ApolloMessage.Type.GQL_CONNECTION_KEEP_ALIVE, null, null);
                            listeners.forEach(it -> it.beforeKeepAlive(kaMessage, session));
                            sendMessage(session, kaMessage);
                        } catch (Exception e1) {
                            // Any failure to build or send a keep-alive closes the session with
                            // the exception message.
                            closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, e1.getMessage()));
                        }
                    }, keepAliveInterval));
                }
            } catch (Exception e) {
                sendMessage(session, new ApolloMessage(ApolloMessage.Type.GQL_CONNECTION_ERROR, message.getId(), e.getMessage()));
                closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, e.getMessage()));
            }
        }

        private void handleTerminateMessage(Session session) {
            log.debug("Terminate apollo subscription sesstion {}", session.getId());
            closeSession(session);
        }

        private void handleSubscribeMessage(ApolloMessage message, Session session) {
            // Both an id and a payload are required; a bad start message is answered with an error
            // but does not close the session.
            if (message.getId() == null || message.getPayload() == null) {
                sendMessage(session,
                        new ApolloMessage(ApolloMessage.Type.GQL_CONNECTION_ERROR, null, "Invalid GQL_START message"));
                return;
            }

            // Start before init is a protocol violation and closes the session.
            SessionContext context = activeConnections.get(session);
            if (context == null) {
                log.warn("Unexpected message {} on apollo subscription session {}", message, session.getId());
                closeSession(session, new CloseReason(
                        CloseReason.CloseCodes.UNEXPECTED_CONDITION, "Unexpected apollo protocol message"));
                return;
            }

            log.debug("Adding new subscription {} into apollo subscription session {}",
                    message.getId(), session.getId());
            context.getSubscriptions().cancel(message.getId()); // Just in case when subscription reused for some reason
            try {
                listeners.forEach(it -> it.beforeSubscribe(message, session));

                // The payload is converted into a standard GraphQL request (query, variables and
                // so on) before it is handed to the invocation factory.
                GraphQLRequest graphQLRequest = mapper.getJacksonMapper().convertValue(
                        message.getPayload(), GraphQLRequest.class);
                GraphQLSingleInvocationInput invocationInput = invocationInputFactory.create(graphQLRequest, session);
                // The catch below covers synchronous failures; exceptionally reports asynchronous
                // ones as an error on this subscription id.
                graphQLInvoker.executeAsync(invocationInput)
                        .thenAccept(result -> {
                            ExecutionResult executionResult = mapper.sanitizeErrors(result);
                            // With no errors, the result data is cast to a publisher of further
                            // results, and each item it emits is streamed to the client under this
                            // subscription id.
                            if (!mapper.areErrorsPresent(executionResult)) {
                                ((Publisher<ExecutionResult>) executionResult.getData())
                                        .subscribe(new ExecutionResultSubscriber(
                                                message.getId(), context.getSubscriptions(), session));
                            } else { // Errors occurred use received as subscription error
                                Object payload = mapper.convertSanitizedExecutionResult(executionResult);
                                sendMessage(session, new ApolloMessage(ApolloMessage.Type.GQL_ERROR, message.getId(), payload));
                            }
                        })
                        .exceptionally(t -> {
                            log.error("Subscription {} failed on session {}", message.getId(), session.getId(), t);
                            context.getSubscriptions().cancel(message.getId());
                            sendMessage(session, new ApolloMessage(ApolloMessage.Type.GQL_ERROR, message.getId(), null));
                            return null;
                        });

            } catch (Exception e) {
                // Synchronous failures, from listeners, conversion or invocation setup, close the
                // whole session rather than just this subscription.
                closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, e.getMessage()));
            }
        }

        private void handleUnsubscribeMessage(ApolloMessage message, Session session) {
            // Without an id no subscription can be found, so the client gets an error and the
            // session stays open.
            if (message.getId() == null) {
                sendMessage(session,
                        new ApolloMessage(ApolloMessage.Type.GQL_CONNECTION_ERROR, null, "Invalid GQL_STOP message"));
                return;
            }

            // Stop before init is treated the same as start before init and closes the session.
            SessionContext context = activeConnections.get(session);
            if (context == null) {
                log.warn("Unexpected message {} on apollo subscription session {}", message, session.getId());
                closeSession(session, new CloseReason(
                        CloseReason.CloseCodes.UNEXPECTED_CONDITION, "Unexpected apollo protocol message"));
                return;
            }

            log.debug("Removing new subscription {} into apollo subscription session {}",
                    message.getId(), session.getId());
            context.getSubscriptions().cancel(message.getId());
        }
    }

    /**
     * Bridges one subscription's result publisher to the socket, demanding one result at a time
     * and reporting completion or failure under its id.
     */
    @RequiredArgsConstructor
    private class ExecutionResultSubscriber implements Subscriber<ExecutionResult> {
        private final String subscriptionId;
        private final SessionSubscriptions subscriptions;
        private final Session session;
        private Subscription subscription;

        @Override
        public void onSubscribe(Subscription s) {
            // The subscription is stored before the first request because onNext may run inside
            // request(1) and needs the field to ask for the next item.
            subscription = s;
            s.request(1);
            // Registering under the id lets a later stop message or a repeated start cancel this
            // stream through the session's subscriptions.
            subscriptions.add(subscriptionId, s);
        }

        @Override
        public void onNext(ExecutionResult executionResult) {
            try {
                ApolloMessage response = new ApolloMessage(ApolloMessage.Type.GQL_DATA, subscriptionId,
                        executionResult.toSpecification());
                listeners.forEach(it -> it.beforeNext(response, session));
                sendMessage(session, response);

                // The next item is requested only after this one is sent, so each subscription has
                // at most one result in flight and its messages stay in order.
                subscription.request(1);
            } catch (Exception e) {
                // A failure in a listener or in sending closes the whole session, not just this
                // subscription.
                closeSession(session, new CloseReason(
                        CloseReason.CloseCodes.UNEXPECTED_CONDITION, e.getMessage()));
            }
        }

        @Override
        public void onError(Throwable t) {
            // A publisher error is reported to the client as a GQL_ERROR with no payload, after
            // the id is cancelled.
            subscriptions.cancel(subscriptionId);
            sendMessage(session, new ApolloMessage(ApolloMessage.Type.GQL_ERROR, subscriptionId, null));
        }

        @Override
        public void onComplete() {
            // Completion cancels the id and then sends GQL_COMPLETE for it.
            subscriptions.cancel(subscriptionId);
            sendMessage(session, new ApolloMessage(ApolloMessage.Type.GQL_COMPLETE, subscriptionId, null));
        }
    }

    /**
     * Lombok generates a constructor taking only the final subscriptions field, plus a setter for
     * the keep-alive future.
     */
    @Data
    private static class SessionContext {
        private final SessionSubscriptions subscriptions;
        @Nullable
        private ScheduledFuture<?> keepAliveFuture;
    }

    /**
     * Passes its values unchanged to the private constructor, so any setter not called leaves that
     * field null.
     */
    public static class ApolloSubprotocolHandlerBuilder {
        private TaskScheduler executor;
        private GraphQLObjectMapper mapper;
        private GraphQLInvoker graphQLInvoker;
        private GraphQLSubscriptionInvocationInputFactory invocationInputFactory;
        private List<ApolloMessageListener> listeners;
        private Duration inactiveConnectionTimeout;
        private Duration keepAliveInterval;

        public ApolloSubprotocolHandlerBuilder executor(TaskScheduler executor) {
            // The scheduler is checked here, at set time, so a null one fails before build() is
            // ever called.
            if (executor == null) {
                throw new IllegalArgumentException("Executor can't be null");
            }
            this.executor = executor;
            return this;
        }

        public ApolloSubprotocolHandler build() {
            return new ApolloSubprotocolHandler(executor, mapper, graphQLInvoker, invocationInputFactory,
                    listeners, inactiveConnectionTimeout, keepAliveInterval);
        }

        public ApolloSubprotocolHandlerBuilder mapper(GraphQLObjectMapper mapper) {
            this.mapper = mapper;
            return this;
        }

        public ApolloSubprotocolHandlerBuilder graphQLInvoker(GraphQLInvoker graphQLInvoker) {
            this.graphQLInvoker = graphQLInvoker;
            return this;
        }

        public ApolloSubprotocolHandlerBuilder invocationInputFactory(GraphQLSubscriptionInvocationInputFactory invocationInputFactory) {
            this.invocationInputFactory = invocationInputFactory;
            return this;
        }

        public ApolloSubprotocolHandlerBuilder listeners(List<ApolloMessageListener> listeners) {
            this.listeners = listeners;
            return this;
        }

        public ApolloSubprotocolHandlerBuilder inactiveConnectionTimeout(Duration inactiveConnectionTimeout) {
            this.inactiveConnectionTimeout = inactiveConnectionTimeout;
            return this;
        }

        public ApolloSubprotocolHandlerBuilder keepAliveInterval(Duration keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }
    }
}
