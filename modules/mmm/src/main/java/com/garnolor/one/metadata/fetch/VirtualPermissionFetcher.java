/*
 * Fetches permissions for a batch of node futures with one bulk virtual-permission lookup on the
 * read-only transaction, then completes each future from the result map. doFetch copies the
 * request's permission requirements into the selector's own type and collects the ids of all
 * future keys. It queries once, then, inside the listener's doFetchProcessed callback, builds each
 * node's permissions through PermissionFetcherHelper. Nodes with no entry in the map get empty
 * operation sets instead of failing. VirtualPermissionRequirements carries the source root super
 * node, the target node instance and the permission requirements, and traverse derives the
 * requirements for an embedded child property.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.RequiredArgsConstructor;

/**
 * Lombok builds the constructor from the three final fields, in declaration order.
 */
@RequiredArgsConstructor
public class VirtualPermissionFetcher implements FetchTransactionImpl.Fetcher<VirtualPermissionFetcher.VirtualPermissionRequirements, IMdNodeInfo, FutureFetch.Permissions, Void> {
    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;
    private final PermissionFetcherHelper permissionFetcherHelper;

    @Override
    public void doFetch(ToFetch<VirtualPermissionFetcher.VirtualPermissionRequirements, IMdNodeInfo, FutureFetch.Permissions, Void> toFetch) {
        var requirements = toFetch.getRequirements();
        var permissionRequirements = requirements.getPermissionRequirements();

        // The fetch-layer requirements are translated into the selector's requirement type: the
        // node-permission flag and the full property set from getAllProperties.
        var selectorPermissionRequirements = new MetadataSelector.PermissionRequirements();
        selectorPermissionRequirements.setWithNodePermissions(permissionRequirements.isWithNodePermissions());
        selectorPermissionRequirements.setProperties(permissionRequirements.getAllProperties());

        // A single query covers the whole batch; ids go into a set, so a node id that appears
        // under several keys is requested only once.
        Map<Id, VirtualPermissions> virtualPermissions = this.transaction.getVirtualPermissions(
                requirements.getSourceRootSuperNode(),
                toFetch.getFutureKeys().stream().map(IMdNodeInfo::getId).collect(Collectors.toSet()),
                requirements.getTargetNodeInstance(),
                selectorPermissionRequirements);

        // Futures are completed inside listener.doFetchProcessed, which receives this class and
        // toFetch, so the listener wraps the completion of every future in the batch.
        this.listener.doFetchProcessed(getClass(), doFetchListener -> toFetch.forEachFuture((nodeInfo, future) -> {
            // vp is null when the lookup returned nothing for this node; both the node supplier
            // and fromProperty map that case to an empty set.
            var vp = virtualPermissions.get(nodeInfo.getId());
            var permissions = permissionFetcherHelper.toPermissions(requirements, nodeInfo,
                    () -> vp == null ? Collections.emptySet() : vp.getNodePermissions().getOperations(),
                    property -> fromProperty(vp, property)
            );
            future.complete(permissions);
        }), toFetch);
    }

    /**
     * Yields the operations allowed on one property, falling back to an empty set when the node
     * has no virtual permissions or no entry for that property.
     */
    private Set<OperationName> fromProperty(VirtualPermissions vp, IMmdProperty property) {
        if (vp == null) return Collections.emptySet();
        var propertyPermissions = vp.getPropertyPermissions(property);
        if (propertyPermissions == null) {
            return Collections.emptySet();
        } else {
            return propertyPermissions.getOperations();
        }
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        // Fetchers are chosen by the runtime type of the requirements, so this one accepts only
        // VirtualPermissionRequirements.
        return toFetch.getRequirements() instanceof VirtualPermissionRequirements;
    }

    @Data
    public static final class VirtualPermissionRequirements {
        private final IMmdNode sourceRootSuperNode;
        private final IMmdNodeInstance targetNodeInstance;
        private final FetchRequirements.PermissionRequirements permissionRequirements;

        /**
         * Uses the single-embedded map when SINGLE_EMBEDDED matches the property, otherwise the
         * array-embedded map; the property needs an entry in the chosen map. The source root super
         * node stays the same, while the target instance steps into the embedded property.
         */
        public VirtualPermissionRequirements traverse(IMmdProperty property) {
            FetchRequirements.PermissionRequirements.EmbeddedPermissionRequirements childPermissionRequirements;
            if (IMmdProperty.SINGLE_EMBEDDED.test(property)) {
                childPermissionRequirements = permissionRequirements.getSingleEmbeddedPropertiesRequirements().get(property);
            } else {
                childPermissionRequirements = permissionRequirements.getArrayEmbeddedPropertiesRequirements().get(property);
            }
            return new VirtualPermissionRequirements(
                    sourceRootSuperNode,
                    targetNodeInstance.traverseEmbeddedProperty(property),
                    childPermissionRequirements.getVirtualPermissions()
            );
        }
    }
}
