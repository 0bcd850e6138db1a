/*
 * Tells, for each requested id, whether deep constraint violations were reported beneath it. One
 * batched count query runs for the requirement's node type and all future keys. Each id's future
 * then gets true when the result holds a non-null entry for that id.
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
public class DeepConstraintsFetcher implements FetchTransactionImpl.Fetcher<DeepConstraintsFetcher.DeepConstraintViolationRequirements, Id, Boolean, Void> {

    private final MdReadOnlyTransaction transaction;

    @Override
    public void doFetch(ToFetch<DeepConstraintViolationRequirements, Id, Boolean, Void> toFetch) {
        IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> deepConstraintViolationsCount = transaction.getDeepConstraintViolationsCount(TypeRequest.forNode(toFetch.getRequirements().getNode()), toFetch.getFutureKeys());
        toFetch.forEachFuture((id, future) -> {
            // Only the presence of a map matters, and the counts inside are never read, so an
            // empty map still gives true. With ids A and B and a result holding only A, A
            // completes true and B completes false.
            future.complete(deepConstraintViolationsCount.get(id) != null);
        });
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof DeepConstraintViolationRequirements;
    }

    @Value
    @AllArgsConstructor
    public static class DeepConstraintViolationRequirements {
        private final IMmdNode node;
    }
}
