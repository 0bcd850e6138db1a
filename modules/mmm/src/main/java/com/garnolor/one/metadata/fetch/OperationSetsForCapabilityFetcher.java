/*
 * Answers a batch of operation-set requests, each keyed by a capability id and a node instance,
 * with one transaction query. doFetch gathers the distinct capability ids from all keys and
 * narrows the node instances by requirement kind. It then gets operation sets grouped by
 * capability and then by node instance. Each future receives its capability's groups, turned into
 * OperationSetsPerNodeInstance entries.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

/**
 * Fetches operation sets for capability and node instance.
 */
@AllArgsConstructor
public class OperationSetsForCapabilityFetcher implements FetchTransactionImpl.Fetcher<FetchRequirements.AbstractNodeRequirements.OperationSetRequirements, CapabilityFetcherHelper.CapabilityIdWithNodeInstance, Collection<FutureFetch.OperationSetsPerNodeInstance>, Void> {

    private final MdReadOnlyTransaction transaction;

    @Override
    public void doFetch(ToFetch<FetchRequirements.AbstractNodeRequirements.OperationSetRequirements, CapabilityFetcherHelper.CapabilityIdWithNodeInstance, Collection<FutureFetch.OperationSetsPerNodeInstance>, Void> toFetch) {
        FetchRequirements.AbstractNodeRequirements.OperationSetRequirements requirements = toFetch.getRequirements();
        // Both hidden and unavailable sets are requested. The capability ids are collected into a
        // set, so keys that share a capability add it only once.
        final CapabilitySelectors.OperationSetsByCapabilitySelector selector = new CapabilitySelectors.OperationSetsByCapabilitySelector()
                .includeHidden(true)
                .onlyAvailable(false)
                .capabilityIds(toFetch.getFutureKeys().stream().map(CapabilityFetcherHelper.CapabilityIdWithNodeInstance::getCapabilityId).collect(Collectors.toSet()));
        // Filtered requirements limit the query to their own node instances, and CURRENT_NODE
        // limits it to the union of the keys' node instances. Any other requirement sets no node
        // instances on the selector.
        if (requirements instanceof FetchRequirements.AbstractNodeRequirements.OperationSetRequirements.FilteredOperationSetRequirements) {
            selector.nodeInstances(((FetchRequirements.AbstractNodeRequirements.OperationSetRequirements.FilteredOperationSetRequirements) requirements).getNodeInstances());
        } else if (requirements == FetchRequirements.AbstractNodeRequirements.OperationSetRequirements.SpecialOperationSetRequirements.CURRENT_NODE) {
            selector.nodeInstances(toFetch.getFutureKeys().stream()
                    .map(CapabilityFetcherHelper.CapabilityIdWithNodeInstance::getNodeInstance)
                    .collect(Collectors.toSet()));
        }
        Map<String, Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>> operationSetsByCapability
                = transaction.getOperationSetsByCapability(selector);
        toFetch.forEachFuture((capabilityIdWithNodeInstance, future) -> {
            // A capability missing from the result gives an empty map, so its future completes
            // with an empty list.
            Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>> operationSets =
                    operationSetsByCapability.getOrDefault(capabilityIdWithNodeInstance.getCapabilityId(), Collections.<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>emptyMap());
            // With CURRENT_NODE the union query can return other keys' instances, so the map is
            // cut down to this key's instance, with an empty list if it is absent. For example,
            // keys (capA, n1) and (capA, n2) share one query over {n1, n2}, and the first future
            // gets only n1's sets.
            if (requirements == FetchRequirements.AbstractNodeRequirements.OperationSetRequirements.SpecialOperationSetRequirements.CURRENT_NODE) {
                IMmdNodeInstance nodeInstance = capabilityIdWithNodeInstance.getNodeInstance();
                operationSets = Map.of(nodeInstance, operationSets.getOrDefault(nodeInstance, List.of()));
            }
            future.complete(operationSets.entrySet().stream().map(e -> FutureFetch.OperationSetsPerNodeInstance.builder()
                    .nodeInstance(e.getKey())
                    .operationSets(e.getValue())
                    .build()).collect(Collectors.toList()));
        });
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof FetchRequirements.AbstractNodeRequirements.OperationSetRequirements;
    }

}
