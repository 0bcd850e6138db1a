/*
 * Follows the same batched pattern for drafts. A single drafts-count query runs for the
 * requirement's node type and every pending id. Each id's future is then completed with whether
 * the result holds an entry for it.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Value;

@AllArgsConstructor
public class DeepDraftFetcher implements FetchTransactionImpl.Fetcher<DeepDraftFetcher.DeepDraftRequirements, Id, Boolean, Void> {

    private final MdReadOnlyTransaction transaction;

    @Override
    public void doFetch(ToFetch<DeepDraftRequirements, Id, Boolean, Void> toFetch) {
        IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> deepDraftsCount = transaction.getDeepDraftsCount(TypeRequest.forNode(toFetch.getRequirements().getNode()), toFetch.getFutureKeys());
        toFetch.forEachFuture((id, future) -> {
            // True means only that a non-null count map exists for the id; its contents are not
            // inspected, even when the map is empty.
            future.complete(deepDraftsCount.get(id) != null);
        });
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof DeepDraftRequirements;
    }

    @Value
    @AllArgsConstructor
    public static class DeepDraftRequirements {
        private final IMmdNode node;
    }

}
