/*
 * Authenticates a graphql-ws connection from its connection-init message, then checks that result
 * again before a client complete message and before each outgoing ack, next, error or complete
 * message. On init, a provider wraps the chain and the init message and is stored in the session's
 * user properties, so later checks reuse it. The provider caches the chain's result and re-runs
 * the chain with the same message once ten seconds have passed. The init callback must run before
 * the others, since they read the provider it stores. Any non-success result closes the session
 * with a forbidden close reason and throws.
 */
package com.garnolor.one.metadata.subscriptions.graphqlws;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.AuthenticationChain;
import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.lib.logging.context.LoggingContext;
import com.garnolor.one.metadata.subscriptions.AuthenticationResultProvider;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;

import javax.websocket.CloseReason;
import javax.websocket.Session;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class GraphGLWsAuthenticationListener
        implements GraphQLWsInMessageListener, GraphQLWsOutMessageListener {

    /**
     * Session user-property key for the provider; using the interface's class name keeps the key
     * the same for every listener instance.
     */
    private static final String RESULT_PROVIDER = AuthenticationResultProvider.class.getName();
    private static final CloseReason.CloseCode FORBIDDEN = () -> 4403;

    private final AuthenticationChain<GraphQLWsInMessage.ConnectionInitMessage> chain;

    @Override
    public void before(GraphQLWsInMessage.ConnectionInitMessage message, Session session) {
        // The provider keeps this init message, so each later re-authentication runs the chain on
        // the same message.
        AuthenticationResultProvider provider = new GraphQLWsAuthenticationProvider(chain, message);
        AuthenticationResult result = provider.get();
        if (result instanceof AuthenticationResult.Success) {
            // The provider is stored only on success; on failure nothing is stored and fail
            // throws.
            session.getUserProperties().put(RESULT_PROVIDER, provider);
            Identity identity = ((AuthenticationResult.Success) result).getIdentity();
            LoggingContext.getCurrentContext().setAuthenticatedUser(identity.toString());
        } else {
            fail(session);
        }
    }

    @Override
    public void before(GraphQLWsInMessage.CompleteMessage message, Session session) {
        check(session);
    }

    @Override
    public void before(GraphQLWsOutMessage.ConnectionAckMessage message, Session session) {
        check(session);
    }

    @Override
    public void before(GraphQLWsOutMessage.NextMessage message, Session session) {
        check(session);
    }

    @Override
    public void before(GraphQLWsOutMessage.ErrorMessage message, Session session) {
        check(session);
    }

    @Override
    public void before(GraphQLWsOutMessage.CompleteMessage message, Session session) {
        check(session);
    }

    private void check(Session session) {
        AuthenticationResultProvider provider =
                (AuthenticationResultProvider)
                        session.getUserProperties().get(RESULT_PROVIDER);
        // get() re-runs the chain if the cached result is older than ten seconds, so a later
        // failing result closes the session here.
        if (!(provider.get() instanceof AuthenticationResult.Success)) {
            fail(session);
        }
    }

    private void fail(Session session) {
        // A close error is ignored so that the exception below is thrown in every case.
        try {
            session.close(new CloseReason(FORBIDDEN, "Forbidden"));
        } catch (IOException e) {
            // do nothing
        }

        throw new IllegalStateException("Access forbidden");
    }

    @RequiredArgsConstructor
    private static class GraphQLWsAuthenticationProvider implements AuthenticationResultProvider {
        private static final Duration reAuthenticateInterval = Duration.ofSeconds(10);
        private final AuthenticationChain<GraphQLWsInMessage.ConnectionInitMessage> chain;
        private final GraphQLWsInMessage.ConnectionInitMessage message;
        private Instant validUntil = Instant.MIN;
        private AuthenticationResult cache;

        /**
         * Synchronized so that callbacks for incoming and outgoing messages share one cached
         * result and never run the chain at the same time.
         */
        @Override
        public synchronized AuthenticationResult get() {
            // Because validUntil starts at Instant.MIN, the first call always authenticates; a
            // result cached at t seconds is then reused until t+10.
            if (validUntil.isBefore(Instant.now()) || cache == null) {
                cache = chain.authenticate(message);
                validUntil = Instant.now().plus(reAuthenticateInterval);
            }
            return cache;
        }
    }
}
