// Stand-in for the maker's gRPC server library (com.garnolor.lib.grpc.server): starts the gRPC server in a
// Spring Boot application that sets garnolor.grpc.server.port.
package com.garnolor.lib.grpc.server;

import io.grpc.BindableService;
import io.grpc.ServerInterceptor;

import java.util.stream.Collectors;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(name = "io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder")
@ConditionalOnProperty(prefix = "garnolor.grpc.server", name = "port")
@EnableConfigurationProperties(GRpcServerProperties.class)
public class GRpcServerAutoConfiguration {

    @Bean
    public GRpcServer gRpcServer(GRpcServerProperties properties, ObjectProvider<BindableService> services,
                                 ObjectProvider<ServerInterceptor> interceptors) {
        return new GRpcServer(properties, services.orderedStream().collect(Collectors.toList()),
                interceptors.orderedStream().collect(Collectors.toList()));
    }
}
