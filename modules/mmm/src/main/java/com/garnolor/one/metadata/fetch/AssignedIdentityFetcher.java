/*
 * Resolves the identities assigned on nodes, with each request keyed by an id and a node instance.
 * doFetch reads all assignments in one call and, when source requirements are set, fetches every
 * source node in one batch. It then completes each future with mapped assignments. Capability and
 * identity are not loaded here: mapAssignedIdentity queues them through requirementsToFetch and
 * stores the returned futures on the result.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.AssignedIdentityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractNodeRequirements.CapabilityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.IdentityRequirements;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl.Fetcher;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.selector.AssignedIdentitiesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import lombok.Value;

/**
 * Fetcher for identities assigned to nodes.
 */
@RequiredArgsConstructor
public class AssignedIdentityFetcher implements Fetcher<
        AbstractNodeRequirements.AssignedIdentityRequirements,
        AssignedIdentityFetcher.IdWithNodeInstance,
        List<FutureFetch.AssignedIdentity>,
        AssignedIdentitiesSelector
        > {
    private final MdReadOnlyTransaction transaction;
    private final RequirementsToFetch requirementsToFetch;
    private final NodesByIdFetcherHelper nodesByIdFetcherHelper;

    @Override
    public void doFetch(ToFetch<
            AbstractNodeRequirements.AssignedIdentityRequirements, IdWithNodeInstance, List<FutureFetch.AssignedIdentity>, AssignedIdentitiesSelector
            > toFetch) {
        AssignedIdentityRequirements requirements = toFetch.getRequirements();

        // Assignments are keyed by Id only; the node instance of the key is used only when
        // building capability lookups.
        Map<Id, List<PermissionRelatedStuff.IdentityCapabilityAssignment>> assignedRoles = transaction
                .getAssignedIdentities(toFetch.createSelector());

        Map<IMdNodeInfo, CompletableFuture<FutureFetch.Node>> futureSources;

        // All sources of all keys are gathered into one batch before the per-future loop, so
        // mapAssignedIdentity can look each one up; null futureSources means sources were not
        // requested.
        if (requirements.getSourceRequirements() != null) {
            Stream<IMdNodeInfo> nodeInfos = assignedRoles.values().stream()
                    .flatMap(List::stream)
                    .map(PermissionRelatedStuff.IdentityCapabilityAssignment::getSource);

            futureSources = nodesByIdFetcherHelper.fetchNodesByInfo(requirements.getSourceRequirements(), nodeInfos);
        } else {
            futureSources = null;
        }

        toFetch.forEachFuture((idWithNodeInstance, future) -> {
            List<PermissionRelatedStuff.IdentityCapabilityAssignment> identityCapabilityAssignments = assignedRoles.get(idWithNodeInstance.getId());
            // An id with no assignments completes with an empty list rather than failing.
            if (identityCapabilityAssignments == null) {
                // TODO: or exceptionally complete?
                future.complete(Collections.emptyList());
                return;
            }

            // Each assignment is mapped with the key's node instance, and the list keeps the order
            // of the returned assignments.
            List<FutureFetch.AssignedIdentity> assignedRolesMapped = identityCapabilityAssignments.stream()
                    .map(rca -> mapAssignedIdentity(requirements, futureSources, rca, idWithNodeInstance.getNodeInstance()))
                    .collect(Collectors.toList());

            future.complete(assignedRolesMapped);
        });
    }

    /**
     * Distance and granting strategy are always copied; capability, source and identity are set
     * only when their requirements are present, each as a future.
     */
    private FutureFetch.AssignedIdentity mapAssignedIdentity(AssignedIdentityRequirements requirements, Map<IMdNodeInfo, CompletableFuture<FutureFetch.Node>> futureSources, PermissionRelatedStuff.IdentityCapabilityAssignment rca, IMmdNodeInstance nodeInstance) {
        FutureFetch.AssignedIdentity.AssignedIdentityBuilder builder = FutureFetch.AssignedIdentity.builder()
                .distance(rca.getDistance())
                .grantingStrategy(rca.getGrantingStrategy());

        CapabilityRequirements capabilityRequirements = requirements.getCapabilityRequirements();
        if (capabilityRequirements != null) {
            // An assignment without a capability id gets a future already completed with null, so
            // callers can still wait on it.
            if (rca.getCapabilityId() == null) {
                builder.capability(CompletableFuture.completedFuture(null));
            } else {
                // The capability is queued under a void-selector ToFetch for these requirements,
                // keyed by capability id and node instance, and is resolved by the fetcher that
                // handles them.
                CompletableFuture<FutureFetch.Capability> futureCapability = requirementsToFetch.addToFetch(capabilityRequirements, () -> ToFetch.voidSelector(capabilityRequirements))
                        .add(new CapabilityFetcherHelper.CapabilityIdWithNodeInstance(rca.getCapabilityId(), nodeInstance));
                builder.capability(futureCapability);
            }
        }
        if (futureSources != null) {
            // The source future is found by the assignment's source node info in the batch fetched
            // in doFetch.
            builder.source(futureSources.get(rca.getSource()));
        }

        IdentityRequirements identityRequirements = requirements.getIdentityRequirements();
        if (identityRequirements != null) {
            // The identity is queued the same way, keyed by the assignment's identity identifier.
            CompletableFuture<UsersManagement.Identity> futureRole
                    = requirementsToFetch.addToFetch(identityRequirements, () -> ToFetch.voidSelector(identityRequirements))
                    .add(rca.getIdentityIdentifier());
            builder.identity(futureRole);
        }

        return builder.build();
    }

    /**
     * Chosen by requirements type alone.
     */
    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof AbstractNodeRequirements.AssignedIdentityRequirements;
    }

    /**
     * Key of one request: the assignment lookup uses the id, and capability keys reuse the node
     * instance.
     */
    @Value
    static class IdWithNodeInstance {
        Id id;
        IMmdNodeInstance nodeInstance;
    }
}
