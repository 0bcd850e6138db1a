/*
 * Boots the management server as a Spring Boot child context under the bootstrap context. It uses
 * auto-configuration without Gson, Flyway and the listed gRPC server and GraphQL configurations,
 * and adds the beans of ManagementApplication.
 */
package com.garnolor.one.metadata.management;

import com.garnolor.one.metadata.ConfigureEnvironmentListener;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.Banner;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.flyway.FlywayAutoConfiguration;
import org.springframework.boot.autoconfigure.gson.GsonAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;

/**
 * The excludeName entries are plain class-name strings, so these exclusions need no compile-time
 * dependency on the gRPC or GraphQL libraries.
 */
@Slf4j
@SpringBootConfiguration
@EnableAutoConfiguration(
    exclude = { GsonAutoConfiguration.class, FlywayAutoConfiguration.class }, excludeName = {
    "com.garnolor.lib.grpc.server.spring.GRpcServerConfiguration",
    "graphql.kickstart.spring.web.boot.GraphQLWebAutoConfiguration",
    "graphql.kickstart.spring.web.boot.GraphQLWebsocketAutoConfiguration",
    "graphql.kickstart.spring.web.boot.GraphQLInstrumentationAutoConfiguration",
    "graphql.kickstart.spring.web.boot.GraphQLInstrumentationAutoConfiguration",
    "graphql.kickstart.spring.web.boot.GraphQLWebsocketAutoConfiguration"
})
@Import({
    ManagementApplication.class,
})
public class ManagementServerApplication extends SpringBootServletInitializer {

    // The caller passes the bootstrap context that is already running as parent, so the bootstrap
    // beans are visible here, while beans defined here stay invisible to the parent.
    public static void run(final ConfigurableApplicationContext bootstrapContext, final String[] args) {
        // spring.config.name=management makes Spring Boot load management.properties or
        // management.yml instead of the application files for this context.
        new SpringApplicationBuilder(ManagementServerApplication.class)
            .parent(bootstrapContext)
            .bannerMode(Banner.Mode.OFF)
            .main(ManagementServerApplication.class)
            .listeners(new ConfigureEnvironmentListener())
            .properties("spring.config.name=management")
            .run(args);
    }

}
