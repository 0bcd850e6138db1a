package com.garnolor.one.event.storage;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Autoconfiguration for event storage client.
 */
@Configuration
@ConditionalOnClass(EventStorage.class)
@Import(EventStorageClientBeanRegistrar.class)
@EnableConfigurationProperties(EventStorageConfigurationProperties.class)
public class EventStorageAutoConfiguration {
    // This class only serves as a method for including all necessary configuration classes
}
