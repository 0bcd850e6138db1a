/*
 * Fetches the arbitrary references held by array nodes. The selector first gets the request's
 * paging. One transaction call then returns the referenced coordinates for each parent level id.
 * When per-node requirements are given, the referenced nodes are fetched by coordinate through the
 * helper. Once those node futures finish, each request future is completed with its parent's
 * references. Each reference becomes the fetched node or, failing that, a plain arbitrary
 * reference built from its coordinate.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.selector.ArrayArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ArrayArbitraryReferenceNodeFetcher
        implements FetchTransactionImpl.Fetcher<FetchRequirements.ArbitraryReferenceArrayNodeRequirements, LevelId, ListResult<FutureFetch.NodeReference>, ArrayArbitraryReferenceSelector.ArrayArbitraryReferenceSelectorBuilder> {

    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;
    private final NodesByIdFetcherHelper nodesByIdFetcherHelper;

    @Override
    public ToFetch<FetchRequirements.ArbitraryReferenceArrayNodeRequirements, LevelId, ListResult<FutureFetch.NodeReference>, ArrayArbitraryReferenceSelector.ArrayArbitraryReferenceSelectorBuilder>
    adjustToFetch(ToFetch<FetchRequirements.ArbitraryReferenceArrayNodeRequirements, LevelId, ListResult<FutureFetch.NodeReference>, ArrayArbitraryReferenceSelector.ArrayArbitraryReferenceSelectorBuilder> toFetch) {
        FetchRequirements.ArbitraryReferenceArrayNodeRequirements requirements = toFetch.getRequirements();
        // Paging limits how many references each parent returns.
        return toFetch.adjustSelector(selector -> selector.paging(requirements.getPagingRequest()), listener);
    }

    @Override
    public void doFetch(ToFetch<FetchRequirements.ArbitraryReferenceArrayNodeRequirements, LevelId, ListResult<FutureFetch.NodeReference>, ArrayArbitraryReferenceSelector.ArrayArbitraryReferenceSelectorBuilder> toFetch) {
        FetchRequirements.ArbitraryReferenceArrayNodeRequirements requirements = toFetch.getRequirements();
        FetchRequirements.VersionedPerNodeRequirements perNodeRequirements = requirements.getPerNodeRequirements();

        // The built selector chooses the parents, and a list selector derived from the
        // requirements shapes each parent's list.
        final IdToListResult<LevelId, MdNodeCoordinateWithHcn> parentToReferences =
                transaction.getArbitraryReferences(toFetch.createSelector().build(), FetcherUtils.toListSelector(requirements));

        // This lazy stream is consumed only by the helper, so without per-node requirements it is
        // never used.
        Stream<MdNodeCoordinateWithHcn> perNodeInstance = parentToReferences.stream().flatMap(ListResult::stream);
        // Referenced nodes are only fetched when per-node requirements are given
        final Map<MdNodeCoordinateWithHcn, CompletableFuture<FutureFetch.NodeReference>> futureNodes = Optional.ofNullable(perNodeRequirements)
                .map(pnReqs -> nodesByIdFetcherHelper.fetchNodesByCoordinate(pnReqs, perNodeInstance))
                .orElseGet(Collections::emptyMap);

        // With no per-node requirements the map is empty, allOf completes at once, and every
        // reference is built from its coordinate.
        CompletableFuture<Void> all = CompletableFuture.allOf(futureNodes.values().toArray(CompletableFuture[]::new));

        all.whenComplete((aVoid, throwable) -> {
            // Request futures are completed inside the listener's doFetchProcessed callback for
            // this fetcher class.
            listener.doFetchProcessed(ArrayArbitraryReferenceNodeFetcher.this.getClass(), doFetchListener ->
                    toFetch.forEachFuture((id, future1) -> {
                        // A requested parent with no entry gets an empty result.
                        ListResult<MdNodeCoordinateWithHcn> nodeInfos = parentToReferences.get(id);
                        final ListResult<FutureFetch.NodeReference> nodes;
                        if (nodeInfos == null) {
                            nodes = ListResult.emptyResult();
                        } else {
                            nodes = nodeInfos.map(coordinate -> {
                                // The lookup depends on coordinate equality with the keys the
                                // helper returned.
                                final CompletableFuture<FutureFetch.NodeReference> nodeFuture = futureNodes.get(coordinate);
                                // A missing or failed node future falls back to a reference built
                                // from the coordinate alone, so one failed node does not fail the
                                // whole list.
                                if (nodeFuture == null || nodeFuture.isCompletedExceptionally()) {
                                    return FetcherUtils.toArbitraryReference(coordinate).build();
                                } else {
                                    // getNow(null) yields null when the future is unfinished or
                                    // holds null; both cases throw, which fails this mapping.
                                    final FutureFetch.NodeReference node = nodeFuture.getNow(null);
                                    if (node == null) {
                                        throw new IllegalStateException("The node for " + coordinate + " was not fetched.");
                                    }
                                    return node;
                                }
                            });
                        }
                        // Completes after mapping, so the list holds only finished nodes or
                        // fallback references.
                        future1.complete(nodes);
                    }), toFetch);
        });
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        // Chosen by the requirements type alone.
        return toFetch.getRequirements() instanceof FetchRequirements.ArbitraryReferenceArrayNodeRequirements;
    }
}
