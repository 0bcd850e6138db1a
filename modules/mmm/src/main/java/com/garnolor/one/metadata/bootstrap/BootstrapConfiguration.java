/*
 * Spring configuration that scans its own package for components, imports the model health
 * indicator, and wires the application logger so each message goes to both the system logger and a
 * publishing logger.
 */
package com.garnolor.one.metadata.bootstrap;

import com.garnolor.one.metadata.health.ModelHealthIndicator;
import com.garnolor.one.metadata.logger.ApplicationComposedLogger;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.logger.ApplicationLoggerPublishing;
import com.garnolor.one.metadata.logger.ApplicationLoggerToSystemLogger;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

@ComponentScan
@Import(ModelHealthIndicator.class)
public class BootstrapConfiguration {

    @Bean
    public ApplicationLoggerPublishing applicationNotificationLogger() {
        return new ApplicationLoggerPublishing();
    }

    @Bean
    public ApplicationLogger applicationLogger(ApplicationLoggerPublishing applicationPublishingLogger) {
        // The ApplicationLoggerPublishing bean is injected rather than created anew, so beans that
        // use it directly share it with this composed logger.
        return new ApplicationComposedLogger(new ApplicationLogger[]{
                new ApplicationLoggerToSystemLogger(),
                applicationPublishingLogger}
        );
    }

}
