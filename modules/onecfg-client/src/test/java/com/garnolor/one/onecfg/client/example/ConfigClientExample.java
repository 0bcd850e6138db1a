package com.garnolor.one.onecfg.client.example;

import com.garnolor.one.onecfg.client.spring.ConfigServicePropertySourceRefreshedEvent;
import com.garnolor.one.onecfg.client.spring.RefreshableProperty;
import com.garnolor.one.onecfg.client.spring.RefreshablePropertyName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * A small application using the config-service client: it prints "example.greeting" (published on the config
 * server for its deployment) at start and after each refresh, and logs on the "onecfg.example" logger, whose level
 * the published logback configuration can set.
 */
@SpringBootApplication
public class ConfigClientExample {

    public static void main(String[] args) {
        SpringApplication.run(ConfigClientExample.class, args);
    }

    @Component
    public static class Greeter {
        private static final Logger log = LoggerFactory.getLogger("onecfg.example");

        private final RefreshableProperty<String> greeting;
        private final Environment environment;

        /**
         * The annotation names the published property this refreshable value follows.
         */
        public Greeter(@RefreshablePropertyName("example.greeting") RefreshableProperty<String> greeting, Environment environment) {
            this.greeting = greeting;
            this.environment = environment;
        }

        public String greeting() {
            // Empty while the property is not published.
            return greeting.getValue().orElse("(not set)");
        }

        /**
         * Runs once at start and again after every refresh of the config-service property source.
         */
        @EventListener({ApplicationReadyEvent.class, ConfigServicePropertySourceRefreshedEvent.class})
        public void show() {
            // Prints both the refreshable value and the Environment lookup, so the two can be
            // compared after a refresh.
            System.out.println("example.greeting = " + greeting() + " (environment: " + environment.getProperty("example.greeting") + ")");
            // Appears only when the level of onecfg.example allows debug.
            log.debug("the published logback configuration enabled debug on onecfg.example");
        }
    }
}
