package com.garnolor.one.lock;

import java.util.concurrent.locks.Lock;

/**
 * {@link Lock} which can be extended so that it does not expire to another user.
 */
public interface ExtendableLock extends Lock {

    /**
     * Returns the handle used to extend this lock; per Extendable, obtain it only after the lock
     * is acquired.
     */
    Extendable getExtendable();
}
