/*
 * Defines how gRPC callers are identified: by mutual TLS certificates through
 * ConfigServiceSslIdentityExtractor and by internal JWTs through
 * ConfigServiceInternalJwtAuthenticator. Both read from the same credentials and deployment
 * repositories, so a deployment whose credentials are revoked or expired fails on either path.
 */
package com.garnolor.one.onecfg.server.config;

import com.garnolor.lib.authentication.server.IdentityExtractor;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.auth.ConfigServiceInternalJwtAuthenticator;
import com.garnolor.one.onecfg.server.auth.ConfigServiceSslIdentityExtractor;
import com.garnolor.one.onecfg.server.services.ca.CAService;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsRepository;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentRepository;

import java.security.cert.X509Certificate;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Responsible for initializing beans for grpc security
 */
@Configuration
public class GRpcSecurityConfig {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(GRpcSecurityConfig.class);

    /**
     * The CAService bean comes from ApplicationConfig, and the extractor rejects any client
     * certificate that CA did not sign.
     */
    @Bean
    public IdentityExtractor<X509Certificate> sslAuthenticationProvider(DeploymentCredentialsRepository deploymentCredentialsRepository, DeploymentRepository deploymentRepository, CAService ca) {
        return new ConfigServiceSslIdentityExtractor(deploymentCredentialsRepository, deploymentRepository, ca);
    }

    @Bean
    public ConfigServiceInternalJwtAuthenticator configServiceInternalJwtAuthenticator(DeploymentCredentialsRepository deploymentCredentialsRepository, DeploymentRepository deploymentRepository) {
        // The realm and the impersonation role are both passed as null, so the base authenticator
        // is constructed without either.
        return new ConfigServiceInternalJwtAuthenticator(deploymentCredentialsRepository, deploymentRepository, null, null);
    }


}
