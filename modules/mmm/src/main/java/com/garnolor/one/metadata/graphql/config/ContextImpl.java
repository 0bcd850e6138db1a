/*
 * Holds the per-request GraphQL context, built from an authentication result. A successful result
 * yields an identity and a user adapter, and the user in turn seeds the transaction state with a
 * user descriptor. The nested builder makes contexts for HTTP requests, websocket sessions and
 * direct calls. When no authentication is available it falls back to a NotAttempted result with an
 * empty set. Fetchers and instrumentations reach the user, the identity and the transaction
 * through this object.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.one.metadata.authentication.IdentityUserAdapter;
import com.garnolor.one.metadata.graphql.query.Context;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.subscriptions.AuthenticationResultProvider;

import graphql.kickstart.execution.context.GraphQLContext;
import graphql.kickstart.servlet.context.GraphQLServletContextBuilder;

import java.util.Collections;
import java.util.Optional;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.websocket.Session;
import javax.websocket.server.HandshakeRequest;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import org.dataloader.DataLoaderRegistry;

/**
 * Contains information required to execute a GraphQL command.
 */
@ToString
public class ContextImpl implements Context, GraphQLContext {

    /**
     * One instance is shared by all fetchers of the request, and the instrumentations mark it
     * failed when they reject a field.
     */
    @Getter
    private final TransactionState transactionState;

    @NonNull
    @Getter
    private final AuthenticationResult authentication;

    private final Identity identity;

    private final IdentityUserAdapter user;

    private ContextImpl(@NonNull AuthenticationResult authenticationResult) {
        // Any result other than Success leaves both identity and user null. In that case
        // getIdentity and getUser return empty, and the transaction state gets a null descriptor.
        this.identity = (authenticationResult instanceof AuthenticationResult.Success)
                ? ((AuthenticationResult.Success) authenticationResult).getIdentity() : null;
        this.user = identity != null
                ? new IdentityUserAdapter(identity) : null;

        TransactionDescriptor transactionDescriptor = Optional.ofNullable(user)
                .map(TransactionDescriptor::asUser)
                .orElse(null);

        this.authentication = authenticationResult;
        this.transactionState = new TransactionState(transactionDescriptor);
    }

    @Override
    public Optional<Identity> getIdentity() {
        return Optional.ofNullable(identity);
    }

    public Optional<InternalUser> getUser() {
        return Optional.ofNullable(user);
    }

    /**
     * Delegates to the shared transaction state, so every caller using this context goes through
     * the same state object.
     */
    public IMdTransaction getTransaction() {
        return transactionState.getOrCreateTransaction();
    }

    public Optional<Subject> getSubject() {
        return Optional.empty();
    }

    public Optional<DataLoaderRegistry> getDataLoaderRegistry() {
        return Optional.empty();
    }

    public static class ContextBuilder implements GraphQLServletContextBuilder {

        public GraphQLContext build(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
            // The servlet request's principal is cast to AuthenticationResult. A missing principal
            // becomes NotAttempted, which keeps the constructor's non-null rule.
            AuthenticationResult authenticationResult = (AuthenticationResult) httpServletRequest.getUserPrincipal();
            return new ContextImpl(authenticationResult != null ? authenticationResult : new AuthenticationResult.NotAttempted(Collections.emptySet()));
        }

        @Override
        public GraphQLContext build(Session session, HandshakeRequest handshakeRequest) {
            // Websocket sessions keep a provider in their user properties, stored under the
            // provider's class name. The result is taken from it when the context is built; if no
            // provider is stored, the context falls back to NotAttempted.
            AuthenticationResultProvider authenticationResultProvider = (AuthenticationResultProvider) session.getUserProperties().get(AuthenticationResultProvider.class.getName());
            if (authenticationResultProvider != null) {
                return new ContextImpl(authenticationResultProvider.get());
            }
            return new ContextImpl(new AuthenticationResult.NotAttempted(Collections.emptySet()));
        }

        public GraphQLContext build() {
            return build(new AuthenticationResult.NotAttempted(Collections.emptySet()));
        }

        public GraphQLContext build(AuthenticationResult authenticationResult) {
            return new ContextImpl(authenticationResult);
        }
    }
}
