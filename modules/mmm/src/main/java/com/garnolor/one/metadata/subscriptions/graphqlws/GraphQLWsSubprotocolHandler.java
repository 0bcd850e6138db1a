/*
 * Serves the graphql-transport-ws subprotocol over WebSocket sessions. Each opened session gets an
 * init timer; a connection-init message cancels it, registers a per-session context with its
 * subscriptions and optional keep-alive pings, and acknowledges. Subscribe messages run the query
 * asynchronously and stream results through a subscriber that pulls one item at a time, while
 * complete messages cancel a stream by id. Pending sessions live in openConnections and
 * initialised ones in activeConnections. A read/write lock lets opens and messages run in
 * parallel, but makes close() wait for them and then refuse new work.
 */
package com.garnolor.one.metadata.subscriptions.graphqlws;

import com.garnolor.one.metadata.subscriptions.GraphQLSubscriptionInvocationInputFactory;
import com.garnolor.one.metadata.subscriptions.SessionSubscriptions;
import com.garnolor.one.metadata.subscriptions.SubprotocolHandler;
import com.fasterxml.jackson.core.JsonProcessingException;

import graphql.ExecutionResult;
import graphql.kickstart.execution.GraphQLInvoker;
import graphql.kickstart.execution.GraphQLObjectMapper;
import graphql.kickstart.execution.GraphQLRequest;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.time.Instant;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.annotation.Nullable;
import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.PongMessage;
import javax.websocket.Session;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.springframework.scheduling.TaskScheduler;

@Slf4j
public class GraphQLWsSubprotocolHandler implements SubprotocolHandler {

    private static final int DEFAULT_EXECUTOR_POOL_SIZE = 10;

    /**
     * The read lock is held by onOpen and by message dispatch, and the write lock by close(); the
     * lock also guards the closed flag, which is only read or written while it is held.
     */
    private final ReadWriteLock closeLock = new ReentrantReadWriteLock();
    private boolean closed = false;

    /**
     * Sessions opened but not yet initialised, each mapped to its pending init-timeout task;
     * removing an entry is how a session claims its single allowed init.
     */
    private final ConcurrentHashMap<Session, ScheduledFuture<?>> openConnections = new ConcurrentHashMap<>();
    /**
     * Initialised sessions; a subscribe or complete message is processed only when its session is
     * present here.
     */
    private final ConcurrentHashMap<Session, SessionContext> activeConnections = new ConcurrentHashMap<>();

    private final TaskScheduler executor;
    private final GraphQLObjectMapper mapper;
    private final GraphQLInvoker graphQLInvoker;
    private final GraphQLSubscriptionInvocationInputFactory invocationInputFactory;
    private final Collection<GraphQLWsInMessageListener> inMessageListeners;
    private final Collection<GraphQLWsOutMessageListener> outMessageListeners;
    private final Duration inactiveConnectionTimeout;
    private final Duration keepAliveInterval;

    @Override
    public String getSubprotocol() {
        return "graphql-transport-ws";
    }

    @Override
    public void onOpen(Session session, EndpointConfig config) {
        closeLock.readLock().lock();
        try {
            if (!closed) {
                log.debug("Opened apollo subscription session {}", session.getId());
                // The timeout is an absolute instant: a session opened at time t with a 30-second
                // timeout is closed at t+30s unless a connection-init cancels the task first.
                var delay = Instant.now().plus(inactiveConnectionTimeout);
                var future = executor.schedule(() -> {
                    log.info("Closing inactive session: {}", session.getId());
                    closeSession(session, new CloseReason(ErrorCodes.INIT_TIMEOUT, "Connection initialisation timeout"));
                }, delay);
                // The timer is registered before the message handlers are added, so an init that
                // arrives immediately finds its timer.
                openConnections.put(session, future);
                session.addMessageHandler(new PongMessageHandler(session));
                session.addMessageHandler(new ProtocolMessageHandler(session));
            } else {
                // After close() no new session is accepted, and it is closed at once without a
                // reason.
                closeSession(session);
            }
        } finally {
            closeLock.readLock().unlock();
        }
    }

    @Override
    public void onClose(Session session, CloseReason reason) {
        log.debug("Closed apollo subscription session {} with reason {}", session.getId(), reason);
        // Both removes return null on a repeated call, so closing the same session a second time
        // does nothing further.
        var future = openConnections.remove(session);
        if (future != null) {
            future.cancel(true);
        }
        var context = activeConnections.remove(session);
        if (context != null) {
            context.getSubscriptions().close();
            if (context.getKeepAliveFuture() != null) {
                context.getKeepAliveFuture().cancel(true);
            }
        }
    }

