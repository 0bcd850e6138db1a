package com.garnolor.one.metadata.md.intfc.transaction;

import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Implementations get their transactions from the injected factory. getTransaction returns null
 * when there is no current transaction.
 */
public interface TransactionStateAware {

    /** Inject factory for a transaction */
    void setTransactionFactory(Function<TransactionDescriptor, IMdTransaction> transactionFactory);

    /** Get the current transaction. */
    @Nullable
    IMdTransaction getTransaction();

    /** Get if the transaction is in dry run state. */
    boolean isDryRun();

    /** Get if the transaction is in failed state. */
    boolean isFailed();

}
