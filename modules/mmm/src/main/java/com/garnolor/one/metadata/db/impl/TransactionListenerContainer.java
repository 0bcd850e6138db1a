/*
 * Holds the listeners of one transaction and fans each transaction phase out to them. beforeCommit
 * walks the list directly, while afterCommit, afterRollback and afterCompletion go through
 * notifyAll, which guards each listener separately. Every single call goes through timed, which
 * wraps it in a Micrometer timer.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionListener;
import com.garnolor.one.metadata.metrics.MmmMetrics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import io.micrometer.core.instrument.MeterRegistry;
import lombok.extern.slf4j.Slf4j;

import org.springframework.aop.support.AopUtils;

/**
 * The listeners of one transaction, called in the order they were added, each call timed per listener class.
 * A failing beforeCommit stops the commit (the exception propagates); failures after the commit or rollback are
 * logged, so every listener is still told.
 */
@Slf4j
class TransactionListenerContainer {

    private static final String LISTENER_METER = MmmMetrics.meterName("transaction.listener.time");

    private final MeterRegistry meterRegistry;
    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners while a phase is being
     * delivered without a ConcurrentModificationException; the running loop keeps seeing the list
     * as it was when the loop began.
     */
    private final List<TransactionListener> listeners = new CopyOnWriteArrayList<>();

    TransactionListenerContainer(MeterRegistry meterRegistry) {
        this.meterRegistry = meterRegistry;
    }

    void add(TransactionListener listener) {
        listeners.add(listener);
    }

    void remove(TransactionListener listener) {
        listeners.remove(listener);
    }

    void beforeCommit(IMdTransaction rootTransaction) {
        // No try here: the first RuntimeException leaves the remaining listeners without their
        // beforeCommit call.
        listeners.forEach(listener -> timed(listener, "beforeCommit", l -> l.beforeCommit(rootTransaction)));
    }

    void afterCommit(IMdTransaction rootTransaction) {
        notifyAll("afterCommit", l -> l.afterCommit(rootTransaction));
    }

    void afterRollback(IMdTransaction rootTransaction, Throwable exception) {
        notifyAll("afterRollback", l -> l.afterRollback(rootTransaction, exception));
    }

    void afterCompletion(IMdTransaction rootTransaction) {
        notifyAll("afterCompletion", l -> l.afterCompletion(rootTransaction));
    }

    private void notifyAll(String phase, Consumer<TransactionListener> call) {
        for (TransactionListener listener : listeners) {
            try {
                // Only RuntimeException is caught and logged; an Error still propagates and stops
                // the loop.
                timed(listener, phase, call);
            } catch (RuntimeException e) {
                log.error("Transaction listener {} failed in {}.", listener, phase, e);
            }
        }
    }

    private void timed(TransactionListener listener, String phase, Consumer<TransactionListener> call) {
        // AopUtils.getTargetClass names the class behind a Spring proxy, so the tag shows the
        // listener's own class rather than the proxy class. For example, the tags are
        // listener=that class name and phase=afterCommit. The timer is looked up or registered on
        // each call, and record rethrows what the call throws after recording the time.
        meterRegistry.timer(LISTENER_METER, "listener", AopUtils.getTargetClass(listener).getName(), "phase", phase)
                .record(() -> call.accept(listener));
    }
}
