package com.garnolor.one.metadata.eventsystem;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.StatefulTransactionalListener;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionListenableLocal;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateContext;

/**
 * A domain event handler keeping a state per transaction: the state is created by
 * {@link #initState} at the first event of a transaction, which also registers this handler as the
 * transaction's listener, so the commit and rollback callbacks see the same state.
 */
public abstract class StatefulTransactionalDomainEventHandler<E extends DomainEvent, S>
        implements DomainEventHandler<E>, StatefulTransactionalListener<S> {

    /**
     * Passing this as the listener ties each transaction's state to this handler's commit and
     * rollback callbacks.
     */
    private final TransactionListenableLocal<S> state = new TransactionListenableLocal<>(this::initState, this);

    public abstract S initState(IMdTransaction transaction);

    public abstract void handle(E event, TransactionStateContext<S> context);

    // not final: a model-scoped handler is a class proxy, which hands this call on to the target holding the state
    @Override
    public void handle(E event, IMdTransaction transaction) {
        // The supplier defers creation: state exists only once the context is asked for it, and
        // later events in the same transaction get the same state.
        handle(event, new TransactionStateContext<>(transaction, () -> state.getOrCreateDataFor(transaction)));
    }
}
