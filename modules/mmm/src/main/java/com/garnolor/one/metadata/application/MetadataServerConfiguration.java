/*
 * Spring configuration for the metadata server: it scans its own package and imports the GraphQL,
 * websocket, HTTP, constraint and trait registrar, security, gRPC, user fetcher and recalculation
 * configurations. The AdditionalSpi annotation names four bean types in its beans attribute: the
 * gRPC client logging interceptor, the event storage client, the gRPC channel provider and the
 * health contributor registry. The class has no members, so all of its effect comes from these
 * annotations.
 */
package com.garnolor.one.metadata.application;

import com.garnolor.lib.grpc.client.GRpcChannelProvider;
import com.garnolor.lib.logging.grpc.client.core.GrpcClientLoggingInterceptor;
import com.garnolor.one.event.storage.client.EventStorageClient;
import com.garnolor.one.metadata.constraints.CompoundConstraintRegistrarsConfiguration;
import com.garnolor.one.metadata.controllers.HttpConfiguration;
import com.garnolor.one.metadata.graphql.GraphQLConfiguration;
import com.garnolor.one.metadata.graphql.types.recalculate.RecalculateConfig;
import com.garnolor.one.metadata.grpc.GrpcConfiguration;
import com.garnolor.one.metadata.security.SecurityConfiguration;
import com.garnolor.one.metadata.subscriptions.GraphQLWebsocketsConfiguration;
import com.garnolor.one.metadata.traits.CompoundTraitRegistrarsConfiguration;
import com.garnolor.one.metadata.users.UsersFetchersConfig;
import com.garnolor.one.plugin.AdditionalSpi;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.actuate.health.HealthContributorRegistry;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Beans from each imported configuration join those found by the ComponentScan, which covers this
 * package and its subpackages.
 */
@Configuration
@ComponentScan
@Import({GraphQLConfiguration.class, GraphQLWebsocketsConfiguration.class, HttpConfiguration.class, CompoundConstraintRegistrarsConfiguration.class,
        CompoundTraitRegistrarsConfiguration.class, SecurityConfiguration.class, GrpcConfiguration.class, UsersFetchersConfig.class,
        RecalculateConfig.class})
@AdditionalSpi(
        beans = {GrpcClientLoggingInterceptor.class, EventStorageClient.class, GRpcChannelProvider.class, HealthContributorRegistry.class}
)
@Slf4j
public class MetadataServerConfiguration {

}
