/*
 * Creates the gRPC-based config service client from environment settings. Connection settings come
 * from the "configservice" entry of GRpcClientProperties, bound from the "garnolor.client" prefix
 * by build() or passed in directly by the public constructor. createClient reads the replica
 * identifier published by the replica-identifier post-processor. When a JWT key property is
 * present, it adds a credentials interceptor. It then builds a channel provider and wraps channels
 * in three blocking stubs, together with the runtime mode.
 */
package com.garnolor.one.onecfg.client.spring;

import com.garnolor.lib.authentication.grpc.client.core.CallCredentialsInterceptor;
import com.garnolor.lib.authentication.grpc.client.core.InternalJwtCredentialsProvider;
import com.garnolor.lib.authentication.internal.jwt.InternalJwtGenerator;
import com.garnolor.lib.grpc.client.GRpcChannelProvider;
import com.garnolor.lib.grpc.client.GRpcClientException;
import com.garnolor.lib.grpc.client.spring.GRpcClientChannelBeanRegistrar;
import com.garnolor.lib.grpc.client.spring.GRpcClientProperties;
import com.garnolor.one.onecfg.client.core.GRpcConfigServiceClient;
import com.garnolor.one.onecfg.server.grpc.ClientServiceGrpc;
import com.garnolor.one.onecfg.server.grpc.LogbackServiceGrpc;
import com.garnolor.one.onecfg.server.grpc.PropertyServiceGrpc;

import io.grpc.ClientInterceptor;

import java.time.Duration;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.io.DefaultResourceLoader;

public class GRpcClientFactory {
    /**
     * Not final because setEnvironment can replace it. createClient reads whichever environment is
     * current at call time.
     */
    private ConfigurableEnvironment environment;
    private final GRpcClientProperties gRpcClientProperties;

    public static GRpcClientFactory build(ConfigurableEnvironment environment) {
        return new GRpcClientFactory(environment);
    }

    private GRpcClientFactory(ConfigurableEnvironment environment) {
        this.environment = environment;
        // With no "garnolor.client" properties bound, an empty properties object is used and
        // createClient then fails with "Channel is not configured".
        this.gRpcClientProperties = Binder.get(environment)
                .bind("garnolor.client", GRpcClientProperties.class)
                .orElse(new GRpcClientProperties(null, null, null));
    }

    public Optional<GRpcClientProperties.GRpcConnectionProperties> getConfiguration() {
        // Empty when the bound connections contain no "configservice" entry. Callers can check
        // this before createClient to avoid its exception.
        return Optional.ofNullable(gRpcClientProperties.getConnections().get("configservice"));
    }

    public GRpcConfigServiceClient createClient() throws GRpcClientException {
        Optional<GRpcClientProperties.GRpcConnectionProperties> configServiceChannelProperties = Optional.ofNullable(gRpcClientProperties.getConnections()
                .get("configservice"));

        // May be null if no property source defines the identifier; it is passed to the client
        // unchanged.
        String replicaIdentifier = environment.getProperty("garnolor.config-service.replica-identifier");
        String internalJwtVerificationKeyJwk = environment.getProperty("garnolor.authentication.internal.jwt.generator.key");
        List<ClientInterceptor> clientInterceptors;
        // Without a key property, the interceptor list is empty and no credentials interceptor is
        // attached to calls.
        if (internalJwtVerificationKeyJwk == null) {
            clientInterceptors = Collections.emptyList();
        }
        else {
            // The key property holds a Base64-encoded JWK. Invalid Base64 throws
            // IllegalArgumentException from the decoder, and the decoded bytes are turned into
            // text with the platform default charset. Token lifetimes default to 15 seconds for
            // ordinary calls and 4 hours for streaming calls.
            InternalJwtGenerator internalJwtTokenGenerator = InternalJwtGenerator.fromJWK(
                    new String(Base64.getDecoder().decode(internalJwtVerificationKeyJwk)),
                    environment.getProperty("garnolor.authentication.internal.jwt.generator.token-expration", Duration.class, Duration.ofSeconds(15)),
                    environment.getProperty("garnolor.authentication.internal.jwt.generator.streaming-token-expiration", Duration.class, Duration.ofHours(4))
            );
            InternalJwtCredentialsProvider internalJwtCredentialsProvider = new InternalJwtCredentialsProvider(
                    internalJwtTokenGenerator
            );
            CallCredentialsInterceptor authenticationClientInterceptor = new CallCredentialsInterceptor(
                    internalJwtCredentialsProvider
            );

            clientInterceptors = List.of(authenticationClientInterceptor);
        }
        // The missing-channel check runs only after the interceptors are built. A bad key
        // therefore fails first, even when no channel is configured.
        GRpcChannelProvider gRpcChannelProvider = GRpcClientChannelBeanRegistrar.createChannelProvider(
        configServiceChannelProperties
                .orElseThrow(() -> new GRpcClientException("Channel is not configured")), new DefaultResourceLoader(), clientInterceptors
        );

        // provideChannel is called once per stub. The runtime mode defaults to "mandatory" when
        // garnolor.config-service.runtime is unset.
        return new GRpcConfigServiceClient(LogbackServiceGrpc.newBlockingStub(
                gRpcChannelProvider.provideChannel()),
                PropertyServiceGrpc.newBlockingStub(gRpcChannelProvider.provideChannel()),
                ClientServiceGrpc.newBlockingStub(gRpcChannelProvider.provideChannel()),
                replicaIdentifier,
                environment.getProperty("garnolor.config-service.runtime",
                        "mandatory"));
    }

    /**
     * Uses the given properties as they are, with no binding from the environment.
     */
    public GRpcClientFactory(ConfigurableEnvironment environment, GRpcClientProperties gRpcClientProperties) {
        this.environment = environment;
        this.gRpcClientProperties = gRpcClientProperties;
    }

    public void setEnvironment(ConfigurableEnvironment environment) {
        this.environment = environment;
    }

    public GRpcClientProperties getGRpcClientProperties() {
        return gRpcClientProperties;
    }
}
