package com.garnolor.one.lock;

import java.io.Closeable;

/**
 * Low-level functionality for persisting locks. NOT supposed to be used DIRECTLY in code - use the lock classes instead.
 * <p>
 * Implementation must be THREAD SAFE. As such, any method of the repository can be accessed concurrently from multiple threads.
 */
public interface LockRepository extends Closeable {

    /**
     * Checks if a lock is acquired for a given resource. Reads what is written by {@link #acquire(String)}.
     *
     * @param lockId unique lock identifier
     * @return {@code true} if resource is acquired, {@code false} otherwise
     */
    boolean isAcquired(String lockId);

    /**
     * Releases resource.
     *
     * @param lockId unique lock identifier
     */
    void release(String lockId);

    /**
     * Tries to acquire a lock on given resource.
     *
     * @param lockId unique lock identifier
     * @return {@code true} on success, false otherwise
     */
    boolean acquire(String lockId);

    /**
     * Attempt to retrieve an object from the lock. The object must have been stored using {@link #setObject(String, Object)}.
     *
     * @param lockId unique lock identifier
     * @param valueType  expected type of the object - must match the type stored in {@link #setObject(String, Object)}
     * @return retrieved object, or {@code null} if none.
     */
    <T> T getObject(String lockId, Class<T> valueType);

    /**
     * Store an object within a lock.
     *
     * @param lockId unique lock identifier
     * @param object  object to store
     */
    void setObject(String lockId, Object object);

    /**
     * Performs heart beat for a lock with given lockId.
     *
     * @param lockId unique lock identifier
     * @return {@code true} if heart beat took place, or {@code false} if it did not.
     */
    boolean heartBeat(String lockId);

    /**
     * Attempts to extend a lock's timeout - extend time of it to be "valid". Lock must have been acquired before, otherwise
     * it has no timeout which could be extended.
     *
     * @param lockId unique lock identifier
     * @return {@code true} if lock's timeout was extended, {@code false} otherwise
     */
    boolean extend(String lockId);

    /**
     * Deletes locks which are not acquired.
     */
    void deleteReleased();

    /**
     * Narrows Closeable.close() so it declares no IOException, letting callers close a repository
     * without a checked-exception handler. Because every method may run concurrently from several
     * threads, close can race with acquire, release, heartBeat or extend calls still in flight on
     * other threads. Callers therefore decide when no further calls are made. Unlike the other
     * methods, it takes no lockId and acts on the repository as a whole rather than on one lock,
     * so it is not tied to any single acquired resource.
     */
    @Override
    void close();
}
