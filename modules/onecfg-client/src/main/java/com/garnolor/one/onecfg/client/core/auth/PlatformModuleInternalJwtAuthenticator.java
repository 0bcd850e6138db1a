package com.garnolor.one.onecfg.client.core.auth;

import com.garnolor.lib.authentication.server.token.internal.InternalJwtAuthenticator;
import com.garnolor.lib.authentication.server.token.internal.KeyWithAlgorithm;
import com.garnolor.lib.authentication.server.util.JWKParser;
import com.garnolor.one.onecfg.client.spring.PlatformConfigProperties.DeploymentProperties;
import com.garnolor.one.onecfg.client.spring.PlatformConfigProperties.JwtKey;
import com.garnolor.one.onecfg.client.spring.PlatformConfigPropertiesHolder;

import java.util.Optional;
import java.util.Set;

/**
 * Validates internal JWTs of the platform's other deployments: the key id is the fingerprint of one of the
 * JWT keys the platform configuration lists for a deployment; the caller is that deployment (its uri) and
 * has its module as role.
 */
public class PlatformModuleInternalJwtAuthenticator extends InternalJwtAuthenticator<DeploymentProperties> {

    /**
     * Lookups go through the holder on every call, so each token is checked against the current
     * platform configuration.
     */
    private final PlatformConfigPropertiesHolder platformConfigProperties;

    public PlatformModuleInternalJwtAuthenticator(PlatformConfigPropertiesHolder platformConfigProperties, String realm, String impersonationRole) {
        super(realm, impersonationRole);
        this.platformConfigProperties = platformConfigProperties;
    }

    @Override
    protected DeploymentProperties getContext(String keyId) {
        // Picks the first deployment listing a key with this fingerprint. With no match it returns
        // null, and getKey then yields no key.
        return platformConfigProperties.getDeploymentProperties(d -> findKey(keyId, d).isPresent()).stream()
                .findFirst()
                .orElse(null);
    }

    @Override
    protected KeyWithAlgorithm getKey(String keyId, DeploymentProperties context) {
        // An unknown or revoked key gives no key, so the token fails verification.
        return Optional.ofNullable(context)
                .flatMap(d -> findKey(keyId, d))
                .filter(k -> !k.isRevoked())
                .map(k -> JWKParser.toPublicKey(k.getContent()))
                .orElse(null);
    }

    @Override
    protected String getId(String keyId, DeploymentProperties context) {
        return context.getUri();
    }

    @Override
    protected String getModule(String keyId, DeploymentProperties context) {
        return context.getModule();
    }

    @Override
    protected Set<String> getServiceRoles(String serviceId, DeploymentProperties context) {
        // A deployment's only service role is its module.
        return Set.of(context.getModule());
    }

    private static Optional<JwtKey> findKey(String keyId, DeploymentProperties deployment) {
        // Matches on the key's fingerprint, not on the map key or the key name. A key without a
        // fingerprint never matches, but a null keyId would throw.
        return deployment.getSecurity().getJwtKeys().values().stream()
                .filter(k -> keyId.equals(k.getFingerprint()))
                .findFirst();
    }
}
