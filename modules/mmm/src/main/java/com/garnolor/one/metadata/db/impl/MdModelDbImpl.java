/*
 * Runs metadata transactions created by an MdTransactionFactory and tracks which of them are still
 * open. Each transaction is created, added to a concurrent running set watched by a size gauge,
 * and given every listener from the TransactionListenerRegistry. The caller's code then runs,
 * after which the transaction is committed or rolled back and removed from the set. Synchronous
 * runs roll back and rethrow on any Throwable; the future-based variant decides what to do when
 * the future completes, using the failed and dry-run flags. When a finishing transaction leaves
 * the set empty, the queued after-all callbacks are drained and run.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdTransactionManager;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateAware;
import com.garnolor.one.metadata.metrics.MmmMetrics;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class MdModelDbImpl implements IMdModel {

    private static final String TIMER_METER = MmmMetrics.meterName("mdtransactions.time");

    private static final String ACTIVE_COUNT_METER = MmmMetrics.meterName("mdtransactions.active");

    @Getter
    private final IMmdModel mmdModel;

    private final MdTransactionFactory mdTransactionFactory;

    private final TransactionListenerRegistry transactionListenerRegistry;

    /**
     * Shared by all runs: a synchronous run is recorded around its whole body, and a future-based
     * run through a Sample that is stopped after finalization.
     */
    private final Timer timer;

    private final Set<IMdTransaction> runningTransactions;

    private final List<Runnable> afterAllTransactionsFinishedCallbacks = Collections.synchronizedList(new ArrayList<>());

    public MdModelDbImpl(IMmdModel mmdModel, MdTransactionFactory mdTransactionFactory, TransactionListenerRegistry transactionListenerRegistry, MeterRegistry meterRegistry) {
        this.mmdModel = mmdModel;
        this.mdTransactionFactory = mdTransactionFactory;
        this.transactionListenerRegistry = transactionListenerRegistry;
        this.timer = meterRegistry.timer(TIMER_METER);
        // gaugeCollectionSize returns the same set it registers, so the gauge reports the live
        // size of this field; the gauge has no tags.
        runningTransactions = meterRegistry.gaugeCollectionSize(ACTIVE_COUNT_METER, Collections.emptyList(), Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    @Override
    public <T> T runInTransaction(Function<IMdTransaction, T> runner, TransactionDescriptor transactionDescriptor) {
        // The transaction is created before timing starts, so creation time is not counted in the
        // timer.
        IMdTransaction transaction = beginTransaction(transactionDescriptor);
        return doRunInTransaction(transaction, runner);
    }

    @Override
    public void runInTransaction(Consumer<IMdTransaction> runner, TransactionDescriptor transactionDescriptor) {
        IMdTransaction transaction = beginTransaction(transactionDescriptor);
        // The Consumer is adapted to the Function form by returning null, so both overloads share
        // one commit and rollback path.
        doRunInTransaction(transaction, t -> {
            runner.accept(t);
            return null;
        });
    }

    public void runInTransactionUsing(DbConnection dbConnection, TransactionDescriptor descriptor, Consumer<IMdTransaction> runner) {
        IMdTransaction transaction = initTransaction(() -> mdTransactionFactory.createTransactionUsing(dbConnection, descriptor));
        doRunInTransaction(transaction, t -> {
            runner.accept(t);
            return null;
        });
    }

    private <T> T doRunInTransaction(IMdTransaction transaction, Function<IMdTransaction, T> runner) {
        // The runner runs first, then commit. A Throwable from either goes to rollback, which
        // rethrows it, and finalizeTransaction still removes the transaction from the running set.
        // Example: the runner throws IllegalArgumentException, the transaction is rolled back, the
        // set shrinks by one, and that same exception reaches the caller through timer.record.
        return timer.record(() -> {
            return finalizeTransaction(transaction, finalizer -> {
                try {
                    T result = runner.apply(transaction);
                    finalizer.commit();
                    return result;
                } catch (Throwable t) {
                    log.debug("Exception occurred trying to commit transaction; rolling back", t);
                    finalizer.rollback(t);
                    // will never get here as previous method always throws an exception
                    // here just because of necessity to return some value
                    return null;
                }
            });
        });
    }

    public <T> CompletableFuture<T> runTransactionAroundFuture(TransactionStateAware transactionStateAware, Supplier<CompletableFuture<T>> runner) {
        // Nothing is begun here: the state object gets beginTransaction as its factory, so a
        // transaction exists only if something calls that factory during the run.
        transactionStateAware.setTransactionFactory(this::beginTransaction);
        Timer.Sample timeSample = Timer.start();

        return runner.get().whenComplete((res, err) -> {
            IMdTransaction transaction = transactionStateAware.getTransaction();
            // transaction was probably never initiated therefore we have nothing to do
            if (transaction == null) {
                return;
            }

            finalizeTransaction(
                    transaction,
                    finalizer -> {
                        // An error or the failed flag leads to a rollback, which rethrows only a
                        // non-null error. A dry run rolls back with null, so nothing is thrown.
                        // Anything else commits. Example: a dry run whose future completed with a
                        // value is rolled back, and that value still reaches the caller.
                        if (err != null || transactionStateAware.isFailed()) {
                            log.debug("Exception occurred in transaction; rolling back");
                            finalizer.rollback(err);
                        } else if (transactionStateAware.isDryRun()) {
                            log.trace("Transaction is of dry run type; rolling back");
                            finalizer.rollback(null);
                        } else {
                            finalizer.commit();
                        }
                        return null;
                    }
            );

            timeSample.stop(timer);
        });
    }

    /**
     * This method is public so state objects can begin transactions on demand; in this class only
     * finalizeTransaction takes a transaction back out of the running set.
     */
    public IMdTransaction beginTransaction(TransactionDescriptor descriptor) {
        return initTransaction(() -> mdTransactionFactory.createTransaction(descriptor));
    }

    public IMdTransaction beginTransactionUsing(DbConnection conn, TransactionDescriptor descriptor) {
        return initTransaction(() -> mdTransactionFactory.createTransactionUsing(conn, descriptor));
    }

    private IMdTransaction initTransaction(Supplier<IMdTransaction> transactionFactory) {
        log.trace("Creating transaction");
        IMdTransaction transaction = transactionFactory.get();
        runningTransactions.add(transaction);
        log.trace("Transaction created: {}", transaction);

        // Every transaction from the factory must implement MdTransactionManager; the cast is
        // checked at run time for each one.
        transactionListenerRegistry.transactionListeners()
                .forEach(((MdTransactionManager) transaction)::addTransactionListener);

        return transaction;
    }

    private <T> T finalizeTransaction(IMdTransaction transaction, Function<TransactionFinalizer, T> runner) {
        try {
            // The finally block removes the transaction even when the runner throws, which
            // rollback does whenever it is given an error.
            return runner.apply(new TransactionFinalizer(transaction));
        } finally {
            afterCompletion(transaction);
        }
    }


    private void afterCompletion(IMdTransaction transaction) {
        // Errors here are logged rather than thrown, because this runs in a finally block and a
        // throw would replace the runner's result or exception.
        try {
            boolean removed = runningTransactions.remove(transaction);
            if (!removed) {
                // this should never happen
                throw new IllegalStateException(String.format("Transaction missing in the running set: %s", transaction));
            }

            callAfterTransactionsFinishedCallback();
            logRunningTransactions();
        } catch (Exception e) {
            log.error("Exception occurred during finalization of transaction {}", transaction, e);
        }
    }

    private void callAfterTransactionsFinishedCallback() {
        // if there are no running transactions and there are some callbacks we want to call them
        if (runningTransactions.isEmpty() && !afterAllTransactionsFinishedCallbacks.isEmpty()) {
            // Callbacks run while this lock is held, so another finishing transaction that reaches
            // this block waits until they are done.
            synchronized (this) {
                // re-check under the lock
                if (runningTransactions.isEmpty() && !afterAllTransactionsFinishedCallbacks.isEmpty()) {
                    List<Runnable> callbacks;
                    synchronized (afterAllTransactionsFinishedCallbacks) {
                        callbacks = new ArrayList<>(afterAllTransactionsFinishedCallbacks);
                        afterAllTransactionsFinishedCallbacks.clear();
                    }
                    callbacks.forEach(r -> {
                        try {
                            // One failing callback is logged and the rest still run; all are
                            // taken out of the list beforehand, so each runs at most once.
                            r.run();
                        } catch (Exception e) {
                            log.error("Exception occurred in after-all-transactions-callback", e);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the live set, not a copy, so changes made through it also change the gauge.
     */
    Set<IMdTransaction> getRunningTransactions() {
        return runningTransactions;
    }

    /**
     * Callbacks run only from afterCompletion, so one added while nothing is running waits until
     * some transaction finishes.
     */
    public void addAfterAllTransactionsFinishedCallback(Runnable runnable) {
        afterAllTransactionsFinishedCallbacks.add(runnable);
    }

    private void logRunningTransactions() {
        log.trace("Currently running transactions count: {}", runningTransactions.size());
    }

    @RequiredArgsConstructor
    private static class TransactionFinalizer {
        private final IMdTransaction transaction;

        private void commit() {
            transaction.commit();
        }

        @SneakyThrows
        private void rollback(Throwable transactionEx) {
            try {
                transaction.rollback(transactionEx);
            } catch (Throwable rollbackEx) {
                log.error("Exception occurred during rollback.", rollbackEx);
            }
            if (transactionEx != null) {
                throw transactionEx;
            }
        }
    }
}
