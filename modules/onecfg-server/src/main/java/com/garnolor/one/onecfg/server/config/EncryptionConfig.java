/*
 * Provides the string encryption engine bean, built from the library's default key provider and a
 * SecureRandom. As a singleton bean, every component that injects StringEncryptionEngine receives
 * this one instance.
 */
package com.garnolor.one.onecfg.server.config;

import com.garnolor.lib.securityutil.encryptionutil.stringencryption.DefaultKey;
import com.garnolor.lib.securityutil.encryptionutil.stringencryption.DefaultKeyProvider;
import com.garnolor.lib.securityutil.encryptionutil.stringencryption.StringEncryptionEngine;

import java.security.SecureRandom;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class EncryptionConfig {
    @Bean
    public StringEncryptionEngine getStringEncryptionEngine() {
        return new StringEncryptionEngine(new DefaultKeyProvider(DefaultKey.key()), new SecureRandom());
    }
}
