/*
 * Immutable connection settings for the client: the server address, the replica identifier and
 * three certificate and key file paths. The file-path getters wrap their fields in Optional, so an
 * unset path comes back empty instead of null; Lombok supplies the builder and the all-arguments
 * constructor.
 */
package com.garnolor.one.onecfg.client.core;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import java.util.Optional;

@Builder
@AllArgsConstructor
public class ClientProperties {

    private final String serverUrl;
    @Getter
    private final String replicaIdentifier;
    private final String certChainFilePath;
    private final String privateKeyFilePath;
    private final String trustCertCollectionFilePath;

    public String getServerUrl() {
        return serverUrl;
    }

    public Optional<String> getCertChainFilePath() {
        return Optional.ofNullable(certChainFilePath);
    }

    public Optional<String> getPrivateKeyFilePath() {
        return Optional.ofNullable(privateKeyFilePath);
    }

    public Optional<String> getTrustCertCollectionFilePath() {
        return Optional.ofNullable(trustCertCollectionFilePath);
    }
}
