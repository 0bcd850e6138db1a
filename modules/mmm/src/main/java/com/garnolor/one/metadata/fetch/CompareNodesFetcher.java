/*
 * Fetches top-level lists of compared nodes, meaning requests that have no parent. doFetch runs
 * one getCompareNodes query built from the selector and the list options. It maps each pair to a
 * ComparedNode through CompareNodeFetcherHelper, using one key for the whole call. The nested
 * fetches are therefore registered before the listener runs. The listener callback then reports
 * the mapped list and completes the request's single future.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;

import lombok.RequiredArgsConstructor;

/**
 * Fetcher of top-level lists of {@link FutureFetch.ComparedNode}.
 */
@RequiredArgsConstructor
public class CompareNodesFetcher implements FetchTransactionImpl.Fetcher<FetchRequirements.CompareNodesRequirements, CompareIdPair, CompareListResult<FutureFetch.ComparedNode>, CompareNodesByTypeSelector<?>> {

    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;
    private final CompareNodeFetcherHelper compareNodeFetcherHelper;

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        // This is the complement of CompareArraySubFetcher's check, so each
        // CompareNodesRequirements matches only one of the two.
        return toFetch.getRequirements() instanceof FetchRequirements.CompareNodesRequirements && !toFetch.hasParent();
    }

    @Override
    public ToFetch<FetchRequirements.CompareNodesRequirements, CompareIdPair, CompareListResult<FutureFetch.ComparedNode>, CompareNodesByTypeSelector<?>> adjustToFetch(ToFetch<FetchRequirements.CompareNodesRequirements, CompareIdPair, CompareListResult<FutureFetch.ComparedNode>, CompareNodesByTypeSelector<?>> toFetch) {
        FetchRequirements.CompareNodesRequirements compareNodesRequirements = toFetch.getRequirements();
        // Filter, ordering and paging are applied to the type selector the same way the array
        // sub-fetcher applies them to sub-node selectors.
        return toFetch.adjustSelector(s-> (CompareNodesByTypeSelector<?>) s
                .filter(compareNodesRequirements.getFilter())
                .ordering(compareNodesRequirements.getOrdering())
                .paging(compareNodesRequirements.getPagingRequest()), listener);
    }

    @Override
    public void doFetch(ToFetch<FetchRequirements.CompareNodesRequirements, CompareIdPair, CompareListResult<FutureFetch.ComparedNode>, CompareNodesByTypeSelector<?>> toFetch) {
        // A top-level request yields one list, not a map per parent id, which matches its single
        // future.
        CompareListResult<ComparedMdNodesPair> compareNodes = transaction.getCompareNodes(toFetch.createSelector(), FetcherUtils.toCompareListSelector(toFetch.getRequirements()));

        FetchRequirements.CompareNodesRequirements.CompareNodeRequirements compareNodeRequirements = toFetch.getRequirements().getCompareNodeRequirements();

        // Identity key shared by the nested fetches created within this call
        Object key = new Object();

        // Mapping happens before the listener callback, so every nested fetch from this call is
        // already registered when the future completes.
        CompareListResult<FutureFetch.ComparedNode> compareListResult = compareNodes.map(cn ->
                compareNodeFetcherHelper.makeComparedNode(toFetch, compareNodeRequirements, cn, key)
        );

        listener.doFetchProcessed(getClass(), doFetchListener -> {
            // There is no parent id at top level, so null is passed. Unlike the array sub-fetcher,
            // the listener receives the mapped list.
            doFetchListener.parentFutureProcessed(null, compareListResult);
            // Completion comes after the listener is notified, the same order the sub-fetchers
            // use.
            toFetch.getSingleFuture().complete(compareListResult);
        }, toFetch);
    }
}
