package com.garnolor.one.metadata.md.intfc.transaction;

import javax.annotation.Nullable;

/**
 * Manages lifecycle of transactions.
 */
public interface MdTransactionManager {

    /**
     * Gets root transaction.
     *
     * @return current transaction
     */
    IMdTransaction getRootTransaction();

    /**
     * Commits root transaction.
     */
    void commit();

    /**
     * Rolls back root transaction with root cause as context
     */
    void rollback(@Nullable Throwable cause);

    /**
     * Adds transaction listener.
     *
     * @param listener transaction listener
     */
    void addTransactionListener(TransactionListener listener);

    /**
     * Removes transaction listener.
     *
     * @param listener transaction listener
     */
    void removeTransactionListener(TransactionListener listener);

}
