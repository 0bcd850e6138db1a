/*
 * Spring Scope that caches one instance per bean name until the scope is refreshed or destroyed.
 * Every public lookup fails with IllegalStateException until init marks the scope active. Nothing
 * resets that flag, so after destroy the scope still serves lookups from an empty cache. The lock
 * comes from the factory and is shared by all scopes, so lookups here wait while the factory
 * refreshes every scope. Refresh and destroy empty the cache and then run every registered
 * destruction callback.
 */
package com.garnolor.one.metadata.scope;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.config.Scope;

@ToString(of = {"active", "scopeName"})
@Slf4j
@RequiredArgsConstructor
class ModelScopeImpl implements Scope {
    private boolean active = false; // means model is initialized and usable
    @Getter
    private final String scopeName;
    private final ReadWriteLock lock;
    // Plain HashMaps; every access to them goes through the lock.
    private final Map<String, Object> scopedObjects = new HashMap<>();
    private final Map<String, Runnable> destructionCallbacks = new HashMap<>();

    @Override
    public Object get(String name, ObjectFactory<?> objectFactory) {
        try {
            lock.readLock().lock();
            checkActive();
            // An existing bean is returned under the shared read lock, so concurrent lookups of
            // cached beans do not block each other.
            Object bean = scopedObjects.get(name);
            if (bean != null) {
                return bean;
            }
        } finally {
            lock.readLock().unlock();
        }
        // The read lock is released before the write lock is requested, because a
        // ReentrantReadWriteLock, which the factory supplies, cannot upgrade a read lock and would
        // deadlock.
        try {
            lock.writeLock().lock();
            checkActive();
            // check again, because other thread may created
            if (!scopedObjects.containsKey(name)) {
                // The object factory runs while the write lock is held. A bean whose creation
                // fetches another model-scoped bean re-enters get on the same thread, which works
                // because the write holder may also take the read lock.
                scopedObjects.put(name, objectFactory.getObject());
            }

            // containsKey finds a stored null too, so the factory is not called again for that
            // name.
            return scopedObjects.get(name);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void registerDestructionCallback(String name, Runnable callback) {
        try {
            lock.writeLock().lock();
            checkActive();
            destructionCallbacks.put(name, callback);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Remove bean from scope
     */
    @Override
    public Object remove(String name) {
        try {
            lock.writeLock().lock();
            checkActive();
            // The destruction callback is discarded without being run.
            destructionCallbacks.remove(name);
            return scopedObjects.remove(name);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public String getConversationId() {
        try {
            lock.readLock().lock();
            checkActive();
            // For a scope named core this returns ModelScopeImpl:core.
            return ModelScopeImpl.class.getSimpleName() + ":" + scopeName;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Object resolveContextualObject(String key) {
        // No contextual objects are offered, so every key resolves to null.
        return null;
    }

    private void checkActive() {
        if (!active) {
            throw new IllegalStateException("Model is not active.");
        }
    }

    void init() {
        try {
            lock.writeLock().lock();
            if (active) {
                // Init is allowed only once per scope; a second call fails here.
                throw new IllegalStateException("The scope should be uninitialized on start.");
            }
            active = true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    void refresh() {
        try {
            lock.writeLock().lock();
            checkActive();
            // Refresh requires an active scope, while destroy clears even before init.
            clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void destroy() {
        try {
            lock.writeLock().lock();
            clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void clear() {
        scopedObjects.clear();
        // Callbacks run with the write lock held, so no other thread can read or add beans until
        // all of them finish.
        for (Runnable runnable : destructionCallbacks.values()) {
            runnable.run();
        }
        // Cleared only after all callbacks succeed; if one throws, the remaining ones are skipped
        // and every callback stays registered.
        destructionCallbacks.clear();
    }
}
