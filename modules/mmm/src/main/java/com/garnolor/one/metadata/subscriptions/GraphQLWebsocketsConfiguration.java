/*
 * Wires GraphQL subscriptions over WebSockets for two subprotocols, Apollo and graphql-ws, into
 * one javax.websocket endpoint. Basic and Bearer authenticators built on the shared TokenManager
 * are each wrapped once per protocol into token providers. For each protocol, every matching
 * provider bean is gathered in order into an AuthenticationChain held by that protocol's
 * authentication listener bean. Each subprotocol handler gets the GraphQL mapper and invoker, a
 * shared invocation-input factory, its ordered listener beans, one task scheduler and its own
 * timeout and keep-alive settings. The endpoint receives all handlers in order and is registered
 * at the configured path through the ServerEndpointExporter.
 */
package com.garnolor.one.metadata.subscriptions;

import com.garnolor.lib.authentication.api.TokenManager;
import com.garnolor.lib.authentication.server.AuthenticationChain;
import com.garnolor.lib.authentication.server.AuthenticationProvider;
import com.garnolor.lib.authentication.server.token.manager.TokenManagerBasicAuthenticator;
import com.garnolor.lib.authentication.server.token.manager.TokenManagerBearerAuthenticator;
import com.garnolor.one.metadata.subscriptions.apollo.ApolloAuthenticationListener;
import com.garnolor.one.metadata.subscriptions.apollo.ApolloMessage;
import com.garnolor.one.metadata.subscriptions.apollo.ApolloMessageListener;
import com.garnolor.one.metadata.subscriptions.apollo.ApolloSubprotocolHandler;
import com.garnolor.one.metadata.subscriptions.apollo.ApolloTokenAuthenticationProvider;
import com.garnolor.one.metadata.subscriptions.graphqlws.GraphGLWsAuthenticationListener;
import com.garnolor.one.metadata.subscriptions.graphqlws.GraphQLWsInMessage;
import com.garnolor.one.metadata.subscriptions.graphqlws.GraphQLWsInMessageListener;
import com.garnolor.one.metadata.subscriptions.graphqlws.GraphQLWsOutMessageListener;
import com.garnolor.one.metadata.subscriptions.graphqlws.GraphQLWsSubprotocolHandler;
import com.garnolor.one.metadata.subscriptions.graphqlws.GraphQLWsTokenAuthenticationProvider;

import graphql.kickstart.servlet.GraphQLConfiguration;
import graphql.kickstart.servlet.config.GraphQLSchemaServletProvider;
import graphql.kickstart.servlet.context.GraphQLServletContextBuilder;
import graphql.kickstart.servlet.core.GraphQLServletRootObjectBuilder;

import java.time.Duration;
import java.util.stream.Collectors;

import lombok.Data;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.task.TaskExecutorBuilder;
import org.springframework.boot.task.TaskSchedulerBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;
import org.springframework.web.socket.server.standard.ServerEndpointRegistration;

@Configuration
@EnableConfigurationProperties({
        // Registers the three property holders below as beans, so the bean methods above can
        // inject them by type.
        GraphQLWebsocketsConfiguration.GraphQLSubscriptionProperties.class,
        GraphQLWebsocketsConfiguration.GraphQLSubscriptionApolloProperties.class,
        GraphQLWebsocketsConfiguration.GraphQLWsSubscriptionProperties.class
})
public class GraphQLWebsocketsConfiguration {

    // The Basic and Bearer authenticators both delegate to the same TokenManager bean, and each is
    // reused by the Apollo and graphql-ws providers below.
    @Bean
    public TokenManagerBearerAuthenticator tokenManagerBearerAuthenticator(TokenManager tokenManager) {
        return new TokenManagerBearerAuthenticator(tokenManager);
    }

    @Bean
    public TokenManagerBasicAuthenticator tokenManagerBasicAuthenticator(TokenManager tokenManager) {
        return new TokenManagerBasicAuthenticator(tokenManager);
    }

    @Bean
    public ApolloTokenAuthenticationProvider apolloWebSocketSubscriptionsBasicAuthenticationProvider(TokenManagerBasicAuthenticator authenticator) {
        return new ApolloTokenAuthenticationProvider(authenticator);
    }

    @Bean
    public ApolloTokenAuthenticationProvider apolloWebSocketSubscriptionsBearerAuthenticationProvider(TokenManagerBearerAuthenticator authenticator) {
        return new ApolloTokenAuthenticationProvider(authenticator);
    }

