/*
 * Reads the operation sets of the one node named by an OperationSetRequirements request, in a
 * single transaction call, and completes the request's single future with the returned list.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Fetcher of operation sets of a specific node.
 */
@AllArgsConstructor
public class OperationSetsFetcher implements FetchTransactionImpl.Fetcher<OperationSetsFetcher.OperationSetRequirements, Void, List<PermissionRelatedStuff.OperationSet>, Void> {

    private final MdReadOnlyTransaction transaction;

    @Override
    public void doFetch(ToFetch<OperationSetRequirements, Void, List<PermissionRelatedStuff.OperationSet>, Void> toFetch) {
        // Unavailable sets are kept, because onlyAvailable is false, and hidden sets are left out,
        // because includeHidden is false.
        CapabilitySelectors.OperationSetsSelector selector = new CapabilitySelectors.OperationSetsSelector(toFetch.getRequirements().getNode())
                .onlyAvailable(false).includeHidden(false);
        List<PermissionRelatedStuff.OperationSet> operationSets = transaction.getOperationSets(selector);
        toFetch.getSingleFuture().complete(operationSets);
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof OperationSetRequirements;
    }

    /**
     * Value holder for the node whose operation sets are wanted; supports accepts a request by
     * this type.
     */
    @Data
    @AllArgsConstructor
    public static final class OperationSetRequirements {
        private final IMmdNode node;
    }
}
