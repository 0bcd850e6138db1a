/*
 * Spring configuration that exposes the single shared SystemUser.INSTANCE as a bean marked @Spi,
 * and names SecretEncryptor in the class-level @AdditionalSpi list.
 */
package com.garnolor.one.metadata.core.config;

import com.garnolor.lib.securityutil.encryptionutil.secret.SecretEncryptor;
import com.garnolor.one.metadata.intfc.SystemUser;
import com.garnolor.one.plugin.AdditionalSpi;
import com.garnolor.one.plugin.Spi;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@AdditionalSpi(beans = {SecretEncryptor.class})
public class CoreSecurityConfiguration {

    @SuppressWarnings("unused")
    @Bean
    @Spi
    public SystemUser defaultSystemUser() {
        // Returns the constant itself, so every caller of this bean method gets the same
        // SystemUser object.
        return SystemUser.INSTANCE;
    }
}
