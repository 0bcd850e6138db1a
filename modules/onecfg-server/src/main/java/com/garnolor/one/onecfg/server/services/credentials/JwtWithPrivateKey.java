package com.garnolor.one.onecfg.server.services.credentials;

import lombok.Builder;
import lombok.Getter;

/**
 * A newly created JWT credential with its private key, which is shown once and not stored.
 */
@Getter
@Builder
public class JwtWithPrivateKey {
    private final String name;
    /**
     * Getter only with no setter, so the key is fixed once built.
     */
    private final String privateKey;
}
