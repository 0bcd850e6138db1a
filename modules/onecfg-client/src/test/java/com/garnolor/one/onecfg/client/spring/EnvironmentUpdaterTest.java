/*
 * Starts a Spring context whose environment holds a config-service property source in first place.
 * It registers the encryption-aware placeholder configurer as a bean factory post-processor and
 * refreshes, so the configurer has already processed the property sources before the update. After
 * an update with version v1, example.greeting is expected to resolve to hi through the
 * environment.
 */
package com.garnolor.one.onecfg.client.spring;

import com.garnolor.lib.securityutil.encryptionutil.stringencryption.DefaultKeyProvider;
import com.garnolor.lib.securityutil.encryptionutil.stringencryption.StringEncryptionEngine;
import com.garnolor.lib.securityutil.spring.encryption.EncryptionAwarePropertySourcesPlaceholderConfigurer;
import com.garnolor.one.onecfg.client.api.RemoteProperties;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.StaticApplicationContext;

import java.security.SecureRandom;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EnvironmentUpdaterTest {

    @Test
    void updatesThePropertySourceWrappedByTheEncryptionAwareConfigurer() {
        StaticApplicationContext context = new StaticApplicationContext();
        context.getEnvironment().getPropertySources().addFirst(new ConfigServicePropertySource(null));
        var configurer = new EncryptionAwarePropertySourcesPlaceholderConfigurer(new StringEncryptionEngine(new DefaultKeyProvider(null), new SecureRandom()));
        // The environment is set before refresh, so the configurer works on this context's
        // property sources.
        configurer.setEnvironment(context.getEnvironment());
        context.addBeanFactoryPostProcessor(configurer);
        context.refresh();

        new EnvironmentUpdater(context.getEnvironment(), context).update(RemoteProperties.builder().version("v1").properties(Map.of("example.greeting", "hi")).build());
        assertEquals("hi", context.getEnvironment().getProperty("example.greeting"));
    }
}
