/*
 * Generates P-256 EC key pairs for JWT signing and turns each into three strings: the full private
 * JWK as Base64-encoded JSON, the public JWK as plain JSON, and the key's thumbprint as its
 * fingerprint.
 */
package com.garnolor.one.onecfg.server.services.credentials;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;

import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONStyle;

import org.springframework.stereotype.Component;
import org.springframework.util.Base64Utils;

@Component
public class JwkService {

    public ECKey generateJwKSecret() throws JOSEException {
        // The key id is taken from the key's thumbprint, so the JWK's kid and the returned finger
        // hold the same value.
        return new ECKeyGenerator(Curve.P_256)
                .keyIDFromThumbprint(true)
                .algorithm(JWSAlgorithm.ES256)
                .generate();
    }

    public JwkSecret generate() throws JOSEException {
        var ecKey = generateJwKSecret();
        return JwkSecret.builder()
                .privateKey(new String(Base64Utils.encode(jsonToString(ecKey.toJSONObject()).getBytes())))
                .publicKey(jsonToString(ecKey.toPublicJWK().toJSONObject()))
                .finger(ecKey.computeThumbprint().toString()).build();
    }


    private String jsonToString(Map<String, Object> jsonObject) {
        // NO_COMPRESS quotes every key and string, so the output is standard JSON.
        return JSONObject.toJSONString(jsonObject, JSONStyle.NO_COMPRESS);
    }

    @Getter
    @EqualsAndHashCode
    @ToString
    @Builder
    public static class JwkSecret {
        /**
         * Contains the private parameters of the key, unlike publicKey.
         */
        private final String privateKey;
        private final String publicKey;
        private final String finger;
    }

}
