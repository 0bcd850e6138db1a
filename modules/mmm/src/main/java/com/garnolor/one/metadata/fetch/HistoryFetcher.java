/*
 * Lists the history versions of nodes for each LevelId. adjustToFetch first narrows the selector
 * to the requested period and page. doFetch then derives a child step for the version requirements
 * and runs a single sub-node query for all levels. It converts each returned node into a
 * NodeVersion and completes the futures inside the listener callback, reporting each version's
 * effective-from value. Levels missing from the query result complete with an empty list.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements.ListHistoryRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl.Fetcher;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsByNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import lombok.RequiredArgsConstructor;

/**
 * Fetcher of the history versions of nodes, listed per {@link LevelId}.
 */
@RequiredArgsConstructor
public class HistoryFetcher implements Fetcher<ListHistoryRequirements,
        LevelId,
        ListResult<FutureFetch.NodeVersion>,
        HistoryVersionsByNodesSelector<?>> {

    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;
    private final NodeVersionFetcherHelper nodeVersionFetcherHelper;

    @Override
    public ToFetch<ListHistoryRequirements, LevelId, ListResult<FutureFetch.NodeVersion>, HistoryVersionsByNodesSelector<?>> adjustToFetch(
            ToFetch<ListHistoryRequirements, LevelId, ListResult<FutureFetch.NodeVersion>, HistoryVersionsByNodesSelector<?>> toFetch) {

        ListHistoryRequirements listHistoryRequirements = toFetch.getRequirements();

        // The selector gets a period version requirement bounded by since and until, plus the
        // requested paging, before any query runs.
        return toFetch.adjustSelector(s -> {
            VersionRequirement.VersionsInPeriod versionRequirement = VersionRequirement.inPeriod(
                    listHistoryRequirements.getSince(), listHistoryRequirements.getUntil()
            );
            return s
                    .version(versionRequirement)
                    .paging(listHistoryRequirements.getPagingRequest());
        }, listener);
    }

    @Override
    public void doFetch(
            ToFetch<ListHistoryRequirements,
                    LevelId,
                    ListResult<FutureFetch.NodeVersion>,
                    HistoryVersionsByNodesSelector<?>> toFetch) {

        ListHistoryRequirements listHistoryRequirements = toFetch.getRequirements();
        VersionRequirements versionRequirements = listHistoryRequirements.getVersionRequirements();

        // This child step has toFetch as its parent. Its selector drives the sub-node query, and
        // it is handed to each version conversion.
        ToFetchStep<VersionRequirements, HistoryVersionsByNodesSelector<?>> historyToFetch =
                ToFetch.fromParent(toFetch, versionRequirements);

        // One query covers every LevelId of this fetch. The list selector adds values or counts as
        // the requirements ask.
        LevelIdToListResult<LevelId, IMdNode> historyVersions = transaction.getSubNodes(
                historyToFetch.createSelector(),
                FetcherUtils.toListSelector(listHistoryRequirements)
        );
        // identity key shared by all versions converted in this call
        Object key = new Object();

        // The futures are completed only when the listener invokes this consumer, so a listener
        // must run it for the fetch to finish.
        listener.doFetchProcessed(getClass(), doFetchListener -> toFetch.forEachFuture((id, future) -> {
            ListResult<IMdNode> versions = historyVersions.get(id);
            ListResult<FutureFetch.NodeVersion> result;
            // A LevelId without an entry in the query result gets an empty list rather than null.
            if (versions == null) {
                result = ListResult.emptyResult();
            } else {
                // The shared key and the property lookup are passed to every conversion.
                // Property-level results are resolved from the same query result, so no extra
                // query is needed.
                result = versions.map(nodeVersion ->
                        nodeVersionFetcherHelper.toVersion(
                                nodeVersion,
                                versionRequirements,
                                historyToFetch,
                                key,
                                p -> LevelResultsHelper.forProperty(p, historyVersions)
                        )
                );
            }
            // Only the effective-from values are reported to the listener. The full versions go to
            // the future.
            doFetchListener.parentFutureProcessed(id, result.map(nv -> nv.getEffectiveFrom()));
            future.complete(result);
        }), toFetch);
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof ListHistoryRequirements;
    }

}
