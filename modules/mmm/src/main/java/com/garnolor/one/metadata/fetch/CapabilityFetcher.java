/*
 * Resolves single capabilities by id, each paired with the node instance it is viewed for.
 * adjustToFetch builds one selector for the distinct capability ids of all keys, including
 * capabilities that are not available. doFetch queries them once, indexes them by id and converts
 * each key through the helper. A per-call cache reuses a conversion for a repeated key, and a
 * missing id fails only that key's future.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchTransactionImpl.Fetcher;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

/**
 * Fetches {@link FutureFetch.Capability capabilities} identified by
 * {@link CapabilityFetcherHelper.CapabilityIdWithNodeInstance}.
 */
@RequiredArgsConstructor
public class CapabilityFetcher implements Fetcher<
        FetchRequirements.AbstractNodeRequirements.CapabilityRequirements, CapabilityFetcherHelper.CapabilityIdWithNodeInstance, FutureFetch.Capability, CapabilitySelectors.CapabilitiesSelector
        > {
    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;

    private final CapabilityFetcherHelper capabilityFetcherHelper;

    @Override
    public ToFetch<FetchRequirements.AbstractNodeRequirements.CapabilityRequirements, CapabilityFetcherHelper.CapabilityIdWithNodeInstance, FutureFetch.Capability, CapabilitySelectors.CapabilitiesSelector> adjustToFetch(
            ToFetch<FetchRequirements.AbstractNodeRequirements.CapabilityRequirements, CapabilityFetcherHelper.CapabilityIdWithNodeInstance, FutureFetch.Capability, CapabilitySelectors.CapabilitiesSelector> toFetch
    ) {
        // Collecting into a set merges repeated ids; for example, keys (c1, n1) and (c1, n2) query
        // only c1. onlyAvailable is false, so every referenced capability is found.
        return toFetch.adjustSelector(
                s -> new CapabilitySelectors.CapabilitiesSelector().onlyAvailable(false)
                        .ids(toFetch.getFutureKeys().stream()
                                .map(CapabilityFetcherHelper.CapabilityIdWithNodeInstance::getCapabilityId)
                                .collect(Collectors.toSet())),
                listener
        );
    }

    @Override
    public void doFetch(ToFetch<FetchRequirements.AbstractNodeRequirements.CapabilityRequirements, CapabilityFetcherHelper.CapabilityIdWithNodeInstance, FutureFetch.Capability, CapabilitySelectors.CapabilitiesSelector> toFetch) {
        // Collectors.toMap throws IllegalStateException if the query returns two capabilities with
        // the same id.
        Map<String, PermissionRelatedStuff.Capability> capabilities = transaction.getCapabilities(toFetch.createSelector())
                .stream()
                .collect(Collectors.toMap(PermissionRelatedStuff.Capability::getId, Function.identity()));

        // The cache is keyed by the whole id and node instance pair, because conversion depends on
        // the node instance; (c1, n1) and (c1, n2) are converted separately.
        Map<CapabilityFetcherHelper.CapabilityIdWithNodeInstance, FutureFetch.Capability> cache = new HashMap<>();

        toFetch.forEachFuture((idWithNodeInstance, future) -> {
            String capabilityId = idWithNodeInstance.getCapabilityId();

            if (!cache.containsKey(idWithNodeInstance)) {
                PermissionRelatedStuff.Capability permCapability = capabilities.get(capabilityId);
                // A failed lookup is not cached, so a repeated key looks the id up again and fails
                // again.
                if (permCapability == null) {
                    future.completeExceptionally(new IllegalStateException("Referenced capability " + capabilityId + " was not found."));
                } else {
                    FutureFetch.Capability capability = capabilityFetcherHelper.toCapability(
                            toFetch.getRequirements(), permCapability, idWithNodeInstance.getNodeInstance()
                    );
                    cache.put(idWithNodeInstance, capability);
                    future.complete(capability);
                }
            } else {
                future.complete(cache.get(idWithNodeInstance));
            }
        });
    }

    /**
     * Chosen by requirements type alone.
     */
    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof FetchRequirements.AbstractNodeRequirements.CapabilityRequirements;
    }
}
