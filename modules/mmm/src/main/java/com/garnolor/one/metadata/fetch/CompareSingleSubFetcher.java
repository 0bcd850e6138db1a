/*
 * Fetches the single embedded compared node for each parent id. supports matches on the
 * requirement type alone. doFetch runs one getComparedSubNodes query with no list options. For
 * each pending future it looks up the pair by id, reports the pair's ids to the listener, builds
 * the ComparedNode through CompareNodeFetcherHelper with one key per call, and completes the
 * future.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;

import lombok.RequiredArgsConstructor;

/**
 * Fetcher of single embedded {@link FutureFetch.ComparedNode}.
 */
@RequiredArgsConstructor
public class CompareSingleSubFetcher implements FetchTransactionImpl.Fetcher<FetchRequirements.CompareNodesRequirements.CompareNodeRequirements, CompareIdPair, FutureFetch.ComparedNode, CompareSingleNodesSelector<?>> {

    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;
    private final CompareNodeFetcherHelper compareNodeFetcherHelper;

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        // No hasParent check is made; the requirement type alone decides.
        return toFetch.getRequirements() instanceof FetchRequirements.CompareNodesRequirements.CompareNodeRequirements;
    }

    @Override
    public void doFetch(ToFetch<FetchRequirements.CompareNodesRequirements.CompareNodeRequirements, CompareIdPair, FutureFetch.ComparedNode, CompareSingleNodesSelector<?>> toFetch) {
        // Each parent id maps to at most one node pair, so no filter, ordering or paging options
        // are passed.
        IdToSingleResult<CompareIdPair, ComparedMdNodesPair> compareNodes = transaction.getComparedSubNodes(toFetch.createSelector());

        FetchRequirements.CompareNodesRequirements.CompareNodeRequirements compareNodeRequirements = toFetch.getRequirements();

        // Identity key shared by the nested fetches created within this call
        Object key = new Object();

        listener.doFetchProcessed(getClass(), doFetchListener -> {
            toFetch.forEachFuture((id, future) -> {
                ComparedMdNodesPair cn = compareNodes.get(id);
                FutureFetch.ComparedNode comparedNode;
                // A parent without this embedded node gets a null result, and the listener is not
                // told about that id.
                if (cn == null) {
                    comparedNode = null;
                } else {
                    // The listener receives the pair's ids before the ComparedNode is built, and
                    // the future is completed only after both.
                    doFetchListener.parentFutureProcessed(id, cn.getIds());
                    comparedNode = compareNodeFetcherHelper.makeComparedNode(toFetch, compareNodeRequirements, cn, key);
                }
                future.complete(comparedNode);
            });
        }, toFetch);
    }
}
