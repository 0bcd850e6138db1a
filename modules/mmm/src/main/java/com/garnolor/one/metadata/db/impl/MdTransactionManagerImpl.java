/*
 * Ends a root metadata transaction on a single DB connection by committing or rolling back. The
 * constructor turns off auto-commit so work stays pending until one of these calls. Both paths
 * finish by clearing the connection's debug info, closing it and notifying listeners of
 * completion, so a manager serves one transaction only. Listeners are held in a
 * TransactionListenerContainer and called before and after commit, after rollback and on
 * completion.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdTransactionManager;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionListener;

import io.micrometer.core.instrument.MeterRegistry;

import java.io.IOException;
import java.sql.SQLException;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

@Slf4j
class MdTransactionManagerImpl implements MdTransactionManager {

    @Getter
    private final IMdTransaction rootTransaction;
    private final DbConnection connection;
    private final TransactionListenerContainer transactionListeners;

    MdTransactionManagerImpl(IMdTransaction rootTransaction, DbConnection connection, MeterRegistry meterRegistry) {
        this.rootTransaction = rootTransaction;
        this.connection = connection;
        this.transactionListeners = new TransactionListenerContainer(meterRegistry);

        try {
            // Without this each statement would commit on its own and rollback would undo nothing.
            connection.getConnection().setAutoCommit(false);
        } catch (SQLException sqe) {
            throw new RuntimeException("Could not create transaction", sqe);
        }
    }

    @Override
    public void commit() {
        // Checked only when assertions are enabled.
        assert this.rootTransaction != null;

        // If a beforeCommit listener throws, nothing is committed and cleanup does not run, so the
        // connection stays open and rollback is still possible.
        try {
            this.transactionListeners.beforeCommit(this.rootTransaction);
        } catch (Exception ex) {
            log.error("Exception occurred during beforeCommit transaction listener; exception will be propagated", ex);
            throw ex;
        }

        try {
            log.trace("Committing transaction {}", this.rootTransaction);
            this.connection.getConnection().commit();
            log.trace("Transaction committed {}", this.rootTransaction);

            // Runs only after a successful commit; a RuntimeException from a listener is not
            // caught here and propagates after cleanup.
            this.transactionListeners.afterCommit(this.rootTransaction);
        } catch (SQLException ex) {
            throw new RuntimeException("Exception occurred during transaction commit", ex);
        } finally {
            // Runs whether the commit succeeds or fails, closing the connection either way.
            this.cleanUpTransaction();
        }
    }

    @Override
    public void rollback(Throwable t) {
        assert this.rootTransaction != null;

        try {
            log.trace("Rolling back transaction {}", this.rootTransaction);
            this.connection.getConnection().rollback();
            log.trace("Transaction rolled back {}", this.rootTransaction);

            // Listeners receive the throwable that caused the rollback; any exception, including
            // one from a listener, is wrapped.
            this.transactionListeners.afterRollback(this.rootTransaction, t);
        } catch (Exception ex) {
            throw new RuntimeException("Exception occurred during transaction rollback", ex);
        } finally {
            this.cleanUpTransaction();
        }
    }

    /**
     * Close failures are only logged, and afterCompletion sits in finally so listeners are told
     * the transaction ended even then.
     */
    private void cleanUpTransaction() {
        try {
            log.trace("Closing DB connection {}", this.connection);

            // clean up debug information
            this.connection.setConnectionDebugInfo(null);

            this.connection.close();
        } catch (IOException e) {
            log.warn("Failed to close DB connection.", e);
        } finally {
            log.trace("Transaction completed {}", this.rootTransaction);
            this.transactionListeners.afterCompletion(this.rootTransaction);
        }
    }

    @Override
    public void addTransactionListener(TransactionListener transactionListener) {
        this.transactionListeners.add(transactionListener);
    }

    @Override
    public void removeTransactionListener(TransactionListener transactionListener) {
        this.transactionListeners.remove(transactionListener);
    }
}