    @Override
    public void onError(Session session, Throwable throwable) {
        // An EOFException means the peer went away without a close handshake, so state is cleaned
        // up directly instead of closing the session.
        if (throwable instanceof EOFException) {
            log.warn("Session {} was killed abruptly without calling onClose. Cleaning up session", session.getId());
            onClose(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, "Internal Server Error"));
        } else {
            log.error("Error in websocket session: {}", session.getId(), throwable);
            closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, "Internal Server Error"));
        }
    }

    @Override
    public void close() {
        // This waits for any onOpen or onMessage holding the read lock, so no session can be
        // registered after the maps are walked below.
        closeLock.writeLock().lock();
        try {
            if (!closed) {
                closed = true;
                // Closing does not remove map entries here; entries leave the maps only through
                // onClose or init.
                openConnections.keySet().forEach(this::closeSession);
                activeConnections.keySet().forEach(this::closeSession);
            }
        } finally {
            closeLock.writeLock().unlock();
        }
    }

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
     * Serialises outside the lock, then writes under the session's monitor, because replies,
     * streamed results and keep-alive pings come from different threads. A serialisation failure
     * is rethrown as IllegalArgumentException for the caller's catch to close the session; a send
     * failure is only logged.
     */
    private void sendMessage(Session session, GraphQLWsOutMessage message) {
        String response;
        try {
            response = mapper.getJacksonMapper().writeValueAsString(message);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Message cannot be serialized to JSON: " + message, e);
        }
        synchronized (session) {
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
     * Checks isOpen before and after taking the monitor: the first check skips locking for closed
     * sessions, and the second catches a close that happened while waiting.
     */
    private void sendMessagePing(Session session) {
        if (session.isOpen()) {
            synchronized (session) {
                if (session.isOpen()) {
                    try {
                        // The ping has an empty payload; pong replies reach PongMessageHandler,
                        // which only logs them.
                        session.getBasicRemote().sendPing(ByteBuffer.allocate(0));
                    } catch (IOException e) {
                        log.error("Cannot ping to {}", session.getId());
                    }
                }
            }
        }
    }

    public static GraphQLWsSubprotocolHandlerBuilder builder() {
        return new GraphQLWsSubprotocolHandlerBuilder();
    }

    /**
     * Private, so instances come only through the builder; no argument is checked here.
     */
    @Builder(builderClassName = "GraphQLWsSubprotocolHandlerBuilder")
    private GraphQLWsSubprotocolHandler(TaskScheduler executor,
                                        GraphQLObjectMapper mapper,
                                        GraphQLInvoker graphQLInvoker,
                                        GraphQLSubscriptionInvocationInputFactory invocationInputFactory,
                                        Collection<GraphQLWsInMessageListener> inMessageListeners,
                                        Collection<GraphQLWsOutMessageListener> outMessageListeners,
                                        Duration inactiveConnectionTimeout,
                                        Duration keepAliveInterval) {
        this.executor = executor;
        this.mapper = mapper;
        this.graphQLInvoker = graphQLInvoker;
        this.invocationInputFactory = invocationInputFactory;
        this.inMessageListeners = inMessageListeners;
        this.outMessageListeners = outMessageListeners;
        this.inactiveConnectionTimeout = inactiveConnectionTimeout;
        this.keepAliveInterval = keepAliveInterval;
    }

    /**
     * Lombok fills in this declared class with setters for the remaining parameters; only executor
     * is hand-written, to reject null, and build() is explicit.
     */
    public static class GraphQLWsSubprotocolHandlerBuilder {

        private TaskScheduler executor;

        public GraphQLWsSubprotocolHandlerBuilder executor(TaskScheduler executor) {
            if (executor == null) {
                throw new IllegalArgumentException("Executor can't be null");
            }
            this.executor = executor;
            return this;
        }

        public GraphQLWsSubprotocolHandler build() {
            return new GraphQLWsSubprotocolHandler(
                    executor,
                    mapper,
                    graphQLInvoker,
                    invocationInputFactory,
                    inMessageListeners,
                    outMessageListeners,
                    inactiveConnectionTimeout,
                    keepAliveInterval
            );
        }
    }

    /**
     * One instance is bound to each session; it parses text frames and dispatches each parsed
     * message to the matching visit method through the message's accept.
     */
    @RequiredArgsConstructor
    private class ProtocolMessageHandler implements MessageHandler.Whole<String>, GraphQLWsInMessage.Visitor {

        private final Session session;

        @Override
        public void onMessage(String request) {
            closeLock.readLock().lock();
            try {
                // Frames that arrive after close() are dropped without a reply.
                if (closed) {
                    return;
                }

                GraphQLWsInMessage message;
                try {
                    message = mapper.getJacksonMapper().readValue(request, GraphQLWsInMessage.class);
                } catch (JsonProcessingException e) {
                    // Unparseable JSON closes the session with BAD_REQUEST, using the parser's
                    // message as the reason.
                    closeSession(session, new CloseReason(ErrorCodes.BAD_REQUEST, e.getMessage()));
                    return;
                }

                message.accept(this);
            } finally {
                closeLock.readLock().unlock();
            }
        }

        @Override
        public void visit(GraphQLWsInMessage.ConnectionInitMessage message) {
            // Taking the timer out of the map claims the initialisation: a second init, or one
            // from a session that was never registered, finds nothing and is refused.
            var future = openConnections.remove(session);
            if (future == null) {
                closeSession(session, new CloseReason(ErrorCodes.TOO_MANY_INIT_REQUEST, "Connection initialisation timeout"));
                return;
            }
            // cancel(false) returns false once the timeout task has finished, and by then the
            // session is already being closed for the timeout.
            if (!future.cancel(false)) {
                // connection was timeouted in onOpen callback -> do not process handler callbacks
                return;
            }
            try {
                // Listeners run before the context exists; a listener that throws lands in the
                // catch below, which closes the session without an ack.
                inMessageListeners.forEach(l -> l.before(message, session));
                activeConnections.computeIfAbsent(
                        session,
                        key -> {
                            log.debug("Activate apollo subscription session {}", key.getId());
                            ScheduledFuture<?> keepAliveFuture = null;
                            // Pings are scheduled only for a positive interval; null, zero or
                            // negative disables them and leaves keepAliveFuture null.
                            if (keepAliveInterval != null && !keepAliveInterval.isZero() && !keepAliveInterval.isNegative()) {
                                keepAliveFuture = executor.scheduleAtFixedRate(() -> sendMessagePing(session), keepAliveInterval);
                            }
                            return new SessionContext(new SessionSubscriptions(), keepAliveFuture);
                        }
                );

                // The ack goes out only after the context is registered, so a subscribe sent in
                // answer to it finds the session active.
                var outMessage = new GraphQLWsOutMessage.ConnectionAckMessage();
                outMessageListeners.forEach(l -> l.before(outMessage, session));
                sendMessage(session, outMessage);
            } catch (Exception e) {
                if (session.isOpen()) {
                    closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, e.getMessage()));
                }
            }
        }

        @Override
        public void visit(GraphQLWsInMessage.SubscribeMessage message) {
            var context = activeConnections.get(session);
            // No context means init has not completed, so the message is refused as unauthorised.
            if (context == null) {
                log.warn("Unexpected message {} on subscription session {}", message, session.getId());
                closeSession(session, new CloseReason(ErrorCodes.UNAUTHORIZED, "Unauthorized"));
                return;
            }
            log.debug("Adding new subscription {} into apollo subscription session {}", message.getId(), session.getId());
            // Reusing an id replaces the earlier subscription: any stream already registered under
            // that id is cancelled first.
            context.getSubscriptions().cancel(message.getId());
            try {
                inMessageListeners.forEach(l -> l.before(message, session));
                // The payload becomes a request and then invocation input for this session;
                // failures in these steps are caught below and close the session.
                var graphQLRequest = mapper.getJacksonMapper().convertValue(message.getPayload(), GraphQLRequest.class);
                var invocationInput = invocationInputFactory.create(graphQLRequest, session);
                // The result arrives on another thread; exceptionally ends the subscription as
                // the subscriber's onError does.
                graphQLInvoker.executeAsync(invocationInput).thenAccept(result -> {
                    var executionResult = mapper.sanitizeErrors(result);
                    if (!mapper.areErrorsPresent(executionResult)) {
                        // With no errors, the data is the subscription's result stream, consumed
                        // by a new subscriber under the message's id.
                        var publisher = (Publisher<ExecutionResult>) executionResult.getData();
                        publisher.subscribe(new ExecutionResultSubscriber(message.getId(), context.getSubscriptions(), session));
                    } else {
                        // Errors, once sanitised, go out as a single error message and no stream
                        // is started.
                        var outMessage = new GraphQLWsOutMessage.ErrorMessage(message.getId(), executionResult.getErrors());
                        outMessageListeners.forEach(l -> l.before(outMessage, session));
                        sendMessage(session, outMessage);
                    }
                }).exceptionally(t -> {
                    new ExecutionResultSubscriber(message.getId(), context.getSubscriptions(), session).onError(t);
                    return null;
                });
            } catch (Exception e) {
                if (session.isOpen()) {
                    closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, e.getMessage()));
                }
            }
        }

        @Override
        public void visit(GraphQLWsInMessage.CompleteMessage message) {
            // As with subscribe, a complete that arrives before init is refused.
            var context = activeConnections.get(session);
            if (context == null) {
                log.warn("Unexpected message {} on apollo subscription session {}", message, session.getId());
                closeSession(session, new CloseReason(ErrorCodes.UNAUTHORIZED, "Unauthorized"));
                return;
            }
            try {
                inMessageListeners.forEach(l -> l.before(message, session));
                log.debug("Removing new subscription {} into apollo subscription session {}", message.getId(), session.getId());
                // The server sends no reply to a complete; the stream under that id is only
                // cancelled, after the listeners have run.
                context.getSubscriptions().cancel(message.getId());
            } catch (Exception e) {
                if (session.isOpen()) {
                    closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, e.getMessage()));
                }
            }
        }

    }

    @RequiredArgsConstructor
    private static class PongMessageHandler implements MessageHandler.Whole<PongMessage> {

        private final Session session;

        @Override
        public void onMessage(PongMessage message) {
            log.debug("Pong message from {}", session.getId());
        }
    }

    /**
     * Streams one subscription's results to the client with a demand of one: each result is sent
     * before the next is requested, so a slow send holds back the publisher.
     */
    @RequiredArgsConstructor
    private class ExecutionResultSubscriber implements Subscriber<ExecutionResult> {

        private final String subscriptionId;
        private final SessionSubscriptions subscriptions;
        private final Session session;
        private Subscription subscription;

        @Override
        public void onSubscribe(Subscription s) {
            subscription = s;
            s.request(1);
            // Registered under its id so that a later complete, or a subscribe reusing the id, can
            // cancel the stream.
            subscriptions.add(subscriptionId, s);
        }

        @Override
        public void onNext(ExecutionResult executionResult) {
            try {
                // toSpecification gives the spec-shaped map of data and errors that forms the next
                // message's payload.
                var message = new GraphQLWsOutMessage.NextMessage(subscriptionId, executionResult.toSpecification());
                outMessageListeners.forEach(l -> l.before(message, session));
                sendMessage(session, message);
                subscription.request(1);
            } catch (Exception e) {
                if (session.isOpen()) {
                    // A failure in a listener or in serialisation closes the whole session, not
                    // just this stream.
                    closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, e.getMessage()));
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            try {
                log.error("Unexpected error in subscription stream", t);
                // A stream error is logged, the subscription removed, and the client told with a
                // complete message rather than an error message.
                subscriptions.cancel(subscriptionId);
                var message = new GraphQLWsOutMessage.CompleteMessage(subscriptionId);
                outMessageListeners.forEach(l -> l.before(message, session));
                sendMessage(session, message);
            } catch (Exception e) {
                if (session.isOpen()) {
                    closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, e.getMessage()));
                }
            }
        }

        @Override
        public void onComplete() {
            try {
                // The finished stream is removed before the client is told it is complete.
                subscriptions.cancel(subscriptionId);
                var message = new GraphQLWsOutMessage.CompleteMessage(subscriptionId);
                outMessageListeners.forEach(l -> l.before(message, session));
                sendMessage(session, message);
            } catch (Exception e) {
                if (session.isOpen()) {
                    closeSession(session, new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, e.getMessage()));
                }
            }
        }
    }

    /**
     * Per-session state kept in activeConnections; keepAliveFuture is null when pings are
     * disabled.
     */
    @Value
    private static class SessionContext {
        SessionSubscriptions subscriptions;
        @Nullable
        ScheduledFuture<?> keepAliveFuture;
    }

    /**
     * Custom close codes in the 4000–4999 range that the WebSocket standard leaves to
     * applications; getCode supplies the number that CloseReason.CloseCode requires.
     */
    @RequiredArgsConstructor
    public enum ErrorCodes implements CloseReason.CloseCode {

        BAD_REQUEST(4400),
        INIT_TIMEOUT(4408),
        TOO_MANY_INIT_REQUEST(4429),
        UNAUTHORIZED(4401),
        ;

        @Getter
        private final int code;
    }
}
