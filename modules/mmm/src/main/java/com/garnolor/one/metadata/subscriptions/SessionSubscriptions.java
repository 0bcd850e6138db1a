/*
 * Tracks a WebSocket session's active subscriptions by id and cancels them one by one or all
 * together on close. The read-write lock lets adds run together but keeps them out while close
 * runs, so no subscription can be added after closing.
 */
package com.garnolor.one.metadata.subscriptions;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.reactivestreams.Subscription;

public class SessionSubscriptions {

    private final ConcurrentMap<String, Subscription> subscriptions = new ConcurrentHashMap<>();
    private final ReadWriteLock closeLock = new ReentrantReadWriteLock();
    private boolean closed = false;


    public void add(String id, Subscription subscription) {
        // Read lock: an add racing close either lands first and is then cancelled, or sees closed
        // and throws.
        closeLock.readLock().lock();
        try {
            if (closed) {
                throw new IllegalStateException("Websocket was already closed!");
            }
            subscriptions.put(id, subscription);
        } finally {
            closeLock.readLock().unlock();
        }
    }

    public void cancel(String id) {
        // No lock is needed because remove is atomic; an unknown id does nothing.
        Subscription subscription = subscriptions.remove(id);
        if (subscription != null) {
            subscription.cancel();
        }
    }

    public void close() {
        closeLock.writeLock().lock();
        try {
            closed = true;
            subscriptions.forEach((k, v) -> v.cancel());
            subscriptions.clear();
        } finally {
            closeLock.writeLock().unlock();
        }
    }

    public int getSubscriptionCount() {
        return subscriptions.size();
    }
}
