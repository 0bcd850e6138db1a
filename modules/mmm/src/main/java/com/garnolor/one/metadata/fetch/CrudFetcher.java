/*
 * Builds the CrudResult for a single CRUD request. The node part is not fetched here: it is
 * enqueued on the shared RequirementsToFetch queue under the request id, and
 * FetchTransactionImpl's loop resolves it in a later pass. Alias mappings are resolved at once
 * through the transaction. The request's single future is completed immediately, even while its
 * node future is still pending.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class CrudFetcher implements FetchTransactionImpl.Fetcher<FetchRequirements.CrudRequirements, Void, FutureFetch.CrudResult, Void> {

    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;
    private final RequirementsToFetch requirementsToFetch;

    @Override
    public void doFetch(ToFetch<FetchRequirements.CrudRequirements, Void, FutureFetch.CrudResult, Void> toFetch) {
        FutureFetch.CrudResult.CrudResultBuilder builder = FutureFetch.CrudResult.builder();

        FetchRequirements.NodeRequirements nodeRequirements = toFetch.getRequirements().getResultRequirements();
        // When the node requirement is null, the node part is skipped and never set on the
        // builder.
        if (nodeRequirements != null) {
            CompletableFuture<FutureFetch.Node> future = requirementsToFetch.addToFetch(nodeRequirements, () -> ToFetch.nullSelector(nodeRequirements))
                    .add(toFetch.getRequirements().getId());
            builder.node(future);
        }

        FetchRequirements.CrudRequirements.AliasMappingsRequirements aliasMappingsRequirements = toFetch.getRequirements().getAliasMappingsRequirements();
        if (aliasMappingsRequirements != null) {
            List<FutureFetch.AliasMapping> aliasMappings = getAliasMappings(aliasMappingsRequirements, transaction);
            // Aliases are resolved on the spot, so the aliases future is created already
            // completed.
            builder.aliases(CompletableFuture.completedFuture(aliasMappings));
        }

        toFetch.getSingleFuture().complete(builder.build());
    }

    /**
     * Keeps the order and duplicates of the requested aliases. An alias the transaction cannot
     * resolve yields a mapping with a null id; for example, aliases [a, b] with only a known give
     * [a→idA, b→null].
     */
    public static List<FutureFetch.AliasMapping> getAliasMappings(FetchRequirements.CrudRequirements.AliasMappingsRequirements aliasMappingsRequirements, MdReadOnlyTransaction transaction) {
        return aliasMappingsRequirements.getAliases().stream()
                .map(id -> FutureFetch.AliasMapping.builder().alias(id).id(transaction.resolveAliasOrNull(id)).build())
                .collect(Collectors.toList());
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof FetchRequirements.CrudRequirements;
    }
}
