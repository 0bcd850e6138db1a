/*
 * Spring Boot root configuration for the core context: enables auto-configuration except Gson,
 * Flyway and two GraphQL kickstart configurations, and imports CoreApplication for the actual
 * beans.
 */
package com.garnolor.one.metadata.application;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.flyway.FlywayAutoConfiguration;
import org.springframework.boot.autoconfigure.gson.GsonAutoConfiguration;
import org.springframework.context.annotation.Import;

@SpringBootConfiguration
@EnableAutoConfiguration(
        exclude = {GsonAutoConfiguration.class, FlywayAutoConfiguration.class},
        excludeName = {"graphql.kickstart.spring.web.boot.GraphQLInstrumentationAutoConfiguration",
                "graphql.kickstart.spring.web.boot.GraphQLWebsocketAutoConfiguration"})
@Slf4j
@Import({CoreApplication.class})
public class MetadataCoreApplication {

}
