/*
 * Callbacks a fetch transaction fires around ToFetch instances. adjustedFetch decides which
 * instance adjustSelector returns, and doFetchProcessed receives a fetcher's final step as a
 * consumer, which the listener must call for that fetcher's futures to be completed.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.concurrent.Future;
import java.util.function.Consumer;

public interface TransactionListener {
    <T extends ToFetch<?, ?, ?, ?>> void toFetchAdded(Object parent, T toFetch);

    void processStart(ToFetch<?, ?, ?, ?> toFetch);

    void processEnd(ToFetch<?, ?, ?, ?> toFetch);

    <R, P, F, S> ToFetch<R, P, F, S> adjustedFetch(ToFetch<R, P, F, S> fetch, ToFetch<R, P, F, S> adjustedFetch);

    //called after fetch process steps for the specific fetcher
    void doFetchProcessed(Class<?> fetcherClass, Consumer<DoFetchListener> doFetchListenerConsumer, ToFetch toFetch);

    interface DoFetchListener {
        //single id for parent
        default void parentFutureProcessed(Object parentId, Object id) {
        }

        //multiple ids for parent
        default void parentFutureProcessed(Object parentId, ListResult<?> ids) {
        }

        default void processedNode(Future<FutureFetch.Node.NodeBuilder> nodeBuilderFuture) {
        }
    }
}
