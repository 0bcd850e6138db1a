/*
 * Builds a GraphQL single invocation input for a request arriving on a websocket session. A
 * Builder fixes the schema provider and, optionally, the context and root object builders, which
 * default to the library's default builders. create looks up the handshake request kept in the
 * session and picks the schema for that handshake, or the provider's plain schema when none is
 * stored. It then hands the session and handshake to the context builder and the handshake to the
 * root object builder. All fields are final, so one factory can serve every session.
 */
package com.garnolor.one.metadata.subscriptions;

import graphql.kickstart.execution.GraphQLRequest;
import graphql.kickstart.execution.input.GraphQLSingleInvocationInput;
import graphql.kickstart.servlet.config.GraphQLSchemaServletProvider;
import graphql.kickstart.servlet.context.DefaultGraphQLServletContextBuilder;
import graphql.kickstart.servlet.context.GraphQLServletContextBuilder;
import graphql.kickstart.servlet.core.DefaultGraphQLRootObjectBuilder;
import graphql.kickstart.servlet.core.GraphQLServletRootObjectBuilder;

import javax.websocket.Session;
import javax.websocket.server.HandshakeRequest;

/**
 * Creates the invocation of a GraphQL request sent over a websocket session: the schema of the
 * handshake, the context built for the session (with its authentication) and the root object.
 */
public class GraphQLSubscriptionInvocationInputFactory {

    private final GraphQLSchemaServletProvider schemaProvider;
    private final GraphQLServletContextBuilder contextBuilder;
    private final GraphQLServletRootObjectBuilder rootObjectBuilder;

    /**
     * Private, so instances come only from newBuilder(...).build().
     */
    private GraphQLSubscriptionInvocationInputFactory(GraphQLSchemaServletProvider schemaProvider,
                                                     GraphQLServletContextBuilder contextBuilder,
                                                     GraphQLServletRootObjectBuilder rootObjectBuilder) {
        this.schemaProvider = schemaProvider;
        this.contextBuilder = contextBuilder;
        this.rootObjectBuilder = rootObjectBuilder;
    }

    public static Builder newBuilder(GraphQLSchemaServletProvider schemaProvider) {
        return new Builder(schemaProvider);
    }

    public GraphQLSingleInvocationInput create(GraphQLRequest request, Session session) {
        // The endpoint keeps the handshake request in the session's user properties.
        HandshakeRequest handshakeRequest = (HandshakeRequest) session.getUserProperties().get(HandshakeRequest.class.getName());
        // With no stored handshake the schema comes from the no-argument getSchema(), and the
        // context and root object builders receive the handshake as null.
        return new GraphQLSingleInvocationInput(request,
                handshakeRequest != null ? schemaProvider.getSchema(handshakeRequest) : schemaProvider.getSchema(),
                contextBuilder.build(session, handshakeRequest),
                rootObjectBuilder.build(handshakeRequest));
    }

    public static class Builder {
        private final GraphQLSchemaServletProvider schemaProvider;
        /**
         * These defaults apply when the matching with-method is never called; if a with-method is
         * called more than once, the last call wins.
         */
        private GraphQLServletContextBuilder contextBuilder = new DefaultGraphQLServletContextBuilder();
        private GraphQLServletRootObjectBuilder rootObjectBuilder = new DefaultGraphQLRootObjectBuilder();

        private Builder(GraphQLSchemaServletProvider schemaProvider) {
            this.schemaProvider = schemaProvider;
        }

        public Builder withGraphQLContextBuilder(GraphQLServletContextBuilder contextBuilder) {
            this.contextBuilder = contextBuilder;
            return this;
        }

        public Builder withGraphQLRootObjectBuilder(GraphQLServletRootObjectBuilder rootObjectBuilder) {
            this.rootObjectBuilder = rootObjectBuilder;
            return this;
        }

        /**
         * The builder's current references are copied into final fields, so with-calls made
         * afterwards do not change factories already built.
         */
        public GraphQLSubscriptionInvocationInputFactory build() {
            return new GraphQLSubscriptionInvocationInputFactory(schemaProvider, contextBuilder, rootObjectBuilder);
        }
    }
}
