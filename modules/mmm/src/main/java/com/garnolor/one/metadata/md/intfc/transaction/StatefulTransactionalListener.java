package com.garnolor.one.metadata.md.intfc.transaction;

import javax.annotation.Nullable;

/**
 * Transaction listener supporting the transaction state.
 *
 */
public interface StatefulTransactionalListener<S> {

    /**
     * Call before transaction commit.
     *
     * @param context context of the current transaction
     */
    default void beforeCommit(TransactionStateContext<S> context) {
        // no op
    }

    /**
     * Call after transaction commit.
     *
     * @param context context of the current transaction
     */
    default void afterCommit(TransactionStateContext<S> context) {
        // no op
    }

    /**
     * Call after transaction rollback.
     *
     * @param context context of the current transaction
     * @param exception exception causing the rollback
     */
    default void afterRollback(TransactionStateContext<S> context, @Nullable Throwable exception) {
        // no op
    }

    /**
     * Call after transaction commit or rollback.
     *
     * @param context context of the current transaction
     */
    default void afterCompletion(TransactionStateContext<S> context) {
        // no op
    }

}
