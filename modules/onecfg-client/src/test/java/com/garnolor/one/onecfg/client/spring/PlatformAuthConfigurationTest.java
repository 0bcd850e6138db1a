package com.garnolor.one.onecfg.client.spring;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.internal.jwt.InternalJwtGenerator;
import com.garnolor.lib.authentication.server.IdentityExtractor;
import com.garnolor.one.onecfg.client.core.auth.PlatformModuleInternalJwtAuthenticator;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.core.env.MapPropertySource;

import java.time.Duration;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PlatformAuthConfigurationTest {

    /**
     * Property prefix of deployment svc-a; the deployment name in the key becomes the identity id
     * checked below.
     */
    private static final String A = "garnolor.one.platform.deployments.svc-a.";

    @Test
    void acceptsTokensOfThePlatformsDeploymentKeysAsPublishedNow() throws Exception {
        // key is published and valid, revoked is published but flagged revoked, later is published
        // only after the refresh below.
        ECKey key = newKey();
        ECKey revoked = newKey();
        ECKey later = newKey();
        new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(ConfigServiceClientAutoConfiguration.class, PlatformAuthConfiguration.class))
                .withPropertyValues(A + "module=mmm", A + "environment=prod",
                        A + "security.jwt-keys.k1.fingerprint=" + key.getKeyID(),
                        A + "security.jwt-keys.k1.content=" + key.toPublicJWK().toJSONString(),
                        A + "security.jwt-keys.k2.fingerprint=" + revoked.getKeyID(),
                        A + "security.jwt-keys.k2.content=" + revoked.toPublicJWK().toJSONString(),
                        A + "security.jwt-keys.k2.is-revoked=true")
                .run(context -> {
                    var authenticator = context.getBean(PlatformModuleInternalJwtAuthenticator.class);
                    // A token of k1 maps to the service identity of svc-a, with the module from
                    // its module property.
                    var identity = (Identity.ServiceIdentity) authenticator.extractIdentity(token(key));
                    assertEquals("svc-a", identity.getId());
                    assertEquals("mmm", identity.getModule());
                    // A published key flagged is-revoked is refused like an unknown one.
                    assertThrows(IdentityExtractor.IdentityExtractionFailedException.class, () -> authenticator.extractIdentity(token(revoked)));
                    // Not published yet, so refused.
                    assertThrows(IdentityExtractor.IdentityExtractionFailedException.class, () -> authenticator.extractIdentity(token(later)));

                    // a key published later is known after the config-service property source was refreshed
                    context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("refreshed", Map.of(
                            A + "security.jwt-keys.k3.fingerprint", later.getKeyID(),
                            A + "security.jwt-keys.k3.content", later.toPublicJWK().toJSONString())));
                    // The authenticator reads the published keys again on this event; adding the
                    // property source comes first.
                    context.publishEvent(new ConfigServicePropertySourceRefreshedEvent(this));
                    assertEquals("svc-a", authenticator.extractIdentity(token(later)).getId());
                });
    }

    private static ECKey newKey() throws Exception {
        // The key id is the JWK thumbprint, so the fingerprint property above is key.getKeyID().
        return new ECKeyGenerator(Curve.P_256).keyIDFromThumbprint(true).algorithm(JWSAlgorithm.ES256).generate();
    }

    private static String token(ECKey key) {
        // Signed with the full key; only its public part is published as content.
        return InternalJwtGenerator.fromJWK(key.toJSONString(), Duration.ofMinutes(1), Duration.ofMinutes(1)).generate(false);
    }
}
