/*
 * Builds FutureFetch nodes straight from simply-stored IMdNode trees that are already loaded, so
 * every value is known at once and only wrapped in a future. fetchNode checks the ACCESS_ROW
 * permission and adds the requested node fields only when it is granted. For each version
 * requirement it calls fetchVersion. fetchVersion copies scalars, turns references into id-only
 * references, and recurses into embedded nodes through fetchNode and fetchNodes, passing the
 * current node as parent. Assignable capabilities, assigned identities and constraint violations
 * are always answered with empty results.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.MdPropertySimplyStored;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import static com.garnolor.one.metadata.fetch.FetcherUtils.cf;
import static com.garnolor.one.metadata.fetch.FetcherUtils.emptyCfs;
import static com.garnolor.one.metadata.fetch.FetcherUtils.emptyCollCfs;
import static com.garnolor.one.metadata.fetch.FetcherUtils.toNode;
import static java.util.concurrent.CompletableFuture.completedFuture;
import static java.util.stream.Collectors.toMap;

@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@RequiredArgsConstructor
public class SimplyStoredHelper {
    NodeFetcherHelper nodeFetcherHelper;
    NodeVersionChangeHelper nodeVersionChangeHelper;

    /**
     * Maps element by element, so the ListResult keeps its shape; every element gets the same
     * parentNode.
     */
    ListResult<FutureFetch.Node> fetchNodes(FetchRequirements.NodesRequirements nodesRequirements, ListResult<IMdNode> simplyStoredNodes, IMdNode parentNode) {
        return simplyStoredNodes.map(mdNode -> fetchNode(nodesRequirements.getNodeRequirements(), mdNode, parentNode));
    }

    FutureFetch.Node fetchNode(FetchRequirements.NodeRequirements nodeRequirements, IMdNode simplyStoredNode, IMdNode parentNode) {
        // A null node, such as an unset single embedded property, yields a null node rather than
        // failing.
        if (simplyStoredNode == null) {
            return null;
        }
        var versionRequirements = nodeRequirements.getVersionedNodeRequirements().getVersionRequirements();
        // Without ACCESS_ROW the node keeps only id, type, instance, history and versions, and is
        // marked FORBIDDEN.
        boolean allowed = simplyStoredNode.getPermissions().hasPermissionTo(InternalOperations.ACCESS_ROW);
        var nodeBuilder = FutureFetch.Node.builder()
                .id(simplyStoredNode.getId());
        if (allowed) {
            if (nodeRequirements.isWithParentId()) {
                nodeBuilder.parentId(cf(simplyStoredNode.getParentId()));
            }
            if (nodeRequirements.isWithParentNodePath()) {
                // parentNode must be non-null whenever the parent node path is requested.
                nodeBuilder.parentNodeInstance(cf(parentNode.getNodeInstance()));
            }
            if (nodeRequirements.isWithDeepDraft()) {
                nodeBuilder.hasDeepDraft(cf(hasDeepDraft(simplyStoredNode)));
            }

            var assignableCapabilitiesRequirements = nodeRequirements.getAssignableCapabilitiesRequirements();
            if (assignableCapabilitiesRequirements != null) {
                // Requested capabilities and identities are filled with empty results, not looked
                // up.
                nodeBuilder.assignableCapabilities(emptyCollCfs());
            }
            var permissionRequirements = nodeRequirements.getPermissionRequirements();
            if (permissionRequirements != null) {
                nodeBuilder.permissions(completedFuture(nodeFetcherHelper.toPermissions(simplyStoredNode, permissionRequirements)));
            }
            var assignedIdentityRequirements = nodeRequirements.getAssignedIdentityRequirements();
            if (assignedIdentityRequirements != null) {
                nodeBuilder.assignedIdentities(emptyCfs());
            }
            nodeBuilder.policies(simplyStoredNode.getPolicies());
        }
        if (!allowed) {
            nodeBuilder.status(FutureFetch.NodeStatus.FORBIDDEN);
        }
        // These fields and the empty history are set whether or not access is allowed.
        nodeBuilder
                .concreteType(simplyStoredNode.getConcreteType())
                .nodeInstance(simplyStoredNode.getNodeInstance())
                .history(cf(ListResult.emptyResult()));

        // Versions are built even for forbidden nodes. Each version requirement gets its own
        // version built from the same node state; two requirements give two versions with the same
        // source data.
        versionRequirements.entrySet().stream()
                .map(versionRequirementToVersionRequirements -> fetchVersion(
                        versionRequirementToVersionRequirements.getKey(),
                        versionRequirementToVersionRequirements.getValue(),
                        simplyStoredNode
                ))
                .forEach(versionRequirementToNodeVersion -> nodeBuilder.version(
                        versionRequirementToNodeVersion.getKey(),
                        cf(versionRequirementToNodeVersion.getValue())
                ));
        return toNode(simplyStoredNode, nodeBuilder).build();
    }

    /**
     * True when the node or any embedded descendant has changed. For example, an UNCHANGED root
     * whose single embedded child has another change type gives true. Every embedded property is
     * cast to MdPropertySimplyStored, and arrays are read with ALL and NONE so that every element
     * is visited.
     */
    private boolean hasDeepDraft(IMdNode node) {
        return node.getChangeType() != ChangeType.UNCHANGED
                || node.getProperties(IMmdProperty.SINGLE_EMBEDDED).anyMatch(p -> ((MdPropertySimplyStored) p).getSingle() != null && hasDeepDraft(((MdPropertySimplyStored) p).getSingle()))
                || node.getProperties(IMmdProperty.ARRAY_EMBEDDED).anyMatch(p -> ((MdPropertySimplyStored) p).getArray(PagingRequest.ALL, OrderingRequest.NONE).stream().anyMatch(this::hasDeepDraft));
    }

    private Map.Entry<VersionRequirement, FutureFetch.NodeVersion> fetchVersion(
            VersionRequirement vr,
            FetchRequirements.VersionRequirements versionRequirements,
            IMdNode simplyStoredNode
    ) {
        var builder = FutureFetch.NodeVersion.builder();
        // Scalars take every scalar property of the node rather than only the required ones.
        // Reference and embedded maps follow the requirement entries, and each required key must
        // have a property on the node.
        builder.scalars(
                simplyStoredNode.getProperties(IMmdProperty.SCALAR).collect(toMap(IMdProperty::getMmd, p -> cf(p.getValue())))
        ).references(
                versionRequirements.getReferencePropertiesRequirements().entrySet().stream()
                        .collect(toMap(
                                Map.Entry::getKey,
                                p -> fetchReference(p, p.getValue(), simplyStoredNode.getProperty(p.getKey()).getReferencedId())
                        ))
        ).singleEmbedded(
                versionRequirements.getSingleEmbeddedPropertiesRequirements().entrySet().stream()
                        .collect(toMap(
                                Map.Entry::getKey,
                                p -> cf(fetchNode(
                                        p.getValue(),
                                        ((MdPropertySimplyStored) simplyStoredNode.getProperty(p.getKey())).getSingle(),
                                        simplyStoredNode
                                ))
                        ))
        ).arrayEmbedded(
                versionRequirements.getArrayEmbeddedPropertiesRequirements().entrySet().stream()
                        .collect(toMap(
                                Map.Entry::getKey,
                                p -> cf(fetchNodes(
                                        p.getValue(),
                                        ((MdPropertySimplyStored) simplyStoredNode.getProperty(p.getKey())).getArray(p.getValue().getPagingRequest(), p.getValue().getOrdering()),
                                        simplyStoredNode
                                ))
                        ))
        ).constraintViolations(emptyCfs()
        ).from(
                nodeVersionChangeHelper.toCompletedHistoryChange(simplyStoredNode.getFrom(), versionRequirements.getFromRequirements())
        ).to(nodeVersionChangeHelper.toCompletedHistoryChange(simplyStoredNode.getTo(), versionRequirements.getToRequirements())
        ).changeType(nodeVersionChangeHelper.getChangeType(simplyStoredNode)
        ).change(
                nodeVersionChangeHelper.toChange(simplyStoredNode.getLastChange(), versionRequirements.getChangeRequirements())
        ).effectiveFrom(
                nodeVersionChangeHelper.toHistoryChange(simplyStoredNode.getEffectiveFrom(), versionRequirements.getEffectiveFromRequirements())
        ).effectiveTo(
                nodeVersionChangeHelper.toHistoryChange(simplyStoredNode.getEffectiveTo(), versionRequirements.getEffectiveToRequirements())
        ).build();

        return Map.entry(vr, builder.build());
    }

    /**
     * The reference requirements are not used; only the referenced id is carried into the
     * reference.
     */
    private CompletableFuture<FutureFetch.NodeReference> fetchReference(
            Map.Entry<IMmdProperty, FetchRequirements.VersionRequirements.NodeReferenceRequirements> p,
            FetchRequirements.VersionRequirements.NodeReferenceRequirements value,
            IdWithHcn referencedId
    ) {
        return cf(FutureFetch.NodeReference.builder().idWithHcn(referencedId).build());
    }

}
