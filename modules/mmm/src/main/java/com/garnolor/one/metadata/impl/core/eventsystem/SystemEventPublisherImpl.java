package com.garnolor.one.metadata.impl.core.eventsystem;

import com.garnolor.one.metadata.db.impl.SystemEventHandlerRegistry;
import com.garnolor.one.metadata.eventsystem.SystemEvent;
import com.garnolor.one.metadata.eventsystem.SystemEventHandler;
import com.garnolor.one.metadata.eventsystem.SystemEventPublisher;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.metrics.MmmMetrics;

import io.micrometer.core.instrument.Metrics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.slf4j.Slf4j;

import org.springframework.aop.support.AopUtils;
import org.springframework.core.ResolvableType;

/**
 * Implementation of {@link SystemEventPublisher}.
 */
@Slf4j
public class SystemEventPublisherImpl implements SystemEventPublisher {
    private static final String HANDLER_METER = MmmMetrics.meterName("systemevents.handler.time");

    /**
     * A static cache shared across instances, keyed by runtime handler class; a handler whose
     * generic cannot be resolved maps to null and never matches.
     */
    private static final Map<Class<? extends SystemEventHandler>, Class<?>> SUPPORTED_EVENTS_CACHE = new ConcurrentHashMap<>();

    private final SystemEventHandlerRegistry handlerRegistry;

    public SystemEventPublisherImpl(SystemEventHandlerRegistry handlerRegistry) {
        this.handlerRegistry = handlerRegistry;
    }

    @Override
    public void publish(SystemEvent event, IMdTransaction transaction) {
        handlerRegistry.eventHandlers()
                .filter(handler -> canHandleEvent(handler, event))
                .forEach(handler -> executeHandler(handler, event, transaction));
    }

    private void executeHandler(SystemEventHandler handler, SystemEvent event, IMdTransaction transaction) {
        try {
            log.trace("Handling event {} by handler {}", event, handler);
            // Records into the global Micrometer registry rather than an injected one.
            Metrics.timer(HANDLER_METER, "handler", AopUtils.getTargetClass(handler).getName())
                    .record(() -> handler.handle(event, transaction));
        } catch (Exception e) {
            log.error("Event handler {} threw error when handling event {}.", handler, event, e);
        }
    }

    /**
     * @param handler concrete type event handler
     * @param event   concrete type event
     * @return true if all generic types of {@link SystemEventHandler} of (concrete type) handler instance
     * can be associated with event class.
     *
     * @see SystemEventHandler
     */
    private boolean canHandleEvent(SystemEventHandler handler, SystemEvent event) {
        Class<?> supportedEventClass = resolveSupportedEventClass(handler);
        // Matches events of the declared type and of its subclasses.
        return supportedEventClass != null && supportedEventClass.isAssignableFrom(event.getClass());
    }

    /**
     * @param handler supported system event handler
     * @return class of {@link SystemEvent} supported by this handler. Also resolves generic type parameters.
     *
     * @see SystemEventHandler
     */
    private Class<?> resolveSupportedEventClass(SystemEventHandler handler) {
        return SUPPORTED_EVENTS_CACHE.computeIfAbsent(handler.getClass(), handlerClass ->
                ResolvableType.forClass(handler.getClass())
                        .as(SystemEventHandler.class)
                        .getGeneric()
                        .resolve());
    }
}
