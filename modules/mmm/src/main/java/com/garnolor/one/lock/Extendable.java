package com.garnolor.one.lock;

/**
 * Extends the time of some related lock.
 *
 * Must be obtained from an already acquired {@link java.util.concurrent.locks.Lock}.
 */
public interface Extendable {

    /**
     * Extend time of the related lock.
     */
    void extend();
}