    // The chain takes every AuthenticationProvider<ApolloMessage> bean, not just the two above, so
    // another such bean extends it without touching this method.
    @Bean
    public ApolloAuthenticationListener apolloWebSocketsSubscriptionAuthenticationInterceptor(ObjectProvider<AuthenticationProvider<ApolloMessage>> providers) {
        // orderedStream sorts providers by @Order or Ordered before the list is copied, and
        // providers with neither come last; if no provider bean exists, the list is empty.
        AuthenticationChain<ApolloMessage> chain = new AuthenticationChain<>(providers.orderedStream().collect(Collectors.toList()));
        return new ApolloAuthenticationListener(chain);
    }

    @Bean
    public GraphQLWsTokenAuthenticationProvider graphQLWsBasicTokenAuthenticationProvider(TokenManagerBasicAuthenticator authenticator) {
        return new GraphQLWsTokenAuthenticationProvider(authenticator);
    }

    @Bean
    public GraphQLWsTokenAuthenticationProvider graphQLWsBearerTokenAuthenticationProvider(TokenManagerBearerAuthenticator authenticator) {
        return new GraphQLWsTokenAuthenticationProvider(authenticator);
    }

    @Bean
    public GraphGLWsAuthenticationListener graphGLWsAuthenticationListener(ObjectProvider<AuthenticationProvider<GraphQLWsInMessage.ConnectionInitMessage>> providers) {
        // Assembled like the Apollo chain, but its providers are typed on the graphql-ws
        // connection-init message rather than on every message.
        AuthenticationChain<GraphQLWsInMessage.ConnectionInitMessage> chain = new AuthenticationChain<>(providers.orderedStream().collect(Collectors.toList()));
        return new GraphGLWsAuthenticationListener(chain);
    }

    // The handlers below need a scheduler at every application level, while @EnableScheduling (and
    // with it Boot's own "taskScheduler") is on only from AVAILABLE; built by Boot's builder, so its
    // customizers still apply, and @Scheduled uses it from AVAILABLE on.
    @Bean
    public ThreadPoolTaskScheduler taskScheduler(TaskSchedulerBuilder builder) {
        return builder.build();
    }

    // The scheduler above is an Executor too, so Boot's own task executor backs off; made here as
    // Boot makes it (same names), for the data export, @Async and async MVC requests.
    @Bean(name = {"applicationTaskExecutor", "taskExecutor"})
    public ThreadPoolTaskExecutor applicationTaskExecutor(TaskExecutorBuilder builder) {
        return builder.build();
    }

    // @Order(1) puts this handler after the graphql-ws handler, which has @Order(0), in the list
    // the endpoint receives.
    @Bean
    @Order(1)
    public ApolloSubprotocolHandler apolloSubprotocolHandler(GraphQLSubscriptionApolloProperties properties,
                                                             GraphQLConfiguration configuration,
                                                             GraphQLSubscriptionInvocationInputFactory invocationInputFactory,
                                                             ObjectProvider<ApolloMessageListener> listeners,
                                                             TaskScheduler taskScheduler) {
        // The shared scheduler serves as the handler's executor; the listener list is taken once,
        // in order, when this bean is created and cannot be changed later; timings come from
        // graphql.servlet.subscriptions.apollo, 15 seconds keep-alive and one minute inactivity by
        // default.
        return ApolloSubprotocolHandler
                .builder()
                .executor(taskScheduler)
                .mapper(configuration.getObjectMapper())
                .graphQLInvoker(configuration.getGraphQLInvoker())
                .invocationInputFactory(invocationInputFactory)
                .listeners(listeners.orderedStream().collect(Collectors.toUnmodifiableList()))
                .inactiveConnectionTimeout(properties.getInactiveConnectionTimeout())
                .keepAliveInterval(properties.getKeepAliveInterval())
                .build();
    }

