package com.garnolor.one.event.storage;

import com.garnolor.one.event.storage.client.Event;
import com.garnolor.one.event.storage.client.EventStorageClient;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Wrapping class for {@link EventStorage} that provides proxy methods for {@link EventStorage#storeEvent(Event)},
 * {@link EventStorage#storeEvents(Collection)}, {@link EventStorage#stop()} and life-cycle methods.
 * <p>
 * Also ensures the dependency of thread pool executor on the storage.
 * </p>
 *
 * @param <E> Event type handled by this storage
 */
@AllArgsConstructor
public class EventStorageCachingBean<E extends Event> implements EventStorageClient<E>, InitializingBean, DisposableBean {
    private final EventStorage<E> storage;
    private final ThreadPoolTaskExecutor executor;
    /**
     * Counts how many times this instance has been initialized, so a client shared by several bean
     * registrations initializes the executor once and stops it only after the last one is
     * destroyed.
     */
    private final AtomicInteger initializationsCount = new AtomicInteger();

    @Override
    public void afterPropertiesSet() {
        // Only the first call starts the executor; later registrations of the same instance just
        // raise the count.
        if (initializationsCount.getAndIncrement() == 0) {
            executor.afterPropertiesSet();
        }
    }

    @Override
    public void storeEvent(E event) {
        storage.storeEvent(event);
    }

    @Override
    public void storeEvents(Collection<E> events) {
        storage.storeEvents(events);
    }

    @Override
    public void destroy() {
        // The storage and executor are shut down only when the count drops back to zero, when no
        // registration still holds this instance.
        if (initializationsCount.decrementAndGet() == 0) {
            storage.stop();
            executor.destroy();
        }
    }
}
