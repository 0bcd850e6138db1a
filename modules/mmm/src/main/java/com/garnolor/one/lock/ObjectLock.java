package com.garnolor.one.lock;

/**
 * Lock which can also contain an object.
 */
public interface ObjectLock<T> extends ExtendableLock {

    /**
     * Returns the object stored through this lock, typed as T.
     */
    T getObject();

    /**
     * Stores the object within this lock, replacing what getObject returns.
     */
    void setObject(T object);
}
