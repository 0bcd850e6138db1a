/*
 * Drives the scope lifecycle from Spring events. Once the application has started, every model
 * scope is activated and its eager beans are built, and then a refreshed notice is published. Each
 * refresh request is bracketed by a will-refresh notice before the factory refresh and a refreshed
 * notice after it.
 */
package com.garnolor.one.metadata.scope;

import lombok.AllArgsConstructor;

import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.context.annotation.Import;
import org.springframework.context.event.EventListener;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@Import(ModelRefreshEventPublisherImpl.class)
@AllArgsConstructor
public class ModelScopeIntegration {
    private final ModelScopeConfiguration configuration;
    private final ModelRefreshEventPublisherImpl publisher;

    /**
     * Order 20 places this among the other ApplicationStartedEvent listeners; listeners with lower
     * order values run first, while model-scoped beans are still unusable.
     */
    @Order(20)
    @EventListener(ApplicationStartedEvent.class)
    public void initScope() {
        configuration.getModelScopeFactory().init();
        publisher.modelRefreshed();
    }

    @EventListener(ModelRefreshNeededEvent.class)
    public void refreshScope(ModelRefreshNeededEvent event) {
        publisher.modelWillRefresh(event);
        configuration.getModelScopeFactory().refresh();
        publisher.modelRefreshed();
    }
}
