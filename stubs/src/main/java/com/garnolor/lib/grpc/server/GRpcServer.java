// Stand-in for the maker's gRPC server library (com.garnolor.lib.grpc.server): a Netty gRPC server started with
// the application context, serving every BindableService bean with every ServerInterceptor bean around it.
package com.garnolor.lib.grpc.server;

import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.netty.shaded.io.grpc.netty.GrpcSslContexts;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.netty.shaded.io.netty.handler.ssl.ClientAuth;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContextBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.SmartLifecycle;

public class GRpcServer implements SmartLifecycle {

    private static final Logger log = LoggerFactory.getLogger(GRpcServer.class);

    private final GRpcServerProperties properties;
    private final List<BindableService> services;
    private final List<ServerInterceptor> interceptors;
    private Server server;

    public GRpcServer(GRpcServerProperties properties, List<BindableService> services, List<ServerInterceptor> interceptors) {
        this.properties = properties;
        this.services = services;
        this.interceptors = interceptors;
    }

    @Override
    public synchronized void start() {
        NettyServerBuilder builder = NettyServerBuilder.forAddress(new InetSocketAddress(properties.getAddress(), properties.getPort()));
        for (BindableService service : services) {
            builder.addService(ServerInterceptors.intercept(service, interceptors));
        }
        try {
            if (properties.getCertChain() != null && properties.getPrivateKey() != null) {
                SslContextBuilder ssl = GrpcSslContexts.forServer(properties.getCertChain(), properties.getPrivateKey());
                if (properties.getTrustCertCollection() != null) {
                    ssl.trustManager(properties.getTrustCertCollection())
                            .clientAuth(properties.isClientAuthRequired() ? ClientAuth.REQUIRE : ClientAuth.OPTIONAL);
                }
                builder.sslContext(GrpcSslContexts.configure(ssl).build());
            }
            server = builder.build().start();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start gRPC server", e);
        }
        log.info("gRPC server serves {} service(s) on port {}", services.size(), server.getPort());
    }

    @Override
    public synchronized void stop() {
        if (server != null) {
            server.shutdown();
            try {
                server.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server.shutdownNow();
            server = null;
        }
    }

    @Override
    public synchronized boolean isRunning() {
        return server != null;
    }

    /**
     * The port the server listens on (the one taken when the configured port is 0).
     */
    public synchronized int getPort() {
        return server == null ? -1 : server.getPort();
    }
}
