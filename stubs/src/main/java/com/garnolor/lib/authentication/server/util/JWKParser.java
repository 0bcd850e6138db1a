// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server.util):
// reads the public key (EC or RSA) of a JWK given as JSON.
package com.garnolor.lib.authentication.server.util;

import com.garnolor.lib.authentication.server.token.internal.KeyWithAlgorithm;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.crypto.impl.ECDSA;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;

import java.text.ParseException;

public final class JWKParser {

    private JWKParser() {
    }

    public static KeyWithAlgorithm toPublicKey(String jwkJson) {
        try {
            JWK jwk = JWK.parse(jwkJson);
            if (jwk instanceof ECKey) {
                ECKey ecKey = jwk.toECKey();
                JWSAlgorithm algorithm = jwk.getAlgorithm() != null ? JWSAlgorithm.parse(jwk.getAlgorithm().getName())
                        : ECDSA.resolveAlgorithm(ecKey.getCurve());
                return new KeyWithAlgorithm(ecKey.toECPublicKey(), algorithm);
            }
            JWSAlgorithm algorithm = jwk.getAlgorithm() != null ? JWSAlgorithm.parse(jwk.getAlgorithm().getName()) : JWSAlgorithm.RS256;
            return new KeyWithAlgorithm(jwk.toRSAKey().toRSAPublicKey(), algorithm);
        } catch (ParseException | JOSEException e) {
            throw new IllegalArgumentException("Invalid JWK", e);
        }
    }
}