    @Bean
    @Order(0)
    public GraphQLWsSubprotocolHandler graphQLWsSubprotocolHandler(
            GraphQLConfiguration configuration, GraphQLSubscriptionInvocationInputFactory invocationInputFactory,
            ObjectProvider<GraphQLWsInMessageListener> inMessageListeners, ObjectProvider<GraphQLWsOutMessageListener> outMessageListeners,
            GraphQLWsSubscriptionProperties properties,
            TaskScheduler taskScheduler) {
        // graphql-ws keeps inbound and outbound listeners in two separate lists, each ordered and
        // fixed the same way, and reads its timings from the graphql-ws prefix.
        return GraphQLWsSubprotocolHandler
                .builder()
                .executor(taskScheduler)
                .mapper(configuration.getObjectMapper())
                .graphQLInvoker(configuration.getGraphQLInvoker())
                .invocationInputFactory(invocationInputFactory)
                .inMessageListeners(inMessageListeners.orderedStream().collect(Collectors.toUnmodifiableList()))
                .outMessageListeners(outMessageListeners.orderedStream().collect(Collectors.toUnmodifiableList()))
                .inactiveConnectionTimeout(properties.getInactiveConnectionTimeout())
                .keepAliveInterval(properties.getKeepAliveInterval())
                .build();
    }

    // Every SubprotocolHandler bean is passed in order, so with the two above the list is
    // graphql-ws then Apollo; another handler bean without @Order would come after both.
    @Bean
    public GraphQLWebSocketsEndpoint graphQLWebsocketsEndpoint(ObjectProvider<SubprotocolHandler> factories) {
        return new GraphQLWebSocketsEndpoint(factories.orderedStream().collect(Collectors.toList()));
    }

    // Binds this single endpoint instance to the configured path, "/subscriptions" unless
    // graphql.servlet.subscriptions.path overrides it.
    @Bean
    public ServerEndpointRegistration serverEndpointRegistration(GraphQLWebSocketsEndpoint servlet, GraphQLSubscriptionProperties properties) {
        return new GraphQLWebSocketsEndpoint.GraphQLWebSocketsEndpointRegistration(properties.getPath(), servlet);
    }

    // After the singletons are created, the exporter registers ServerEndpointRegistration beans
    // such as the one above with the container's WebSocket ServerContainer.
    @Bean
    public ServerEndpointExporter serverEndpointExporter() {
        return new ServerEndpointExporter();
    }

    // Both builders are optional: when a bean is absent, its with-call is skipped and that part of
    // the factory builder is left untouched.
    @Bean
    public GraphQLSubscriptionInvocationInputFactory subscriptionInvocationInputFactory(GraphQLSchemaServletProvider schemaProvider,
                                                                                        @Autowired(required = false) GraphQLServletContextBuilder contextBuilder,
                                                                                        @Autowired(required = false) GraphQLServletRootObjectBuilder graphQLRootObjectBuilder) {
        GraphQLSubscriptionInvocationInputFactory.Builder builder = GraphQLSubscriptionInvocationInputFactory.newBuilder(schemaProvider);
        if (graphQLRootObjectBuilder != null) {
            builder.withGraphQLRootObjectBuilder(graphQLRootObjectBuilder);
        }
        if (contextBuilder != null) {
            builder.withGraphQLContextBuilder(contextBuilder);
        }
        return builder.build();
    }

    // @Data supplies the setters Spring Boot binds through; for example,
    // graphql.servlet.subscriptions.path=/ws moves the endpoint.
    @Data
    @ConfigurationProperties("graphql.servlet.subscriptions")
    static class GraphQLSubscriptionProperties {
        /**
         * Endpoint for subscription web socket connections.
         */
        String path = "/subscriptions";
    }

    // Durations bind from values such as 30s or PT30S, and a bare number counts as milliseconds.
    @Data
    @ConfigurationProperties("graphql.servlet.subscriptions.apollo")
    static class GraphQLSubscriptionApolloProperties {
        /**
         * Interval for sending keep-alive messages to the client.
         */
        Duration keepAliveInterval = Duration.ofSeconds(15);
        /**
         * Timeout after which is a connection closed if no operation is started within given time.
         */
        Duration inactiveConnectionTimeout = Duration.ofMinutes(1);
    }

    // Same defaults as the Apollo settings but under the graphql-ws prefix, so each protocol is
    // tuned on its own, e.g. graphql.servlet.subscriptions.graphql-ws.keep-alive-interval=30s.
    @Data
    @ConfigurationProperties("graphql.servlet.subscriptions.graphql-ws")
    static class GraphQLWsSubscriptionProperties {
        /**
         * Interval for sending keep-alive messages to the client.
         */
        Duration keepAliveInterval = Duration.ofSeconds(15);
        /**
         * Timeout after which is a connection closed if no operation is started within given time.
         */
        Duration inactiveConnectionTimeout = Duration.ofMinutes(1);
    }
}
