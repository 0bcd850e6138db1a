package com.garnolor.one.lock;

/**
 * Registry of {@link ExtendableLock}s capable of expiring unused locks.
 *
 * This is the interface of the registry. It is NOT supposed to be used directly in code! Code is supposed
 * to use {@link LockRegistry}.
 */
public interface ExpirableLockRegistry extends LockRegistry {

    /**
     * Removes all unused locks older than the given timestamp.
     *
     * @param timestamp timestamp in millis in UTC
     */
    void expireUnusedOlderThan(long timestamp);
}
