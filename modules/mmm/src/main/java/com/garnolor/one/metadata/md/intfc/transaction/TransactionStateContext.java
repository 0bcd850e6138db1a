/*
 * Lazily computes and caches one listener state per context, calling the supplier at most once
 * even under concurrent getState calls, by double-checked locking on the AtomicReference. A null
 * result from the supplier is cached by storing the reference object itself as a marker, so null
 * is not mistaken for "not yet initialized".
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/**
 * This class is passed as a parameter for {@link StatefulTransactionalListener} callbacks.
 */
@RequiredArgsConstructor
public class TransactionStateContext<S> {
    @NonNull
    @Getter
    private final IMdTransaction rootTransaction;

    @NonNull
    private final Supplier<S> stateInitializer;

    private final AtomicReference<Object> state = new AtomicReference<>();

    @SuppressWarnings("unchecked")
    public S getState() {
        // Lock-free fast path for the common case where the state is already set.
        Object value = state.get();
        if (value == null) {
            synchronized (state) {
                // Re-read under the lock because another thread may have initialized it between
                // the first check and acquiring the lock.
                value = state.get();
                if (value == null) {
                    final S actualValue = initState();
                    // the reference itself marks an initialized null state
                    value = (actualValue == null) ? (Object) state : actualValue;
                    state.set(value);
                }
            }
        }
        // Converts the marker back to null for callers.
        return value == state ? null : (S) value;
    }

    private S initState() {
        return stateInitializer.get();
    }
}
