package com.garnolor.one.metadata.md.intfc.transaction;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * This class is similar to {@link TransactionUserData}, but does not require specifying its identity key explicitly.
 * The associated data are simply stored in the transaction.
 *
 * @see TransactionUserData
 */
public class TransactionLocal<T> {
    /**
     * The TransactionLocal instance itself is the key. Two instances never share data, even when
     * their factories match.
     */
    private final TransactionUserData<T> userData;
    private final Function<IMdTransaction, T> userDataFactory;

    public TransactionLocal(Supplier<T> userDataFactory) {
        this(t -> userDataFactory.get());
    }

    public TransactionLocal(Function<IMdTransaction, T> userDataFactory) {
        this.userDataFactory = userDataFactory;
        userData = new TransactionUserData<>(this);
    }

    /**
     * The factory runs at most once per transaction store while the entry exists. After clearFor,
     * the next getFor runs it again.
     */
    public T getFor(IMdTransaction tx) {
        return userData.computeDataIfAbsentFor(tx, userDataFactory);
    }

    public T clearFor(IMdTransaction tx) {
        return userData.removeDataFor(tx);
    }

    public boolean containsDataFor(IMdTransaction tx) {
        return userData.containsDataFor(tx);
    }
}
