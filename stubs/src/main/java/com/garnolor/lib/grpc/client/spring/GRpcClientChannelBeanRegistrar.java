// Stand-in for the maker's gRPC client library (com.garnolor.lib.grpc.client.spring): builds the channel
// provider of one configured connection (plaintext, or TLS / mutual TLS from resource locations).
package com.garnolor.lib.grpc.client.spring;

import com.garnolor.lib.grpc.client.GRpcChannelProvider;
import com.garnolor.lib.grpc.client.GRpcClientException;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ChannelCredentials;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannelBuilder;
import io.grpc.MethodDescriptor;
import io.grpc.TlsChannelCredentials;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.core.io.ResourceLoader;

public final class GRpcClientChannelBeanRegistrar {

    private GRpcClientChannelBeanRegistrar() {
    }

    public static GRpcChannelProvider createChannelProvider(GRpcClientProperties.GRpcConnectionProperties properties,
                                                            ResourceLoader resourceLoader,
                                                            List<ClientInterceptor> interceptors) {
        if (properties.getAddress() == null || properties.getAddress().isBlank()) {
            throw new GRpcClientException("gRPC connection has no address");
        }
        ManagedChannelBuilder<?> builder = Grpc.newChannelBuilder(properties.getAddress(), credentials(properties, resourceLoader));
        if (properties.getMaxInboundMessageSize() != null) {
            builder.maxInboundMessageSize((int) properties.getMaxInboundMessageSize().toBytes());
        }
        List<ClientInterceptor> all = new ArrayList<>(interceptors);
        if (properties.getDeadline() != null) {
            long millis = properties.getDeadline().toMillis();
            all.add(new ClientInterceptor() {
                @Override
                public <Q, R> ClientCall<Q, R> interceptCall(MethodDescriptor<Q, R> method, CallOptions options, Channel next) {
                    return next.newCall(method, options.getDeadline() == null ? options.withDeadlineAfter(millis, TimeUnit.MILLISECONDS) : options);
                }
            });
        }
        return new GRpcChannelProvider(builder.build(), all);
    }

    private static ChannelCredentials credentials(GRpcClientProperties.GRpcConnectionProperties properties, ResourceLoader resourceLoader) {
        if (properties.getTrustCertCollection() == null) {
            return InsecureChannelCredentials.create();
        }
        try {
            TlsChannelCredentials.Builder tls = TlsChannelCredentials.newBuilder();
            try (InputStream trust = resourceLoader.getResource(properties.getTrustCertCollection()).getInputStream()) {
                tls.trustManager(trust);
            }
            if (properties.getCertChain() != null && properties.getPrivateKey() != null) {
                try (InputStream chain = resourceLoader.getResource(properties.getCertChain()).getInputStream();
                     InputStream key = resourceLoader.getResource(properties.getPrivateKey()).getInputStream()) {
                    tls.keyManager(chain, key);
                }
            }
            return tls.build();
        } catch (IOException e) {
            throw new GRpcClientException("Cannot read the TLS files of gRPC connection " + properties.getAddress(), e);
        }
    }
}
