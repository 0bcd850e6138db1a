/*
 * Fills the permission part of a fetched node from a set of permission requirements, putting one
 * future per required property into a FutureFetch.Permissions builder. A property that the
 * relevant node does not have gets the nullCf() future, and its permission function is never
 * applied. Embedded properties also get their own permission set. When such a property needs
 * virtual permissions, a nested fetch is registered with the shared RequirementsToFetch under a
 * key from traversing the property. That embedded part then resolves only when the queued fetch
 * runs.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;

import static com.garnolor.one.metadata.fetch.FetcherUtils.cf;
import static com.garnolor.one.metadata.fetch.FetcherUtils.nullCf;

@RequiredArgsConstructor
public class PermissionFetcherHelper {
    /**
     * Sink for nested embedded fetches; addToFetch hands back the same ToFetch for a repeated key,
     * so several nodes can join one fetch.
     */
    private final RequirementsToFetch requirementsToFetch;

    /**
     * The node-permission supplier is called at most once, and only when node permissions are
     * requested. The property function is called once per required property that the node has.
     */
    FutureFetch.Permissions toPermissions(VirtualPermissionFetcher.VirtualPermissionRequirements virtualPermissionRequirements, IMdNodeInfo nodeInfo, Supplier<Set<OperationName>> nodePermissionsSupplier, Function<IMmdProperty, Set<OperationName>> propertyPermissionsFunction) {
        var permissionRequirements = virtualPermissionRequirements.getPermissionRequirements();
        var builder = FutureFetch.Permissions.builder();
        if (permissionRequirements.isWithNodePermissions()) {
            builder.nodePermissions(nodePermissionsSupplier.get());
        }
        permissionRequirements.getScalarPropertiesRequirements().forEach(property -> builder.scalar(property,
                ifHasPropertyOrNull(virtualPermissionRequirements, nodeInfo, property, propertyPermissionsFunction)));
        permissionRequirements.getReferencePropertiesRequirements().forEach(property -> builder.reference(property,
                ifHasPropertyOrNull(virtualPermissionRequirements, nodeInfo, property, propertyPermissionsFunction)));
        permissionRequirements.getSingleArbitraryReferencePropertiesRequirements().forEach(property -> builder.singleArbitraryReference(property,
                ifHasPropertyOrNull(virtualPermissionRequirements, nodeInfo, property, propertyPermissionsFunction)));
        permissionRequirements.getArrayArbitraryReferencePropertiesRequirements().forEach(property -> builder.arrayArbitraryReference(property,
                ifHasPropertyOrNull(virtualPermissionRequirements, nodeInfo, property, propertyPermissionsFunction)));
        // The lambda is only applied after the existence check, so a missing embedded property
        // registers no nested fetch at all.
        permissionRequirements.getSingleEmbeddedPropertiesRequirements().forEach((property, embeddedPermissionRequirements) -> builder.singleEmbedded(property,
                ifHasPropertyOrNull(virtualPermissionRequirements, nodeInfo, property, p -> getEmbeddedPermissions(virtualPermissionRequirements, nodeInfo, propertyPermissionsFunction, p, embeddedPermissionRequirements))));
        permissionRequirements.getArrayEmbeddedPropertiesRequirements().forEach((property, embeddedPermissionRequirements) -> builder.arrayEmbedded(property,
                ifHasPropertyOrNull(virtualPermissionRequirements, nodeInfo, property, p -> getEmbeddedPermissions(virtualPermissionRequirements, nodeInfo, propertyPermissionsFunction, p, embeddedPermissionRequirements))));
        return builder.build();
    }

    /**
     * Which type is checked depends on whether nodeInfo is the target instance itself. If it is,
     * its concrete type is checked with INHERITED properties. If not, the target's node is checked
     * with MERGED properties. A true check applies the supplier and wraps the result with cf.
     */
    private <E> CompletableFuture<E> ifHasPropertyOrNull(
            VirtualPermissionFetcher.VirtualPermissionRequirements virtualPermissionRequirements,
            IMdNodeInfo nodeInfo,
            IMmdProperty property,
            Function<IMmdProperty, E> supplier
    ) {
        if (virtualPermissionRequirements.getTargetNodeInstance().equals(nodeInfo.getNodeInstance())) {
            if (nodeInfo.getConcreteType().hasProperty(IMmdNode.PropertySource.INHERITED, property)) {
                return cf(supplier.apply(property));
            }
        } else {
            if (virtualPermissionRequirements.getTargetNodeInstance().getNode().hasProperty(IMmdNode.PropertySource.MERGED, property)) {
                return cf(supplier.apply(property));
            }
        }
        return nullCf();
    }

    private FutureFetch.EmbeddedPermissions getEmbeddedPermissions(
            VirtualPermissionFetcher.VirtualPermissionRequirements virtualPermissionRequirements,
            IMdNodeInfo nodeInfo,
            Function<IMmdProperty, Set<OperationName>> propertyPermissionsFunction,
            IMmdProperty property,
            FetchRequirements.PermissionRequirements.EmbeddedPermissionRequirements embeddedPermissionRequirements
    ) {
        var embeddedPermissionsBuilder = FutureFetch.EmbeddedPermissions.builder();
        // Property-level permissions are always taken for an embedded property that exists;
        // virtual permissions are added only when requested.
        embeddedPermissionsBuilder.propertyPermissions(propertyPermissionsFunction.apply(property));
        // A null virtual requirement means nothing is queued, and virtualPermissions is left unset
        // on the builder.
        if (embeddedPermissionRequirements.getVirtualPermissions() != null) {
            var futurePermissions = fetchEmbedded(virtualPermissionRequirements, nodeInfo, property);
            embeddedPermissionsBuilder.virtualPermissions(futurePermissions);
        }
        return embeddedPermissionsBuilder.build();
    }

    private CompletableFuture<FutureFetch.Permissions> fetchEmbedded(
            VirtualPermissionFetcher.VirtualPermissionRequirements requirements,
            IMdNodeInfo nodeInfo,
            IMmdProperty property
    ) {
        // Traversing the property gives the queue key, so equal keys from different nodes reach
        // one ToFetch; add(nodeInfo) enrols this node and yields its own future.
        var key = requirements.traverse(property);
        return requirementsToFetch.addToFetch(key, () -> ToFetch.voidSelector(key)).add(nodeInfo);
    }
}
