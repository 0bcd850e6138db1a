/*
 * Serializes model processing behind one named distributed lock taken from the LockRegistry. The
 * executeWithProcessingLock methods block until they hold the lock, run the task, and then release
 * the lock even if the task fails, logging both the lock and the unlock. The Runnable overload
 * delegates to the Supplier one. isLockPossible only checks whether the lock can be taken right
 * now.
 */
package com.garnolor.one.metadata.core.config;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.lock.LockRegistry;

import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@RequiredArgsConstructor
public class ProcessingLock {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ProcessingLock.class);

    /**
     * Every call uses this one key, so all callers that share the registry contend for a single
     * lock.
     */
    private static final String MODEL_PROCESSING_LOCK = "MODEL_PROCESSING_LOCK";
    private static final String PROCESSING_LOCK = "processing-lock";
    private static final String LOCK = "lock";
    private static final String LOCK_STATUS = "lock_status";
    private static final String STATUS_LOCKED = "LOCKED";
    private static final String STATUS_UNLOCKED = "UNLOCKED";
    private static final String POSSIBLE_TO_LOCK = "POSSIBLE_TO_LOCK";
    private static final String IMPOSSIBLE_TO_LOCK = "IMPOSSIBLE_TO_LOCK";


    LockRegistry lockRegistry;

    public <T> T executeWithProcessingLock(Supplier<T> supplier){
        var lock = lockRegistry.obtain(MODEL_PROCESSING_LOCK);
        // The lock is taken before the try block, so if lock() throws, nothing is unlocked and the
        // supplier never runs.
        lock.lock();
        log.messageId(PROCESSING_LOCK)
                .param(LOCK, MODEL_PROCESSING_LOCK)
                .param(LOCK_STATUS, STATUS_LOCKED)
                .info();
        try {
            return supplier.get();
        } finally {
            // Runs whether the supplier returns or throws; its result or exception still
            // propagates after the unlock.
            lock.unlock();
            log.messageId(PROCESSING_LOCK)
                    .param(LOCK, MODEL_PROCESSING_LOCK)
                    .param(LOCK_STATUS, STATUS_UNLOCKED)
                    .info();
        }
    }

    public void executeWithProcessingLock(Runnable runnable){
        executeWithProcessingLock(() -> {
            runnable.run();
            // Returning null lets the Runnable reuse the Supplier overload.
            return null;
        });
    }

    public boolean isLockPossible() {
        var lock = lockRegistry.obtain(MODEL_PROCESSING_LOCK);
        if (lock.tryLock()) {
            try {
                log.messageId(PROCESSING_LOCK)
                        .param(LOCK, MODEL_PROCESSING_LOCK)
                        .param(LOCK_STATUS, POSSIBLE_TO_LOCK)
                        .debug();
                return true;
            } finally {
                // The lock taken by the check is released before returning, so true only means the
                // lock was free at that moment; another caller may take it before the next
                // executeWithProcessingLock.
                lock.unlock();
            }
        } else {
            log.messageId(PROCESSING_LOCK)
                    .param(LOCK, MODEL_PROCESSING_LOCK)
                    .param(LOCK_STATUS, IMPOSSIBLE_TO_LOCK)
                    .debug();
            return false;
        }
    }

}
