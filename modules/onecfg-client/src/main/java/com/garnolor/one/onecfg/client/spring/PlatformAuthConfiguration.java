/*
 * Registers the internal JWT authenticator for platform modules only when the gRPC auth server
 * configuration or the servlet authentication filter auto-configuration is on the classpath. It is
 * ordered before both of those auto-configurations, by class name, so its bean is defined before
 * they are processed. The authenticator reads platform settings from
 * PlatformConfigPropertiesHolder. Its impersonation role comes from a property and defaults to
 * IMPERSONATION.
 */
package com.garnolor.one.onecfg.client.spring;

import com.garnolor.lib.authentication.grpc.server.spring.GRpcAuthServerConfiguration;
import com.garnolor.lib.authentication.servlet.starter.AuthenticationFilterAutoConfiguration;
import com.garnolor.one.onecfg.client.core.auth.PlatformModuleInternalJwtAuthenticator;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.AnyNestedCondition;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ConfigurationCondition;

@Configuration
@Conditional(PlatformAuthConfiguration.OnGrpcOrServletAuthenticationAutoConfiguration.class)
@AutoConfigureBefore(name = {
        "com.garnolor.lib.authentication.grpc.server.spring.GRpcAuthServerConfiguration",
        "com.garnolor.lib.authentication.servlet.starter.AuthenticationFilterAutoConfiguration"
})
public class PlatformAuthConfiguration {
    @Bean
    public PlatformModuleInternalJwtAuthenticator platformModuleJwtIdentityExtractor(PlatformConfigPropertiesHolder platformConfigProperties,
                                                                                     @Value("${garnolor.one.config-client.authentication.internal.jwt.impersonation-role:IMPERSONATION}") String role) {
        return new PlatformModuleInternalJwtAuthenticator(platformConfigProperties, null, role);
    }

    // AnyNestedCondition matches when at least one nested class's condition matches. That gives an
    // OR over the two classpath checks, evaluated in the bean registration phase.
    static class OnGrpcOrServletAuthenticationAutoConfiguration extends AnyNestedCondition {
        public OnGrpcOrServletAuthenticationAutoConfiguration() {
            super(ConfigurationCondition.ConfigurationPhase.REGISTER_BEAN);
        }

        /**
         * Matches when the gRPC auth server configuration class can be loaded.
         */
        @ConditionalOnClass(GRpcAuthServerConfiguration.class)
        static class OnGrpcAutoConfiguration {}

        /**
         * Matches when the servlet authentication filter auto-configuration class can be loaded.
         */
        @ConditionalOnClass(AuthenticationFilterAutoConfiguration.class)
        static class OnServletAutoConfiguration {}
    }
}
