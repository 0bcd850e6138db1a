/*
 * Authenticates an Apollo websocket session at connect and rechecks it before each subscribe, next
 * and keep-alive message. beforeConnect builds a result provider bound to the connect message and,
 * only on success, stores it in the session's user properties. The other hooks read that provider
 * back, so they need a successful beforeConnect on the same session first. The provider reruns the
 * authentication chain on the original connect message once its cached result is ten seconds old,
 * and any non-success result makes a hook throw IllegalStateException.
 */
package com.garnolor.one.metadata.subscriptions.apollo;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.AuthenticationChain;
import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.lib.logging.context.LoggingContext;
import com.garnolor.one.metadata.subscriptions.AuthenticationResultProvider;

import java.time.Duration;
import java.time.Instant;

import javax.websocket.Session;

import lombok.AllArgsConstructor;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * Performs authentication of subscription requests.
 */
@AllArgsConstructor
@Slf4j
public class ApolloAuthenticationListener implements ApolloMessageListener {

    /**
     * Session property key shared by the writer in beforeConnect and the readers in the other
     * hooks.
     */
    private static final String RESULT_PROVIDER = AuthenticationResultProvider.class.getName();

    private final AuthenticationChain<ApolloMessage> chain;

    @Override
    public void beforeConnect(ApolloMessage apolloMessage, Session session) {
        var authenticationResultProvider = new ApolloAuthenticationResultProvider(chain, apolloMessage);
        var authenticationResult = authenticationResultProvider.get();
        if (authenticationResult instanceof AuthenticationResult.Success) {
            // Stored only on success, so a rejected connect leaves no provider in the session.
            session.getUserProperties().put(RESULT_PROVIDER, authenticationResultProvider);
            Identity identity = ((AuthenticationResult.Success) authenticationResult).getIdentity();
            // Puts the identity in the current logging context so log output can name the user.
            LoggingContext.getCurrentContext().setAuthenticatedUser(identity.toString());
        } else {
            log.debug("Unauthenticated apollo session {} connect message", session.getId());
            throw new IllegalStateException("Unauthenticated.");
        }
    }

    @Override
    public void beforeSubscribe(ApolloMessage apolloMessage, Session session) {
        // get may rerun the chain if the cache has expired, so a result that has become
        // unsuccessful since connect stops the subscription here.
        var resultProvider = (AuthenticationResultProvider) session.getUserProperties().get(RESULT_PROVIDER);
        var authenticationResult = resultProvider.get();
        if (authenticationResult instanceof AuthenticationResult.Success) {
            Identity identity = ((AuthenticationResult.Success) authenticationResult).getIdentity();
            LoggingContext.getCurrentContext().setAuthenticatedUser(identity.toString());
        } else {
            log.debug("Unauthenticated apollo session {} subscription message", session.getId());
            throw new IllegalStateException("Unauthenticated.");
        }
    }

    @Override
    public void beforeNext(ApolloMessage message, Session session) {
        var resultProvider = (AuthenticationResultProvider) session.getUserProperties().get(RESULT_PROVIDER);
        // Unlike the subscribe hook, this only checks the result and leaves the logging context
        // unchanged.
        if (!(resultProvider.get() instanceof AuthenticationResult.Success)) {
            log.debug("Unauthenticated apollo session {} response message", session.getId());
            throw new IllegalStateException("Unauthenticated.");
        }
    }

    @Override
    public void beforeKeepAlive(ApolloMessage message, Session session) {
        var resultProvider = (AuthenticationResultProvider) session.getUserProperties().get(RESULT_PROVIDER);
        if (!(resultProvider.get() instanceof AuthenticationResult.Success)) {
            log.debug("Unauthenticated apollo session {} response message", session.getId());
            throw new IllegalStateException("Unauthenticated.");
        }
    }

    @RequiredArgsConstructor
    private static class ApolloAuthenticationResultProvider implements AuthenticationResultProvider {

        /**
         * How long a result is reused before the chain runs again.
         */
        private static final Duration reAuthenticateInterval = Duration.ofSeconds(10);

        private final AuthenticationChain<ApolloMessage> chain;
        private final ApolloMessage message;

        /**
         * Instant.MIN is before any current time, so the first get always authenticates.
         */
        private Instant validUntil = Instant.MIN;
        private AuthenticationResult cache;

        @Override
        synchronized public AuthenticationResult get() {
            // Example: a get at t=0 authenticates and sets validUntil to t=10s, a get at t=4s
            // returns the cache, and one at t=11s reruns the chain. Failed results are cached the
            // same way, and synchronized keeps concurrent callers from authenticating at once.
            if (validUntil.isBefore(Instant.now()) || cache == null) {
                cache = this.chain.authenticate(this.message);
                validUntil = Instant.now().plus(reAuthenticateInterval);
            }
            return cache;
        }
    }
}
