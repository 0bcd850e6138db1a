package com.garnolor.one.onecfg.client.spring;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.ToString;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.ConstructorBinding;

/**
 * The platform configuration the server publishes under "garnolor.one.platform": per deployment uri its
 * environment, module, urls and JWT keys (the uri is the key of the deployment's entry); the URIs of the local file systems per environment; and for each
 * local file system uri and environment the roles allowed to use it.
 */
@ConfigurationProperties("garnolor.one.platform")
@ConstructorBinding
@ToString
public class PlatformConfigProperties {

    @Getter
    private final Map<String, DeploymentProperties> deployments;
    @Getter
    private final Map<String, List<String>> localFileSystemsUris;
    private final Map<String, Map<String, LocalFileSystemProperties>> localFileSystems;

    public PlatformConfigProperties(Map<String, DeploymentProperties> deployments,
                                    Map<String, List<String>> localFileSystemsUris,
                                    Map<String, Map<String, LocalFileSystemProperties>> localFileSystems) {
        // Missing sections bind to empty immutable maps, so the getters never return null.
        this.deployments = deployments == null ? Map.of() : deployments;
        // The only place uri is set: each deployment takes its map key. A null entry value would
        // throw here.
        this.deployments.forEach((uri, deployment) -> deployment.uri = uri);
        this.localFileSystemsUris = localFileSystemsUris == null ? Map.of() : localFileSystemsUris;
        this.localFileSystems = localFileSystems == null ? Map.of() : localFileSystems;
    }

    /**
     * Flattens uri to environment to properties, one entry per pair. For example, two uris with
     * two environments each give four entries. Each call builds a new list.
     */
    public List<LocalFileSystems> getLocalFileSystems() {
        List<LocalFileSystems> result = new ArrayList<>();
        localFileSystems.forEach((uri, byEnvironment) -> byEnvironment.forEach((environment, properties) ->
                result.add(new LocalFileSystems(uri, environment, properties.getAllowedRoles()))));
        return result;
    }

    @Getter
    @ToString
    public static class DeploymentProperties {
        /**
         * Not final and not a constructor argument, because the enclosing constructor fills it in
         * from the map key.
         */
        private String uri;
        private final String environment;
        private final String module;
        private final String publicUrl;
        private final String privateUrl;
        private final Security security;

        public DeploymentProperties(String environment, String module, String publicUrl, String privateUrl, Security security) {
            this.environment = environment;
            this.module = module;
            this.publicUrl = publicUrl;
            this.privateUrl = privateUrl;
            // A missing security section becomes one with no keys, so key lookups need no null
            // check.
            this.security = security == null ? new Security(null) : security;
        }
    }

    @Getter
    @ToString
    public static class Security {
        private final Map<String, JwtKey> jwtKeys;

        public Security(Map<String, JwtKey> jwtKeys) {
            this.jwtKeys = jwtKeys == null ? Map.of() : jwtKeys;
        }
    }

    @Getter
    @ToString
    public static class JwtKey {
        private final String name;
        private final String fingerprint;
        private final String content;
        private final boolean isRevoked;

        public JwtKey(String name, String fingerprint, String content, Boolean isRevoked) {
            this.name = name;
            this.fingerprint = fingerprint;
            this.content = content;
            // A missing flag counts as not revoked.
            this.isRevoked = Boolean.TRUE.equals(isRevoked);
        }
    }

    @Getter
    public static class LocalFileSystemProperties {
        private final List<String> allowedRoles;

        public LocalFileSystemProperties(List<String> allowedRoles) {
            // A missing list means no role is allowed.
            this.allowedRoles = allowedRoles == null ? List.of() : allowedRoles;
        }
    }
}
