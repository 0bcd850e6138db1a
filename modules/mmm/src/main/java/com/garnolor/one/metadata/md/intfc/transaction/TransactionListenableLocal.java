package com.garnolor.one.metadata.md.intfc.transaction;

import java.util.function.Function;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;

/**
 * This utility class can be used to register a {@link TransactionListener} that works with a {@link TransactionLocal}
 * without the need of specifying the transaction every time.
 *
 * <p>
 * <b>NOTE:</b> {@link TransactionListenableLocal} registers a single transaction listener
 * ({@link StatefulTransactionListenerAdapter}) to the transaction when its state is created.
 * </p>
 */
public class TransactionListenableLocal<T> {
    private final TransactionLocal<T> userDataLocal;

    /**
     * @param stateFactory function creating user data for single transaction.
     *                     In case the factory method returns a non-null value, the listener is registered in the transaction
     * @param listener     the {@link StatefulTransactionalListener} registered in the transaction
     */
    public TransactionListenableLocal(Function<IMdTransaction, T> stateFactory, StatefulTransactionalListener<T> listener) {
        // The listener is registered only the first time state is created for a transaction, and
        // only when the factory returns non-null. A null result registers nothing, so no callbacks
        // fire for that transaction.
        userDataLocal = new TransactionLocal<>(
                t -> {
                    final T userData = stateFactory.apply(t);
                    if (userData != null) {
                        t.addTransactionListener(new StatefulTransactionListenerAdapter(listener));
                    }
                    return userData;
                }
        );
    }

    public T getOrCreateDataFor(IMdTransaction tx) {
        return userDataLocal.getFor(tx);
    }

    public boolean containsDataFor(IMdTransaction tx) {
        return userDataLocal.containsDataFor(tx);
    }

    @AllArgsConstructor
    private class StatefulTransactionListenerAdapter implements TransactionListener {
        private final StatefulTransactionalListener<T> transactionLocalListener;

        @Override
        public void beforeCommit(IMdTransaction rootTransaction) {
            // State is read lazily through the context. If no data exists yet for rootTransaction,
            // reading it runs the factory, which may register one more adapter.
            transactionLocalListener.beforeCommit(new TransactionStateContext<>(rootTransaction, () ->
                    getData(rootTransaction)
            ));
        }

        @Override
        public void afterCommit(IMdTransaction rootTransaction) {
            transactionLocalListener.afterCommit(new TransactionStateContext<>(rootTransaction, () ->
                    getData(rootTransaction)
            ));
        }

        @Override
        public void afterRollback(IMdTransaction rootTransaction, @Nullable Throwable t) {
            transactionLocalListener.afterRollback(new TransactionStateContext<>(rootTransaction, () ->
                    getData(rootTransaction)
            ), t);
        }

        @Override
        public void afterCompletion(IMdTransaction rootTransaction) {
            transactionLocalListener.afterCompletion(new TransactionStateContext<>(rootTransaction, () ->
                    getData(rootTransaction)
            ));
        }

        /**
         * This reads by rootTransaction, not the transaction that created the state. The two may
         * hold separate stores.
         */
        private T getData(IMdTransaction rootTransaction) {
            return userDataLocal.getFor(rootTransaction);
        }
    }
}
