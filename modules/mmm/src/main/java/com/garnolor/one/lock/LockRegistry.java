package com.garnolor.one.lock;

/**
 * Registry of {@link ExtendableLock}s.
 */
public interface LockRegistry {

    /**
     * Obtain a lock on the registered lock with given identifier and allow to get an extendable of the
     * registered lock.
     *
     * @param lockId globally unique lock identifier
     * @return registered lock with given identifier
     */
    ExtendableLock obtain(Object lockId);

    /**
     * Obtain a lock on the registered lock with given identifier and allow to get/set a saved object.
     *
     * @param lockId    globally unique lock identifier
     * @param valueType object type saved using the lock
     * @param <T>       type saved using the lock
     * @return registered lock with given identifier
     */
    <T> ObjectLock<T> obtain(Object lockId, Class<T> valueType);
}
