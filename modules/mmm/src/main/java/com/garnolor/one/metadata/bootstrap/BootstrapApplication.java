/*
 * Defines the bootstrap context's configuration. It imports BootstrapConfiguration and exposes an
 * ApplicationContextHolder whose factory starts the core application as a child context of the
 * bootstrap context, with that bootstrap context as parent.
 */
package com.garnolor.one.metadata.bootstrap;

import com.garnolor.one.metadata.ConfigureEnvironmentListener;
import com.garnolor.one.metadata.MetadataServerApplication;
import com.garnolor.one.metadata.application.MetadataCoreApplication;
import com.garnolor.one.metadata.logger.ApplicationLogger;

import org.springframework.boot.Banner;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

@Import(BootstrapConfiguration.class)
public class BootstrapApplication {

    @Bean
    ApplicationContextHolder applicationContextHolder(
        final ConfigurableApplicationContext bootstrapContext,
        final ApplicationLogger applicationLogger, final CoreApplicationLevelManager levelManager
    ) {
        // The lambda is only a factory. The holder decides when to call it, and each call builds
        // and runs a new core context. The level switch runs first, before the child context
        // starts.
        return new ApplicationContextHolder(applicationLogger, () -> {
            levelManager.switchCurrentLevel();
            return new SpringApplicationBuilder(MetadataCoreApplication.class)
                .parent(bootstrapContext)
                .bannerMode(Banner.Mode.OFF)
                .main(MetadataCoreApplication.class)
                .listeners(new ConfigureEnvironmentListener())
                .run(MetadataServerApplication.args);
        });
    }
}
