// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server.token.internal):
// a public key with the JWS algorithm a token signed by its private key must use.
package com.garnolor.lib.authentication.server.token.internal;

import com.nimbusds.jose.JWSAlgorithm;

import java.security.PublicKey;

public class KeyWithAlgorithm {

    private final PublicKey key;
    private final JWSAlgorithm algorithm;

    public KeyWithAlgorithm(PublicKey key, JWSAlgorithm algorithm) {
        this.key = key;
        this.algorithm = algorithm;
    }

    public PublicKey getKey() {
        return key;
    }

    public JWSAlgorithm getAlgorithm() {
        return algorithm;
    }
}
