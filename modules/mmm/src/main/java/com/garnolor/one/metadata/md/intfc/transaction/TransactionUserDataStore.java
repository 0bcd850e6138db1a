/*
 * A per-transaction map from arbitrary keys to values, backed by a HashMap with no
 * synchronization. Every read casts unchecked to the caller's T, so a type mismatch surfaces as
 * ClassCastException where the result is used.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Key-value store for user data kept in a transaction.
 */
public class TransactionUserDataStore {
    private final Map<Object, Object> dataStore = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <K, T> T computeDataIfAbsentFor(K key, Supplier<T> userDataSupplier) {
        // Per HashMap.computeIfAbsent, a null from the supplier stores nothing and returns null,
        // so the next call runs the supplier again.
        return (T) dataStore.computeIfAbsent(key, k -> userDataSupplier.get());
    }

    @SuppressWarnings("unchecked")
    public <K, T> T computeDataIfAbsentFor(K key, Function<K, ? extends T> userDataSupplier) {
        return (T) dataStore.computeIfAbsent(key, k -> userDataSupplier.apply(key));
    }

    @SuppressWarnings("unchecked")
    public <K, T> T putDataFor(K key, T data) {
        // Returns the value previously stored under the key, or null.
        return (T) dataStore.put(key, data);
    }

    @SuppressWarnings("unchecked")
    public <K, T> T getDataFor(K key) {
        return (T) dataStore.get(key);
    }

    @SuppressWarnings("unchecked")
    public <K, T> T removeDataFor(K key) {
        return (T) dataStore.remove(key);
    }

    public <K> boolean containsDataFor(K key) {
        // True even when the key was stored with a null value via putDataFor.
        return dataStore.containsKey(key);
    }
}
