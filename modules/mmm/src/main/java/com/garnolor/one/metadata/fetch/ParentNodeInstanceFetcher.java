/*
 * Finds the node instance of each node's direct parent, for a batch of node ids of one node type.
 * adjustToFetch builds an ancestor selector over the keyed ids. doFetch runs one ancestor query.
 * Inside the listener callback it reports each parent to the listener and then completes that id's
 * future.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.AncestorSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Fetches parent node instance
 */
@AllArgsConstructor
public class ParentNodeInstanceFetcher implements FetchTransactionImpl.Fetcher<ParentNodeInstanceFetcher.ParentNodePathRequirements, Id, IMmdNodeInstance, AncestorSelector> {

    private final MdReadOnlyTransaction transaction;

    private final TransactionListener listener;

    @Override
    public ToFetch<ParentNodePathRequirements, Id, IMmdNodeInstance, AncestorSelector> adjustToFetch(ToFetch<ParentNodePathRequirements, Id, IMmdNodeInstance, AncestorSelector> toFetch) {
        // The incoming selector is discarded. The ids are the future keys, the version is fixed to
        // ARBITRARY and the depth to 1, so a single ancestor level is requested.
        return toFetch.adjustSelector(s ->
                new AncestorSelector(transaction.getNodesByIdsSelector(TypeRequest.forNode(toFetch.getRequirements().getMmdNode()), toFetch.getFutureKeys()).version(VersionType.ARBITRARY))
                        .depth(1), listener);
    }

    @Override
    public void doFetch(ToFetch<ParentNodePathRequirements, Id, IMmdNodeInstance, AncestorSelector> toFetch) {
        IdToSingleResult<Id, List<IMdNodeInfo>> ancestors = transaction.getAncestors(toFetch.createSelector());
        listener.doFetchProcessed(getClass(), doFetchListener ->
                toFetch.forEachFuture((id, future) -> {
                    // The first ancestor gives the parent instance; a node whose ancestor list is
                    // empty completes with null.
                    IMmdNodeInstance parentNodeInstance = ancestors.get(id).stream().findFirst().map(IMdNodeInfo::getNodeInstance).orElse(null);
                    doFetchListener.parentFutureProcessed(id, parentNodeInstance);
                    future.complete(parentNodeInstance);
                }), toFetch);
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof ParentNodePathRequirements;
    }

    /**
     * Holds the node type whose instances are identified by the future keys; supports accepts a
     * request by this type.
     */
    @Data
    @AllArgsConstructor
    static final class ParentNodePathRequirements {
        private final IMmdNode mmdNode;
    }
}
