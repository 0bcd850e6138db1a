/*
 * Builds a FutureFetch.Capability from a permission capability by copying its id, name, display
 * name, description and node instance. When the requirements also ask for operation sets, it
 * registers a deferred fetch with the shared RequirementsToFetch and stores the resulting future
 * on the capability, so the operation sets resolve later.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import lombok.RequiredArgsConstructor;
import lombok.Value;

/**
 * Helper class used to create capabilities in fetchers.
 */
@RequiredArgsConstructor
public class CapabilityFetcherHelper {
    /**
     * Shared registry of deferred fetches; toCapability only adds entries to it and never reads
     * results back.
     */
    private final RequirementsToFetch requirementsToFetch;

    public FutureFetch.Capability toCapability(FetchRequirements.AbstractNodeRequirements.CapabilityRequirements requirements,
                                               PermissionRelatedStuff.Capability capability, IMmdNodeInstance currentNodeInstance) {
        FutureFetch.Capability.CapabilityBuilder builder = FutureFetch.Capability.builder()
                .id(capability.getId())
                .name(capability.getName())
                .displayName(capability.getDisplayName())
                .description(capability.getDescription())
                .nodeInstance(capability.getNodeInstance());

        FetchRequirements.AbstractNodeRequirements.OperationSetRequirements operationSetRequirements = requirements.getOperationSetRequirements();
        // Without operation-set requirements, operationSets stays unset on the builder and no
        // fetch is registered.
        if (operationSetRequirements != null) {
            // The id added pairs the capability id with the node instance being processed, not
            // with capability.getNodeInstance(). The supplier provides the ToFetch used for this
            // requirement.
            CompletableFuture<Collection<FutureFetch.OperationSetsPerNodeInstance>> futureOperationSets = requirementsToFetch.addToFetch(operationSetRequirements,
                    () -> ToFetch.voidSelector(operationSetRequirements)).add(new CapabilityIdWithNodeInstance(capability.getId(), currentNodeInstance));
            builder.operationSets(futureOperationSets);
        }

        return builder.build();
    }

    @Value
    static class CapabilityIdWithNodeInstance {
        String capabilityId;
        // Nullable field
        IMmdNodeInstance nodeInstance;
    }
}
