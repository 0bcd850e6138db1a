/*
 * Lists the capabilities available on each requested node instance. adjustToFetch swaps in a
 * selector for available capabilities of all keyed node instances. doFetch runs one query, groups
 * the results by node instance, converts each through the helper and completes every future.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.CapabilityRequirements;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl.Fetcher;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.Value;

/**
 * Fetcher for {@link FutureFetch.Capability capabilities} which can be fetched for a {@link
 * IMmdNodeInstance node instance}.
 */
@RequiredArgsConstructor
public class AssignableCapabilitiesFetcher implements Fetcher<
        AssignableCapabilitiesFetcher.AssignableCapabilitiesRequirements, IMmdNodeInstance, Collection<FutureFetch.Capability>, CapabilitySelectors.CapabilitiesSelector
        > {
    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;

    private final CapabilityFetcherHelper capabilityFetcherHelper;

    /**
     * The incoming selector is ignored and a new one is built from all future keys, so one query
     * covers every node instance of the batch.
     */
    @Override
    public ToFetch<AssignableCapabilitiesRequirements, IMmdNodeInstance, Collection<FutureFetch.Capability>, CapabilitySelectors.CapabilitiesSelector> adjustToFetch(
            ToFetch<AssignableCapabilitiesRequirements, IMmdNodeInstance, Collection<FutureFetch.Capability>, CapabilitySelectors.CapabilitiesSelector> toFetch
    ) {
        return toFetch.adjustSelector(
                s -> new CapabilitySelectors.CapabilitiesSelector().onlyAvailable(true)
                        .nodeInstances(toFetch.getFutureKeys()),
                listener
        );
    }

    @Override
    public void doFetch(ToFetch<AssignableCapabilitiesRequirements, IMmdNodeInstance, Collection<FutureFetch.Capability>, CapabilitySelectors.CapabilitiesSelector> toFetch) {
        // Capabilities are grouped by their own node instance, and each one is converted with the
        // shared capability requirements and that node instance.
        Map<IMmdNodeInstance, List<FutureFetch.Capability>> capabilities = transaction.getCapabilities(toFetch.createSelector())
                .stream()
                .collect(Collectors.groupingBy(
                        PermissionRelatedStuff.Capability::getNodeInstance,
                        Collectors.mapping(
                                c -> capabilityFetcherHelper.toCapability(
                                        toFetch.getRequirements().getCapabilityRequirements(),
                                        c,
                                        c.getNodeInstance()
                                ),
                                Collectors.toList()
                        )
                ));
        // A node instance with no capabilities gets an empty list, so every future is completed.
        toFetch.forEachFuture(
                (nodeInstance, future) -> future.complete(capabilities.getOrDefault(nodeInstance, Collections.emptyList()))
        );
    }

    /**
     * Chosen by requirements type alone.
     */
    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof AssignableCapabilitiesRequirements;
    }

    /**
     * Requirements object for this fetcher.
     *
     * @param capabilityRequirements requirements for fetching capabilities
     */
    @Value
    @RequiredArgsConstructor
    public static class AssignableCapabilitiesRequirements {
        /**
         * Passed to the helper for every capability converted by this fetcher.
         */
        private final CapabilityRequirements capabilityRequirements;
    }
}
