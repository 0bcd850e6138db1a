// Stand-in for the maker's security utility library (com.garnolor.lib.securityutil.encryptionutil.secret):
// its auto-configuration, providing the SecretEncryptor bean. The AES key is the base64 value of
// garnolor.secret.key (16, 24 or 32 bytes); without it a random key is made, valid for this run only.
package com.garnolor.lib.securityutil.encryptionutil.secret;

import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
public class SecretEncryptorAutoConfiguration {

    private static final Logger log = LoggerFactory.getLogger(SecretEncryptorAutoConfiguration.class);

    @Bean
    @ConditionalOnMissingBean
    public SecretEncryptor secretEncryptor(@Value("${garnolor.secret.key:}") String base64Key) {
        if (base64Key.isBlank()) {
            // made when first used, so programs that never handle secrets do not warn
            return new SecretEncryptor(() -> {
                log.warn("garnolor.secret.key is not set; secrets are encrypted with a random key valid for this run only.");
                byte[] key = new byte[32];
                new SecureRandom().nextBytes(key);
                return new SecretKeySpec(key, "AES");
            });
        }
        SecretKeySpec key = new SecretKeySpec(Base64.getDecoder().decode(base64Key.trim()), "AES");
        return new SecretEncryptor(() -> key);
    }
}
