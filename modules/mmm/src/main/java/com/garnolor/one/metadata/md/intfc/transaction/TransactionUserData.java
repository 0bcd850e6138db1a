/*
 * A typed handle onto one slot of a transaction's user data store. Every method looks up the store
 * through tx.getUserDataStore() and passes the single fixed key, so the same handle reaches a
 * separate slot in each transaction.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import java.util.function.Function;
import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class TransactionUserData<T> {
    /**
     * Slot identity; the store is a HashMap, so keys match by equals and hashCode, and two handles
     * with equal keys share a slot.
     */
    private final Object key;

    public T computeDataIfAbsentFor(IMdTransaction tx, Supplier<? extends T> userDataSupplier) {
        return tx.getUserDataStore().computeDataIfAbsentFor(key, t -> userDataSupplier.get());
    }

    /**
     * Unlike the Supplier overload, the factory receives the transaction itself rather than the
     * key.
     */
    public T computeDataIfAbsentFor(IMdTransaction tx, Function<? super IMdTransaction, ? extends T> userDataSupplier) {
        return tx.getUserDataStore().computeDataIfAbsentFor(key, k -> userDataSupplier.apply(tx));
    }

    public T putDataFor(IMdTransaction tx, T data) {
        return tx.getUserDataStore().putDataFor(key, data);
    }

    public T getDataFor(IMdTransaction tx) {
        return tx.getUserDataStore().getDataFor(key);
    }

    public T removeDataFor(IMdTransaction tx) {
        return tx.getUserDataStore().removeDataFor(key);
    }

    public boolean containsDataFor(IMdTransaction tx) {
        return tx.getUserDataStore().containsDataFor(key);
    }
}
