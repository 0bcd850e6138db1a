/*
 * Resolves single arbitrary references. One transaction call gives the coordinate each requested
 * LevelId points to, and every waiting future is completed with a node reference. With per-node
 * requirements, the referenced nodes are fetched through nodesByIdFetcherHelper, and the waiting
 * futures are completed after all of those finish, inside listener.doFetchProcessed. Without them,
 * references are built from the coordinates alone. supports picks this fetcher by the requirement
 * type.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.selector.SingleArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import static com.garnolor.one.metadata.fetch.FetcherUtils.toArbitraryReference;

@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@AllArgsConstructor
public class SingleArbitraryReferenceNodeFetcher implements FetchTransactionImpl.Fetcher<
        FetchRequirements.ArbitraryReferenceNodeRequirements,
        LevelId,
        FutureFetch.NodeReference,
        SingleArbitraryReferenceSelector.SingleArbitraryReferenceSelectorBuilder
        > {

    MdReadOnlyTransaction transaction;

    TransactionListener listener;

    NodesByIdFetcherHelper nodesByIdFetcherHelper;

    @Override
    public ToFetch<FetchRequirements.ArbitraryReferenceNodeRequirements, LevelId, FutureFetch.NodeReference, SingleArbitraryReferenceSelector.SingleArbitraryReferenceSelectorBuilder> adjustToFetch(ToFetch<FetchRequirements.ArbitraryReferenceNodeRequirements, LevelId, FutureFetch.NodeReference, SingleArbitraryReferenceSelector.SingleArbitraryReferenceSelectorBuilder> toFetch) {
        FetchRequirements.ArbitraryReferenceNodeRequirements requirements = toFetch.getRequirements();
        // The selector is passed through unchanged; only adjustSelector's own handling with the
        // listener applies.
        return toFetch.adjustSelector(selector -> selector, listener);
    }

    @Override
    public void doFetch(ToFetch<FetchRequirements.ArbitraryReferenceNodeRequirements, LevelId, FutureFetch.NodeReference, SingleArbitraryReferenceSelector.SingleArbitraryReferenceSelectorBuilder> toFetch) {
        FetchRequirements.ArbitraryReferenceNodeRequirements requirements = toFetch.getRequirements();
        var perNodeRequirements = requirements.getPerNodeRequirements();


        // A single query serves every id the selector covers; ids without a reference are missing
        // from the result.
        IdToSingleResult<LevelId, MdNodeCoordinateWithHcn> parentToReferences = transaction.getArbitraryReference(toFetch.createSelector().build());
        @SuppressWarnings("UnnecessaryLocalVariable")
        var perNodeInstance = parentToReferences.stream();

        // When no per-node requirements exist, no nodes are fetched and the futures complete with
        // references built only from the coordinates.
        if (perNodeRequirements != null) {
            // Futures are keyed by coordinate, so parents pointing at the same node share one
            // fetched reference.
            Map<MdNodeCoordinateWithHcn, CompletableFuture<FutureFetch.NodeReference>> futureNodes = nodesByIdFetcherHelper.fetchNodesByCoordinate(perNodeRequirements, perNodeInstance);

            // allOf completes exceptionally if any node fetch fails, but whenComplete runs either
            // way, so the waiting futures are still completed.
            var all = CompletableFuture.allOf(futureNodes.values().toArray(CompletableFuture[]::new));
            all.whenComplete((ignored, throwable) -> listener.doFetchProcessed(
                    getClass(),
                    doFetchListener -> toFetch.forEachFuture((id, future) -> {
                        var coordinate = parentToReferences.get(id);
                        // An id with no stored reference resolves to null.
                        if (coordinate == null) {
                            future.complete(null);
                        } else {
                            CompletableFuture<FutureFetch.NodeReference> nodeFuture = futureNodes.get(coordinate);
                            // Once allOf is done, a future that did not fail has a value, and
                            // getNow reads it. A failed or absent node future falls back to a bare
                            // reference from the coordinate. A null value means the node was never
                            // fetched and raises IllegalStateException.
                            if (nodeFuture != null && !nodeFuture.isCompletedExceptionally()) {
                                FutureFetch.NodeReference node = nodeFuture.getNow(null);
                                if (node == null) {
                                    throw new IllegalStateException("The node for " + coordinate + " was not fetched.");
                                }
                                future.complete(node);
                            } else {
                                future.complete(toArbitraryReference(coordinate).build());
                            }
                        }
                    }),
                    toFetch
            ));
        } else {
            listener.doFetchProcessed(
                    getClass(),
                    doFetchListener -> toFetch.forEachFuture((id, future) -> {
                        var coordinate = parentToReferences.get(id);
                        // Same id-to-coordinate mapping, with no node fetch: a missing coordinate
                        // gives null, otherwise a reference from the coordinate.
                        future.complete(coordinate == null ? null : toArbitraryReference(coordinate).build());
                    }),
                    toFetch
            );
        }
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof FetchRequirements.ArbitraryReferenceNodeRequirements;
    }
}
