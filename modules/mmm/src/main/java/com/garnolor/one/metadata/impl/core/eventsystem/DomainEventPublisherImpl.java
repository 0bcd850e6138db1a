/*
 * Sends a domain event, on the calling thread, to each registered handler whose declared event
 * type is the event's class or a supertype of it. publish streams the registry's handlers through
 * canHandleEvent, which works out each handler class's type argument once and keeps it in a static
 * cache. executeHandler then runs the handler with the injected transaction and times it in
 * Micrometer. Handler failures are logged and swallowed, except DomainEventPropagatingException,
 * which is rethrown and stops delivery to the handlers not yet reached. canEmit decides which node
 * instances may emit events; the node-type overload always answers false.
 */
package com.garnolor.one.metadata.impl.core.eventsystem;

import com.garnolor.one.metadata.db.impl.DomainEventHandlerRegistry;
import com.garnolor.one.metadata.eventsystem.DomainEvent;
import com.garnolor.one.metadata.eventsystem.DomainEventHandler;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.metrics.MmmMetrics;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.aop.support.AopUtils;
import org.springframework.core.ResolvableType;

/**
 * Implementation of {@link DomainEventPublisher}.
 */
@Slf4j
@RequiredArgsConstructor
public class DomainEventPublisherImpl implements DomainEventPublisher {
    private static final String HANDLER_METER = MmmMetrics.meterName("domainevents.handler.time");

    /**
     * Static, so it is shared by every publisher instance. It is keyed by the runtime class, which
     * may be a proxy class.
     */
    private static final Map<Class<? extends DomainEventHandler>, Class<?>> SUPPORTED_EVENTS_CACHE = new ConcurrentHashMap<>();

    /**
     * The one transaction that every handler receives. It is fixed at construction.
     */
    private final IMdTransaction transaction;
    private final DomainEventHandlerRegistry handlerRegistry;
    private final MeterRegistry meterRegistry;

    @Override
    public void publish(DomainEvent event) {
        // Handlers run one after another, in the order the registry stream gives them.
        handlerRegistry.eventHandlers()
                .filter(handler -> canHandleEvent(handler, event))
                .forEach(handler -> executeHandler(handler, event));
    }

    /**
     * The null check short-circuits first, so a root instance never passes a null parent to
     * ARBITRARY_REFERENCE.
     */
    @Override
    public boolean canEmit(IMmdNodeInstance nodeInstance) {
        // Only node roots or embedded properties can emit domain events.
        return nodeInstance.getParentProperty() == null || !IMmdProperty.ARBITRARY_REFERENCE.test(nodeInstance.getParentProperty());
    }

    @Override
    public boolean canEmit(IMmdNode concreteType) {
        return false;
    }

    private void executeHandler(DomainEventHandler handler, DomainEvent event) {
        try {
            log.trace("Handling event {} by handler {}", event, handler);
            // record runs the handler right away and lets its exceptions through to the catch
            // blocks. The tag uses the class behind any Spring proxy, so a proxied handler is
            // timed under its own class name.
            meterRegistry.timer(HANDLER_METER, "handler", AopUtils.getTargetClass(handler).getName())
                    .record(() -> handler.handle(event, transaction));
        } catch (DomainEventPropagatingException e) {
            // Rethrowing leaves the forEach in publish, so the remaining matching handlers are not
            // called.
            log.error("Event handler {} threw error when handling event {}. Exception will be propagated.", handler, event, e);
            throw e;
        } catch (Exception e) {
            // Any other Exception is only logged, and the next handler still runs.
            log.error("Event handler {} threw error when handling event {}.", handler, event, e);
        }
    }

    /**
     * @param handler concrete type event handler
     * @param event   concrete type event
     * @return true if all generic types of {@link DomainEventHandler} of (concrete type) handler instance
     * can be associated with event class.
     *
     * @see DomainEventHandler
     */
    private boolean canHandleEvent(DomainEventHandler handler, DomainEvent event) {
        // A handler declared for event type A matches events of A and of A's subclasses, but not
        // events of A's superclass. A handler whose type argument cannot be resolved gets null and
        // never matches.
        Class<?> supportedEventClass = resolveSupportedEventClass(handler);
        return supportedEventClass != null && supportedEventClass.isAssignableFrom(event.getClass());
    }

    /**
     * @param handler supported domain event handler
     * @return class of {@link DomainEvent} supported by this handler. Also resolves generic type parameters.
     *
     * @see DomainEventHandler
     */
    private Class<?> resolveSupportedEventClass(DomainEventHandler handler) {
        // ConcurrentHashMap stores nothing when the function returns null. An unresolvable handler
        // class is therefore resolved again on every publish.
        return SUPPORTED_EVENTS_CACHE.computeIfAbsent(handler.getClass(), handlerClass ->
                ResolvableType.forClass(handler.getClass())
                        .as(DomainEventHandler.class)
                        .getGeneric()
                        .resolve());
    }
}
