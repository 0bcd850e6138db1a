/*
 * Verifies internal JWTs signed by deployments by treating the token's key id as a certificate
 * fingerprint in the deployment credentials store. getContext loads the matching credentials
 * record, or null when none exists, and the other hooks read that record. getKey turns the stored
 * key content into a public key unless the record is missing, revoked or expired, and getId and
 * getModule derive the deployment id and its module name. Every service receives only
 * DEFAULT_ROLE, and the realm and impersonation role go straight to the base class.
 */
package com.garnolor.one.onecfg.server.auth;

import com.garnolor.lib.authentication.server.token.internal.InternalJwtAuthenticator;
import com.garnolor.lib.authentication.server.token.internal.KeyWithAlgorithm;
import com.garnolor.lib.authentication.server.util.JWKParser;
import com.garnolor.one.onecfg.server.db.tables.pojos.DeploymentCredentials;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsRepository;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentRepository;

import java.time.LocalDate;
import java.util.Set;

import lombok.NonNull;

public class ConfigServiceInternalJwtAuthenticator extends InternalJwtAuthenticator<DeploymentCredentials> {
    public static final String DEFAULT_ROLE = "DEFAULT_ROLE";
    private final DeploymentCredentialsRepository deploymentCredentialsRepository;
    private final DeploymentRepository deploymentRepository;

    public ConfigServiceInternalJwtAuthenticator(@NonNull DeploymentCredentialsRepository deploymentCredentialsRepository,
                                                 @NonNull DeploymentRepository deploymentRepository, String realm, String impersonationRole) {
        super(realm, impersonationRole);
        this.deploymentCredentialsRepository = deploymentCredentialsRepository;
        this.deploymentRepository = deploymentRepository;
    }

    @Override
    protected DeploymentCredentials getContext(String keyId) {
        // A missing record becomes null rather than an exception, which leaves the rejection to
        // getKey.
        return deploymentCredentialsRepository.findCertificateByFingerPrint(keyId).orElse(null);
    }

    /**
     * Expiry is checked by day with isBefore(today), so a key whose expiry date is today is still
     * accepted and stops working the following day.
     */
    @Override
    protected KeyWithAlgorithm getKey(String keyId, DeploymentCredentials context) {
        // Revoked, expired or unknown keys produce no key, which makes the token fail verification.
        if (context == null || context.getKeyRevoked() || context.getKeyExpiredAt().isBefore(LocalDate.now())) {
            return null;
        }
        return JWKParser.toPublicKey(context.getKeyContent());
    }

    @Override
    protected String getId(String keyId, DeploymentCredentials context) {
        return String.valueOf(context.getDeploymentId());
    }

    @Override
    protected String getModule(String keyId, DeploymentCredentials context) {
        return deploymentRepository.getByIdProxy(context.getDeploymentId()).getModule().getName();
    }

    @Override
    protected Set<String> getServiceRoles(String serviceId, DeploymentCredentials context) {
        return Set.of(DEFAULT_ROLE);
    }
}
