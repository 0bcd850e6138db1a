package com.garnolor.one.metadata.md.intfc.transaction;

import java.time.Instant;
import java.util.concurrent.atomic.AtomicLong;

import lombok.Value;

/**
 * Describes a transaction: its id, creation time and descriptor.
 * <p>
 * It is possible to "derive" a new transaction from some transaction: the derived transaction keeps the
 * transaction id of the original, refers to the original and uses a descriptor derived according to the given mode.
 */
@Value
public class TransactionInfo {
    /**
     * Ids start at 1 and are unique within the process. Derived transactions reuse their root's id
     * instead of taking a new one.
     */
    private static final AtomicLong transactionIdCounter = new AtomicLong(1);

    public static TransactionInfo root(TransactionDescriptor descriptor) {
        return new TransactionInfo(transactionIdCounter.getAndIncrement(), Instant.now(), descriptor, null, null);
    }

    /**
     * The creation time is fresh, but the id is the original's. Walk the original chain to reach
     * the root.
     */
    public TransactionInfo derived(DeriveTransactionMode mode) {
        return new TransactionInfo(transactionId, Instant.now(), descriptor.derive(mode), this, mode);
    }

    long transactionId;
    Instant created;
    TransactionDescriptor descriptor;
    TransactionInfo original;
    DeriveTransactionMode mode;
}
