package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.transaction.TransactionListener;

import java.util.stream.Stream;

/**
 * Supplies the transaction listeners added to every new transaction.
 */
public interface TransactionListenerRegistry {

    /**
     * Streams are single-use, so each new transaction asks again.
     */
    Stream<TransactionListener> transactionListeners();
}
