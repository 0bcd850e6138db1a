package com.garnolor.one.metadata.grpc;

import com.garnolor.lib.logging.grpc.client.core.GrpcClientLoggingInterceptor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The gRPC client side of the server: the logging interceptor that the server's and the plugins'
 * gRPC clients put on their channels.
 */
@Configuration
public class GrpcConfiguration {

    /**
     * Created only when no other bean of this type exists, so another configuration can supply its
     * own interceptor.
     */
    @Bean
    @ConditionalOnMissingBean
    public GrpcClientLoggingInterceptor grpcClientLoggingInterceptor() {
        return new GrpcClientLoggingInterceptor();
    }
}
