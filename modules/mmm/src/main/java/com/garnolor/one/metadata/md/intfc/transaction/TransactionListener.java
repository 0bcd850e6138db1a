package com.garnolor.one.metadata.md.intfc.transaction;

import javax.annotation.Nullable;

import org.pf4j.ExtensionPoint;

/**
 * Listener of transaction events. All callbacks do nothing by default.
 */
public interface TransactionListener extends ExtensionPoint {

    /**
     * The callback is called when commit operation is requested.
     */
    default void beforeCommit(IMdTransaction rootTransaction) {

    }

    /**
     * The callback is called if commit was successful.
     */
    default void afterCommit(IMdTransaction rootTransaction) {

    }

    /**
     * The callback is called after rollback.
     *
     * @param exception the exception that caused the rollback, if known.
     */
    default void afterRollback(IMdTransaction rootTransaction, @Nullable Throwable exception) {

    }

    /**
     * The callback is called if commit or rollback operations complete.
     */
    default void afterCompletion(IMdTransaction rootTransaction) {

    }

}
