/*
 * Answers constraint-violation requests in batches. One call to the read-only transaction loads
 * the violations of the requested node type for every pending id, and then each id's future is
 * completed with that id's list. FetchTransactionImpl picks this fetcher whenever a request's
 * requirements are a ConstraintViolationRequirements.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.db.impl.NodeInfo;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdConstraintViolations;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Value;

@AllArgsConstructor
public class ConstraintViolationFetcher implements FetchTransactionImpl.Fetcher<ConstraintViolationFetcher.ConstraintViolationRequirements, Id, List<MdNodeConstraintViolation>, Void> {

    private final MdReadOnlyTransaction transaction;

    @Override
    public void doFetch(ToFetch<ConstraintViolationRequirements, Id, List<MdNodeConstraintViolation>, Void> toFetch) {
        // A single query covers all future keys, so the per-id lookups below read from this result
        // instead of calling the transaction again.
        IMdConstraintViolations constraintViolations = transaction.getConstraintViolations(toFetch.getRequirements().getNode(), toFetch.getFutureKeys());
        toFetch.forEachFuture((id, future) -> {
            // The NodeInfo used as the lookup key carries only the id, and its other two fields
            // are null.
            Collection<MdNodeConstraintViolation> violations = constraintViolations.constraintViolations(new NodeInfo(id, null, null));
            // The returned collection is copied into a new ArrayList, so each future holds its own
            // list.
            future.complete(new ArrayList<>(violations));
        });
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof ConstraintViolationRequirements;
    }

    @Value
    @AllArgsConstructor
    public static class ConstraintViolationRequirements {
        private final IMmdNode node;
    }
}
