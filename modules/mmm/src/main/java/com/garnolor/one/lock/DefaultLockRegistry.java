/*
 * Hands out locks that combine a per-key ReentrantLock for this process's threads with a
 * repository acquire for other processes. obtain caches one lock object per string key, and
 * expireUnusedOlderThan drops idle ones. Each locking path takes the local lock first, then polls
 * the repository every 100 ms on the outermost hold only. It drops the local hold again on any
 * failure. A nested in-memory repository backs the no-argument constructor.
 */
package com.garnolor.one.lock;

import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * {@link ExpirableLockRegistry} over a {@link LockRepository}. Threads of this process are serialized by a local
 * reentrant lock per lock identifier; other processes sharing the repository are excluded by the repository's
 * acquire, which a lock keeps until it is released or its time-to-live runs out without being extended.
 * <p>
 * The no-argument registry keeps its locks in memory, so it excludes only the threads of this process.
 */
public class DefaultLockRegistry implements ExpirableLockRegistry {

    private static final long RETRY_MILLIS = 100;

    private final LockRepository repository;
    /**
     * Keyed by toString of the lock id, so distinct ids with equal strings share one lock.
     */
    private final Map<String, RepositoryLock<?>> locks = new ConcurrentHashMap<>();

    public DefaultLockRegistry() {
        this(new InMemoryLockRepository(Duration.ofMinutes(1)));
    }

    public DefaultLockRegistry(LockRepository repository) {
        this.repository = repository;
    }

