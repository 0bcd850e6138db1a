/*
 * Forwards every callback to a delegate chosen once from the logger's debug level: a
 * FetchersProcessingTracer writing into a JSON tree when debug is on, otherwise an inline listener
 * that ignores events. That inline listener still returns the adjusted fetch and runs the
 * doFetchProcessed consumer with an empty DoFetchListener, since fetchers rely on both. write logs
 * the collected tree at debug level and does nothing when no tree was created.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.debug.JsonTreeWriter;
import com.garnolor.one.metadata.md.intfc.debug.TreeWriter;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.function.Consumer;

import org.slf4j.Logger;

public class TransactionListenerImpl implements TransactionListener {
    private final TransactionListener delegate;
    private final TreeWriter w;
    private final Logger logger;

    public TransactionListenerImpl(Logger logger) {
        this.logger = logger;
        // The level is read only here, so a later change to the logger level neither switches the
        // delegate nor makes write produce output.
        if (logger.isDebugEnabled()) {
            ObjectNode on = MmdObjectMapper.jsonMapper().createObjectNode();
            w = new JsonTreeWriter(on);
            delegate = new FetchersProcessingTracer(w);
        } else {
            w = null;
            delegate = new TransactionListener() {
                @Override
                public <T extends ToFetch<?, ?, ?, ?>> void toFetchAdded(Object parent, T toFetch) {
                }

                @Override
                public void processStart(ToFetch<?, ?, ?, ?> toFetch) {
                }

                @Override
                public void processEnd(ToFetch<?, ?, ?, ?> toFetch) {
                }

                @Override
                public <R, P, F, S> ToFetch<R, P, F, S> adjustedFetch(ToFetch<R, P, F, S> fetch, ToFetch<R, P, F, S> adjustedFetch) {
                    // Returning the adjusted fetch lets the selector change from adjustSelector
                    // take effect.
                    return adjustedFetch;
                }

                @Override
                public void doFetchProcessed(Class<?> fetcherClass, Consumer<DoFetchListener> doFetchListenerConsumer, ToFetch toFetch) {
                    // The consumer has to run here: SingleSubFetcher, for example, completes its
                    // futures inside it, so skipping this call would leave them incomplete.
                    doFetchListenerConsumer.accept(new DoFetchListener() {
                    });
                }
            };
        }
    }

    public void write() {
        // w is null exactly when debug was off when this object was built.
        if (w != null)
            logger.debug(w.toString());
    }

    @Override
    public <T extends ToFetch<?, ?, ?, ?>> void toFetchAdded(Object parent, T toFetch) {
        delegate.toFetchAdded(parent, toFetch);
    }

    @Override
    public void processStart(ToFetch<?, ?, ?, ?> toFetch) {
        delegate.processStart(toFetch);
    }

    @Override
    public void processEnd(ToFetch<?, ?, ?, ?> toFetch) {
        delegate.processEnd(toFetch);
    }

    @Override
    public <R, P, F, S> ToFetch<R, P, F, S> adjustedFetch(ToFetch<R, P, F, S> fetch, ToFetch<R, P, F, S> adjustedFetch) {
        return delegate.adjustedFetch(fetch, adjustedFetch);
    }

    @Override
    public void doFetchProcessed(Class<?> fetcherClass, Consumer<DoFetchListener> doFetchListenerConsumer, ToFetch toFetch) {
        delegate.doFetchProcessed(fetcherClass, doFetchListenerConsumer, toFetch);
    }
}
