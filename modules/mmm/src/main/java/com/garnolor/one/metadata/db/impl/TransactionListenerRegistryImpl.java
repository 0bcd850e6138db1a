/*
 * Supplies the transaction listeners as the TransactionListener beans resolved by a Spring
 * ObjectProvider, with a new stream on each call; Lombok generates the constructor taking the
 * provider.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.transaction.TransactionListener;

import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;

@RequiredArgsConstructor
public class TransactionListenerRegistryImpl implements TransactionListenerRegistry {

    private final ObjectProvider<TransactionListener> transactionListeners;

    @Override
    public Stream<TransactionListener> transactionListeners() {
        // Spring order: Ordered or @Order decides the sequence.
        return transactionListeners.orderedStream();
    }
}
