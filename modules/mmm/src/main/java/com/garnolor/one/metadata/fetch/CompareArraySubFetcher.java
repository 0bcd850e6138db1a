/*
 * Fetches the lists of compared child nodes for array embedded properties under a compared parent
 * that has already been fetched. supports claims list requirements that have a parent.
 * adjustToFetch copies the filter, ordering and paging from the requirements into the selector.
 * doFetch runs one getComparedSubNodes query for the whole selector, then handles each pending
 * future by its parent id. For each one it maps the node pairs into ComparedNode objects through
 * CompareNodeFetcherHelper, reports to the listener and completes the future.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSubNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;

import lombok.RequiredArgsConstructor;

/**
 * Fetcher of lists of {@link FutureFetch.ComparedNode} for embedded array properties of a compared parent.
 */
@RequiredArgsConstructor
public class CompareArraySubFetcher implements FetchTransactionImpl.Fetcher<FetchRequirements.CompareNodesRequirements, CompareIdPair, CompareListResult<FutureFetch.ComparedNode>, CompareSubNodesSelector<?>> {

    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;
    private final CompareNodeFetcherHelper compareNodeFetcherHelper;

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        // The hasParent check separates this fetcher from CompareNodesFetcher, which accepts the
        // same requirement type only when there is no parent.
        return toFetch.getRequirements() instanceof FetchRequirements.CompareNodesRequirements && toFetch.hasParent();
    }

    @Override
    public ToFetch<FetchRequirements.CompareNodesRequirements, CompareIdPair, CompareListResult<FutureFetch.ComparedNode>, CompareSubNodesSelector<?>> adjustToFetch(ToFetch<FetchRequirements.CompareNodesRequirements, CompareIdPair, CompareListResult<FutureFetch.ComparedNode>, CompareSubNodesSelector<?>> toFetch) {
        FetchRequirements.CompareNodesRequirements compareNodesRequirements = toFetch.getRequirements();
        // The same requirement values drive both this selector and the list options built from the
        // requirements in doFetch.
        return toFetch.adjustSelector(s-> (CompareSubNodesSelector<?>) s
                .filter(compareNodesRequirements.getFilter())
                .ordering(compareNodesRequirements.getOrdering())
                .paging(compareNodesRequirements.getPagingRequest()), listener);
    }

    @Override
    public void doFetch(ToFetch<FetchRequirements.CompareNodesRequirements, CompareIdPair, CompareListResult<FutureFetch.ComparedNode>, CompareSubNodesSelector<?>> toFetch) {
        // One query answers every parent id held by the selector. The second argument derives
        // list-level options from the same requirements.
        IdToListResult<CompareIdPair, ComparedMdNodesPair> compareNodes = transaction.getComparedSubNodes(toFetch.createSelector(), FetcherUtils.toCompareListSelector(toFetch.getRequirements()));

        FetchRequirements.CompareNodesRequirements.CompareNodeRequirements compareNodeRequirements = toFetch.getRequirements().getCompareNodeRequirements();

        // Identity key shared by the nested fetches created within this call
        Object key = new Object();

        listener.doFetchProcessed(getClass(), doFetchListener -> {
            toFetch.forEachFuture((id, future) -> {
                // Results are looked up by the same id that keys the pending future, so each
                // parent gets only its own list.
                CompareListResult<ComparedMdNodesPair> listResult = (CompareListResult<ComparedMdNodesPair>) compareNodes.get(id);
                // All items of this call are passed the same key, so their nested requests for one
                // property build equal registration lists, such as (key, property).
                CompareListResult<FutureFetch.ComparedNode> result = listResult.map(cn -> compareNodeFetcherHelper.makeComparedNode(toFetch, compareNodeRequirements, cn, key));
                // The listener is given the raw pair list, not the mapped ComparedNode list, and
                // this happens before the future completes.
                doFetchListener.parentFutureProcessed(id, listResult);
                future.complete(result);
            });
        }, toFetch);
    }
}
