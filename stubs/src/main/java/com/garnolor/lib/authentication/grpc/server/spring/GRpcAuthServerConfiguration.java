// Stand-in for the maker's gRPC authentication server library (com.garnolor.lib.authentication.grpc.server.spring):
// puts the authentication interceptor, fed with the application's token and certificate identity extractors,
// in front of the gRPC server's services.
package com.garnolor.lib.authentication.grpc.server.spring;

import com.garnolor.lib.authentication.grpc.server.core.AuthenticationServerInterceptor;
import com.garnolor.lib.authentication.server.IdentityExtractor;

import java.security.cert.X509Certificate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ConditionalOnProperty(prefix = "garnolor.grpc.server", name = "port")
public class GRpcAuthServerConfiguration {

    @Bean
    public AuthenticationServerInterceptor authenticationServerInterceptor(ObjectProvider<IdentityExtractor<String>> tokenExtractors,
                                                                           ObjectProvider<IdentityExtractor<X509Certificate>> certificateExtractors) {
        return new AuthenticationServerInterceptor(tokenExtractors.orderedStream().collect(Collectors.toList()),
                certificateExtractors.orderedStream().collect(Collectors.toList()));
    }
}
