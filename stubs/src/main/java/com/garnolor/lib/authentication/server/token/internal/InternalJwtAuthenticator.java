// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server.token.internal):
// checks an internal JWT (a service token signed with a key registered for the service; the header's "kid"
// names the key) and makes the calling service's identity from what the subclass knows about that key.
package com.garnolor.lib.authentication.server.token.internal;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.IdentityExtractor;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jwt.SignedJWT;

import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;
import java.util.Date;
import java.util.Set;

public abstract class InternalJwtAuthenticator<C> implements IdentityExtractor<String> {

    private final String realm;
    private final String impersonationRole;

    protected InternalJwtAuthenticator(String realm, String impersonationRole) {
        this.realm = realm;
        this.impersonationRole = impersonationRole;
    }

    public String getRealm() {
        return realm;
    }

    public String getImpersonationRole() {
        return impersonationRole;
    }

    protected abstract C getContext(String keyId);

    protected abstract KeyWithAlgorithm getKey(String keyId, C context);

    protected abstract String getId(String keyId, C context);

    protected abstract String getModule(String keyId, C context);

    protected abstract Set<String> getServiceRoles(String serviceId, C context);

    /**
     * Verifies the token (signature by the key its "kid" names, algorithm, expiry) and returns the service identity.
     */
    @Override
    public Identity extractIdentity(String token) throws IdentityExtractionFailedException {
        SignedJWT jwt;
        try {
            jwt = SignedJWT.parse(token);
        } catch (ParseException e) {
            throw new IdentityExtractionFailedException("Malformed internal JWT", e);
        }
        String keyId = jwt.getHeader().getKeyID();
        if (keyId == null) {
            throw new IdentityExtractionFailedException("Internal JWT names no key");
        }
        C context = getContext(keyId);
        KeyWithAlgorithm key = getKey(keyId, context);
        if (key == null) {
            throw new IdentityExtractionFailedException("Unknown or revoked key " + keyId);
        }
        if (!key.getAlgorithm().equals(jwt.getHeader().getAlgorithm())) {
            throw new IdentityExtractionFailedException("Internal JWT signed with an unexpected algorithm");
        }
        try {
            JWSVerifier verifier = key.getKey() instanceof ECPublicKey
                    ? new ECDSAVerifier((ECPublicKey) key.getKey())
                    : new RSASSAVerifier((RSAPublicKey) key.getKey());
            if (!jwt.verify(verifier)) {
                throw new IdentityExtractionFailedException("Invalid signature of internal JWT");
            }
            Date expiration = jwt.getJWTClaimsSet().getExpirationTime();
            if (expiration == null || expiration.before(new Date())) {
                throw new IdentityExtractionFailedException("Internal JWT expired");
            }
        } catch (JOSEException | ParseException e) {
            throw new IdentityExtractionFailedException("Cannot verify internal JWT", e);
        }
        String id = getId(keyId, context);
        return Identity.ServiceIdentity.builder()
                .id(id)
                .module(getModule(keyId, context))
                .roles(getServiceRoles(id, context))
                .identitySource(jwt)
                .build();
    }
}