    @Override
    public ExtendableLock obtain(Object lockId) {
        return obtain(lockId, Object.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ObjectLock<T> obtain(Object lockId, Class<T> valueType) {
        String key = lockId.toString();
        // Runs atomically per key. Example: obtain("a", String.class) and then obtain("a",
        // Integer.class) gives a new lock object that reuses the first one's ReentrantLock, so
        // both objects still exclude each other.
        return (ObjectLock<T>) locks.compute(key, (k, lock) -> lock != null && lock.valueType.equals(valueType)
                ? lock
                : new RepositoryLock<>(k, valueType, lock == null ? new ReentrantLock() : lock.localLock));
    }

    @Override
    public void expireUnusedOlderThan(long timestamp) {
        // The timestamp is in milliseconds since the epoch, like lastUsed. Locks currently held
        // are kept whatever their age.
        locks.values().removeIf(lock -> !lock.localLock.isLocked() && lock.lastUsed < timestamp);
    }

    private class RepositoryLock<T> implements ObjectLock<T> {
        private final String key;
        private final Class<T> valueType;
        private final ReentrantLock localLock;
        /**
         * Volatile because expiry reads it from other threads; it is updated after each successful
         * lock and each unlock.
         */
        private volatile long lastUsed = System.currentTimeMillis();

        RepositoryLock(String key, Class<T> valueType, ReentrantLock localLock) {
            this.key = key;
            this.valueType = valueType;
            this.localLock = localLock;
        }

        @Override
        public void lock() {
            localLock.lock();
            try {
                // A hold count above 1 means a reentrant lock by the same thread, which already
                // has the repository lock and skips polling. Otherwise polling has no time limit.
                while (localLock.getHoldCount() == 1 && !repository.acquire(key)) {
                    pause();
                }
            } catch (InterruptedException e) {
                // lock cannot throw InterruptedException, so the interrupt flag is restored and
                // the failure wrapped; the local hold is dropped first.
                localLock.unlock();
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for lock " + key, e);
            } catch (RuntimeException e) {
                // Dropping the local hold lets other threads retry even if the repository fails.
                localLock.unlock();
                throw e;
            }
            lastUsed = System.currentTimeMillis();
        }

        @Override
        public void lockInterruptibly() throws InterruptedException {
            localLock.lockInterruptibly();
            try {
                // Same as lock, but an interrupt during the pause propagates to the caller.
                while (localLock.getHoldCount() == 1 && !repository.acquire(key)) {
                    pause();
                }
            } catch (InterruptedException | RuntimeException e) {
                localLock.unlock();
                throw e;
            }
            lastUsed = System.currentTimeMillis();
        }

        @Override
        public boolean tryLock() {
            try {
                // With zero wait, a failed first acquire finds the deadline already passed, so
                // exactly one repository attempt is made.
                return tryLock(0, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }

        @Override
        public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
            // Set before waiting for the local lock, so that wait counts against the same budget.
            // A pause can overrun the deadline by up to the retry interval.
            long deadline = System.currentTimeMillis() + unit.toMillis(time);
            if (!localLock.tryLock(time, unit)) {
                return false;
            }
            try {
                while (localLock.getHoldCount() == 1 && !repository.acquire(key)) {
                    if (System.currentTimeMillis() >= deadline) {
                        localLock.unlock();
                        return false;
                    }
                    pause();
                }
            } catch (InterruptedException | RuntimeException e) {
                localLock.unlock();
                throw e;
            }
            lastUsed = System.currentTimeMillis();
            return true;
        }

        @Override
        public void unlock() {
            // Checked first so a thread without the hold cannot release the repository lock.
            if (!localLock.isHeldByCurrentThread()) {
                throw new IllegalMonitorStateException("Lock " + key + " is not held by the current thread.");
            }
            try {
                // a reentrant hold keeps the repository lock until the outermost unlock
                if (localLock.getHoldCount() == 1) {
                    // Inside try so the local hold is dropped even when the repository release
                    // throws.
                    repository.release(key);
                }
            } finally {
                localLock.unlock();
                lastUsed = System.currentTimeMillis();
            }
        }

        @Override
        public Condition newCondition() {
            throw new UnsupportedOperationException("Conditions are not supported by repository locks.");
        }

        @Override
        public Extendable getExtendable() {
            // Each call renews the repository heart beat and throws when the repository reports
            // nothing to extend.
            return () -> {
                if (!repository.extend(key)) {
                    throw new IllegalStateException("Lock " + key + " is not held and cannot be extended.");
                }
            };
        }

        @Override
        public T getObject() {
            // Uses this lock object's value type, so objects obtained for different types read the
            // same stored value differently.
            return repository.getObject(key, valueType);
        }

        @Override
        public void setObject(T object) {
            repository.setObject(key, object);
        }

        private void pause() throws InterruptedException {
            Thread.sleep(RETRY_MILLIS);
        }
    }

    /**
     * Repository of one process: a lock is acquired until released or not extended for the time-to-live.
     */
    static class InMemoryLockRepository implements LockRepository {
        private final Duration timeToLive;
        /**
         * Entries are removed only by deleteReleased and close.
         */
        private final Map<String, Entry> entries = new ConcurrentHashMap<>();

        InMemoryLockRepository(Duration timeToLive) {
            this.timeToLive = timeToLive;
        }

        private static class Entry {
            boolean acquired;
            Instant heartBeat = Instant.now();
            Object object;
        }

        private boolean live(Entry entry) {
            // Example: with a one-minute time-to-live and a heart beat at t=0, the entry is live
            // until just before t=60 s.
            return entry.acquired && entry.heartBeat.plus(timeToLive).isAfter(Instant.now());
        }

        @Override
        public boolean isAcquired(String lockId) {
            Entry entry = entries.get(lockId);
            return entry != null && live(entry);
        }

        @Override
        public void release(String lockId) {
            // No ownership check; the entry and its object remain.
            entries.computeIfPresent(lockId, (k, entry) -> {
                entry.acquired = false;
                return entry;
            });
        }

        @Override
        public synchronized boolean acquire(String lockId) {
            Entry entry = entries.computeIfAbsent(lockId, k -> new Entry());
            if (live(entry)) {
                return false;
            }
            entry.acquired = true;
            entry.heartBeat = Instant.now();
            return true;
        }

        @Override
        public <T> T getObject(String lockId, Class<T> valueType) {
            Entry entry = entries.get(lockId);
            // Class.cast throws ClassCastException when the stored object is not of the requested
            // type.
            return entry == null ? null : valueType.cast(entry.object);
        }

        @Override
        public void setObject(String lockId, Object object) {
            // An entry created here is not acquired, so storing an object does not take the lock.
            entries.computeIfAbsent(lockId, k -> new Entry()).object = object;
        }

        @Override
        public boolean heartBeat(String lockId) {
            return extend(lockId);
        }

        @Override
        public boolean extend(String lockId) {
            Entry entry = entries.get(lockId);
            // Needs only the acquired flag, not liveness, so an expired entry that was never
            // released gets a fresh heart beat.
            if (entry == null || !entry.acquired) {
                return false;
            }
            entry.heartBeat = Instant.now();
            return true;
        }

        @Override
        public void deleteReleased() {
            // Keeps live entries and entries holding an object.
            entries.values().removeIf(entry -> !live(entry) && entry.object == null);
        }

        @Override
        public void close() {
            // Drops objects as well as locks.
            entries.clear();
        }
    }
}
