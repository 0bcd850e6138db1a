/*
 * Resolves one replica identifier while the Spring environment is being prepared and publishes it
 * as the property garnolor.config-service.replica-identifier. The identifier is chosen in this
 * order: a value already held by ReplicaIdentifier, then that property, then a unique value
 * generated from spring.application.name, then a unique value generated with no input. Messages go
 * to a DeferredLog because they are written before application logging is ready. The nested
 * listener replays them once the context is refreshed or startup fails.
 */
package com.garnolor.one.onecfg.client.spring;

import com.garnolor.one.onecfg.client.core.ReplicaIdentifier;

import java.util.Collections;
import java.util.Optional;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.event.ApplicationFailedEvent;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.boot.logging.DeferredLog;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

@Order(Ordered.HIGHEST_PRECEDENCE) // we must load replica identifier as early as possible
class ConfigServiceReplicaIdentifierEnvironmentProcessor implements EnvironmentPostProcessor {

    /**
     * Static, so the post-processor and the nested listener write to and replay the same buffer.
     */
    private static final DeferredLog log = new DeferredLog();

    @Order(Ordered.LOWEST_PRECEDENCE)
    private static class AppEventListener implements ApplicationListener<ApplicationEvent> {
        @Override
        public void onApplicationEvent(ApplicationEvent event) {
            // Replaying on failure as well as on refresh means the buffered resolution message
            // still appears when startup aborts.
            if (event instanceof ContextRefreshedEvent || event instanceof ApplicationFailedEvent) {
                replayLogs();
            }
        }
    }

    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        final String identifier;
        // An identifier already held by ReplicaIdentifier takes precedence over every property
        // source, so later resolution cannot change it.
        final Optional<String> existingIdentifier = ReplicaIdentifier.get();
        if (existingIdentifier.isPresent()) {
            identifier = existingIdentifier.get();
        } else if (environment.containsProperty("garnolor.config-service.replica-identifier")) {
            identifier = environment.getProperty("garnolor.config-service.replica-identifier");
            ReplicaIdentifier.setReplicaIdentifier(identifier);
        } else if (environment.containsProperty("spring.application.name")) {
            identifier = ReplicaIdentifier.generateUnique(environment.getProperty(("spring.application.name")));
        } else {
            identifier = ReplicaIdentifier.generateUnique();
        }

        log.info("Replica identifier resolved to: " + identifier);

        // Added last, so this source has the lowest precedence and any earlier source defining the
        // same key still wins on lookup.
        environment.getPropertySources().addLast(
                new MapPropertySource("replicaIdentifierPropertySource", Collections.singletonMap("garnolor.config-service.replica-identifier", identifier))
        );
    }

    private static void replayLogs() {
        log.replayTo(ConfigServiceReplicaIdentifierEnvironmentProcessor.class);
    }

}
