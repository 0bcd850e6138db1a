/*
 * Resolves history change numbers to history changes in one batch. All requested numbers go to the
 * transaction in a single call. Each returned change is converted according to the fetch
 * requirements, and every pending future is then completed from the converted map.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements.HistoryRequirements;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl.Fetcher;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.HistoryChange.HistoryChangeNumber;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;

import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

/**
 * Fetcher of {@link FutureFetch.HistoryChange}s indexed by {@link HistoryChange.HistoryChangeNumber}.
 */
@RequiredArgsConstructor
public class HistoryChangeFetcher implements Fetcher<HistoryRequirements,
        HistoryChangeNumber,
        FutureFetch.HistoryChange, Void> {

    private final MdReadOnlyCoreTransaction transaction;
    private final NodeVersionChangeHelper nodeVersionChangeHelper;

    @Override
    public void doFetch(ToFetch<HistoryRequirements, HistoryChangeNumber, FutureFetch.HistoryChange, Void> toFetch) {
        // A single transaction call covers every future key instead of one call per number.
        Map<HistoryChangeNumber, HistoryChange> historyNumberToChange = transaction.getHistoryChanges(toFetch.getFutureKeys());
        Map<HistoryChangeNumber, FutureFetch.HistoryChange> futureHistoryChanges =
                historyNumberToChange.entrySet().stream().collect(
                        Collectors.toMap(Map.Entry::getKey, e ->
                                nodeVersionChangeHelper.toHistoryChange(e.getValue(), toFetch.getRequirements())
                        )
                );
        // A number that the transaction did not return has no entry, so its future completes with
        // null.
        toFetch.forEachFuture((descriptor, future) -> {
            FutureFetch.HistoryChange historyChange = futureHistoryChanges.get(descriptor);
            future.complete(historyChange);
        });
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof HistoryRequirements;
    }
}
