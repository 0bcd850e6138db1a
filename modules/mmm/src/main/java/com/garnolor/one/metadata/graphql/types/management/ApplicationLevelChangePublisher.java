/*
 * Pushes application-level change notices to every live GraphQL subscription through one shared
 * Flux. Each subscriber that subscribes adds its own sink to a set, and that sink is removed again
 * when it is disposed. Two Spring event listeners turn restart events into messages and hand them
 * to publishMessage, which sends each message to all registered sinks. Every access to the set
 * holds this instance's monitor, and close completes all sinks at shutdown.
 */
package com.garnolor.one.metadata.graphql.types.management;

import com.garnolor.one.metadata.scope.ApplicationContextWillRestart;
import com.garnolor.one.metadata.scope.ApplicationRestartNeededEvent;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.PreDestroy;

import lombok.Getter;

import org.reactivestreams.Publisher;
import org.springframework.context.event.EventListener;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import reactor.core.publisher.Flux;
import reactor.core.publisher.FluxSink;

@Component
public class ApplicationLevelChangePublisher {

    /**
     * A plain HashSet that is only touched while holding this instance's monitor, so adding,
     * removing and iterating never overlap.
     */
    private final Set<FluxSink<ManagementTypeRegistrar.ApplicationLevelMessage>> registeredSinks = new HashSet<>();

    @Getter
    private final Publisher<ManagementTypeRegistrar.ApplicationLevelMessage> publisher = Flux.<ManagementTypeRegistrar.ApplicationLevelMessage>create(sink -> {
        synchronized (this) {
            registeredSinks.add(sink);
            // Runs on cancel, error or completion, so a sink leaves the set however its
            // subscription ends.
            sink.onDispose(() -> {
                synchronized (ApplicationLevelChangePublisher.this) {
                    registeredSinks.remove(sink);
                }
            });
        }
    });

    @EventListener
    @Order(Ordered.HIGHEST_PRECEDENCE)
    public void handle(ApplicationContextWillRestart event) {
        publishMessage(new ManagementTypeRegistrar.ApplicationLevelMessage(ManagementTypeRegistrar.ApplicationLevelMessageType.WILL_SWITCH_LEVEL, new ManagementTypeRegistrar.ApplicationLevelDescription(event.getRequestedLevel(), event.getRequestId().asString(), event.getReason())));
    }

    @EventListener
    @Order(Ordered.HIGHEST_PRECEDENCE)
    public void handle(ApplicationRestartNeededEvent event) {
        // Events without a requested level send nothing, because ApplicationLevelDescription
        // rejects a null level with an exception.
        if (event.getRequestedLevel() != null) {
            publishMessage(new ManagementTypeRegistrar.ApplicationLevelMessage(ManagementTypeRegistrar.ApplicationLevelMessageType.LEVEL_SWITCH_REQUESTED, new ManagementTypeRegistrar.ApplicationLevelDescription(event.getRequestedLevel(), event.getRequestId().asString(), event.getReason())));
        }
    }

    private synchronized void publishMessage(ManagementTypeRegistrar.ApplicationLevelMessage description) {
        // Every live subscriber gets the same message instance; a copy is iterated, so a sink
        // disposed during delivery leaves the loop intact.
        new HashSet<>(this.registeredSinks).forEach(sink -> sink.next(description));
    }

    @PreDestroy
    public synchronized void close() {
        // completing a sink disposes it, which removes it from the set
        new HashSet<>(this.registeredSinks).forEach(FluxSink::complete);
    }

}
