// Stand-in for the maker's internal-JWT library (com.garnolor.lib.authentication.internal.jwt): signs short-lived
// service tokens with a private JWK (EC or RSA, nimbus-jose-jwt); the header's "kid" names the key, so the
// receiving side can look up the matching public key.
package com.garnolor.lib.authentication.internal.jwt;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.crypto.ECDSASigner;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.impl.ECDSA;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.text.ParseException;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.UUID;

public class InternalJwtGenerator {

    private final JWK key;
    private final JWSSigner signer;
    private final JWSAlgorithm algorithm;
    private final Duration tokenExpiration;
    private final Duration streamingTokenExpiration;

    private InternalJwtGenerator(JWK key, JWSSigner signer, JWSAlgorithm algorithm, Duration tokenExpiration, Duration streamingTokenExpiration) {
        this.key = key;
        this.signer = signer;
        this.algorithm = algorithm;
        this.tokenExpiration = tokenExpiration;
        this.streamingTokenExpiration = streamingTokenExpiration;
    }

    /**
     * @param jwk                      private key as JWK JSON
     * @param tokenExpiration          lifetime of a token for a single call
     * @param streamingTokenExpiration lifetime of a token for a streaming call
     */
    public static InternalJwtGenerator fromJWK(String jwk, Duration tokenExpiration, Duration streamingTokenExpiration) {
        try {
            JWK key = JWK.parse(jwk);
            if (!key.isPrivate()) {
                throw new IllegalArgumentException("The JWK of the internal JWT generator holds no private key");
            }
            if (key instanceof ECKey) {
                ECKey ecKey = key.toECKey();
                JWSAlgorithm alg = key.getAlgorithm() != null ? JWSAlgorithm.parse(key.getAlgorithm().getName())
                        : ECDSA.resolveAlgorithm(ecKey.getCurve());
                return new InternalJwtGenerator(key, new ECDSASigner(ecKey), alg, tokenExpiration, streamingTokenExpiration);
            }
            JWSAlgorithm alg = key.getAlgorithm() != null ? JWSAlgorithm.parse(key.getAlgorithm().getName()) : JWSAlgorithm.RS256;
            return new InternalJwtGenerator(key, new RSASSASigner(key.toRSAKey()), alg, tokenExpiration, streamingTokenExpiration);
        } catch (ParseException | JOSEException e) {
            throw new IllegalArgumentException("Invalid JWK of the internal JWT generator", e);
        }
    }

    /**
     * A signed token valid for one call, or for a streaming call when {@code streaming}.
     */
    public String generate(boolean streaming) {
        Instant now = Instant.now();
        JWTClaimsSet claims = new JWTClaimsSet.Builder()
                .jwtID(UUID.randomUUID().toString())
                .issueTime(Date.from(now))
                .expirationTime(Date.from(now.plus(streaming ? streamingTokenExpiration : tokenExpiration)))
                .build();
        SignedJWT jwt = new SignedJWT(new JWSHeader.Builder(algorithm).type(JOSEObjectType.JWT).keyID(key.getKeyID()).build(), claims);
        try {
            jwt.sign(signer);
        } catch (JOSEException e) {
            throw new IllegalStateException("Cannot sign internal JWT", e);
        }
        return jwt.serialize();
    }
}
