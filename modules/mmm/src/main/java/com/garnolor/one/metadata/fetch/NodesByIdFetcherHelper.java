/*
 * Turns nodes known by info or by coordinate into futures of fully fetched nodes, without running
 * any query itself. Inputs are grouped by concrete type, and coordinates also by history change
 * number. For each group the method builds node requirements, adds every id to one ToFetch and
 * registers that ToFetch with requirementsToFetch, returning the per-input futures the ToFetch
 * hands out. Groups by info whose requirements are empty are completed at once from the info. For
 * coordinates, a STORED requirement is merged into the version pinned by the HCN, and once the
 * node arrives that version is copied back under STORED.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionedNodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionedPerNodeRequirements;
import com.garnolor.one.metadata.fetch.FutureFetch.Node;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeReference;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeVersion;
import com.garnolor.one.metadata.intfc.HistoryChange.HistoryChangeNumber;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NodesByIdFetcherHelper {
    /**
     * Receives one ToFetch registration per group produced below.
     */
    private final RequirementsToFetch requirementsToFetch;

    public Map<IMdNodeInfo, CompletableFuture<Node>> fetchNodesByInfo(VersionedPerNodeRequirements versionedPerNodeRequirements, Stream<IMdNodeInfo> nodeInfos) {
        Map<IMdNodeInfo, CompletableFuture<Node>> futureNodes = new HashMap<>();

        // Requirements depend on the concrete type, so each type forms its own group and its own
        // fetch.
        Map<IMmdNode, List<IMdNodeInfo>> perConcreteNode = nodeInfos.collect(Collectors.groupingBy(IMdNodeInfo::getConcreteType));
        perConcreteNode.forEach((concreteNode, nodes) -> {
            NodeRequirements nodeRequirements = versionedPerNodeRequirements.toNodeRequirements(concreteNode);
            // Nothing beyond the info is needed, so the node is built directly from it and no
            // fetch is registered.
            if (nodeRequirements.isEmpty()) {
                nodes.forEach((ni) -> futureNodes.put(ni, CompletableFuture.completedFuture(FetcherUtils.toNode(ni).build())));
                return;
            }

            ToFetch<NodeRequirements, Id, Node, NodesByTypeSelector<?>> nodesToFetch = ToFetch.nullSelector(nodeRequirements);
            for (IMdNodeInfo nodeVersion : nodes) {
                // Results are keyed by the info object, so two infos with the same id each get
                // their own entry.
                CompletableFuture<Node> future = nodesToFetch.add(nodeVersion.getId());
                futureNodes.put(nodeVersion, future);
            }

            requirementsToFetch.addToFetch(nodeRequirements, () -> nodesToFetch);
        });

        return futureNodes;
    }

    public Map<MdNodeCoordinateWithHcn, CompletableFuture<NodeReference>> fetchNodesByCoordinate(VersionedPerNodeRequirements versionedPerNodeRequirements, Stream<MdNodeCoordinateWithHcn> nodeCoordinates) {
        Map<MdNodeCoordinateWithHcn, CompletableFuture<NodeReference>> futureNodes = new HashMap<>();

        // Stand-in key for coordinates without an HCN, since groupingBy does not accept null keys
        final HistoryChangeNumber NULL_HCN = () -> null;
        // Groups by concrete type, then by HCN, with coordinates lacking an HCN grouped under
        // NULL_HCN; the inner Set collapses equal coordinates.
        Map<IMmdNode, Map<HistoryChangeNumber, Set<MdNodeCoordinateWithHcn>>> perConcreteNodePerHcn = nodeCoordinates
                .collect(Collectors.groupingBy(
                        coord -> coord.getNodeInstance().getNode(),
                        Collectors.groupingBy(
                                nodeCoordinateWithHcn -> nodeCoordinateWithHcn.getHcn() == null ? NULL_HCN : nodeCoordinateWithHcn.getHcn(),
                                Collectors.toSet()
                        )
                ));
        perConcreteNodePerHcn.forEach((mmdNode, nodesPerHcn) -> {
            nodesPerHcn.forEach((hcn, coords) -> {
                // NULL_HCN is a single instance per call, so the identity check is reliable; e.g.
                // HCN 42 becomes VersionRequirement.at(42), no HCN becomes DRAFT_OR_PUBLISHED.
                VersionRequirement hcnVersionRequirement = hcn == NULL_HCN ? VersionType.DRAFT_OR_PUBLISHED : VersionRequirement.at(hcn.asLong());
                // Read from the original requirements, before STORED is folded away in the rewrite
                // below.
                boolean storedVersionRequested = versionedPerNodeRequirements.getVersionRequirements().getVersionRequirements().containsKey(VersionType.STORED);

                NodeRequirements nodeRequirements = versionedPerNodeRequirements.toNodeRequirements(mmdNode, vr -> {
                    Map<VersionRequirement, VersionRequirements> versionRequirementsMap = new HashMap<>();
                    List<VersionRequirements> hcnVersionRequirementsToMerge = new ArrayList<>();
                    // Each requested version except STORED and the group's own version is kept;
                    // those two are merged under the group's version, e.g. {STORED: A, DRAFT: B}
                    // at HCN 42 becomes {DRAFT: B, at(42): merge(A)}.
                    vr.getVersionRequirements().forEach((versionRequirement, perNodeRequirements) -> {
                        VersionRequirements requirements = perNodeRequirements.getRequirements(mmdNode);
                        if (versionRequirement != VersionType.STORED && !versionRequirement.equals(hcnVersionRequirement)) {
                            versionRequirementsMap.put(versionRequirement, requirements);
                        } else {
                            hcnVersionRequirementsToMerge.add(requirements);
                        }
                    });


                    if (!hcnVersionRequirementsToMerge.isEmpty()) {
                        versionRequirementsMap.put(hcnVersionRequirement, VersionRequirements.merge(mmdNode, hcnVersionRequirementsToMerge.stream()));
                    }

                    return VersionedNodeRequirements.builder().versionRequirements(versionRequirementsMap).build();
                });
                ToFetch<NodeRequirements, Id, Node, NodesByTypeSelector<?>> nodesToFetch = ToFetch.nullSelector(nodeRequirements);

                for (MdNodeCoordinateWithHcn coordinate : coords) {
                    // When STORED was requested, the node is rebuilt with the HCN version's future
                    // also stored under STORED, then wrapped with the coordinate's id and possibly
                    // null HCN.
                    CompletableFuture<NodeReference> future = nodesToFetch.add(coordinate.getId()).thenApply(node -> {
                        if (storedVersionRequested) {
                            Future<NodeVersion> hcnVersion = node.getVersions().get(hcnVersionRequirement);
                            node = node.toBuilder()
                                    .version(VersionType.STORED, hcnVersion)
                                    .build();
                        }

                        return NodeReference.builder()
                                .idWithHcn(IdWithHcn.of(coordinate.getId(), coordinate.getHcn()))
                                .node(CompletableFuture.completedFuture(node))
                                .build();
                    });
                    futureNodes.put(coordinate, future);
                }

                // One registration per type and HCN group, each with its own rewritten
                // requirements.
                requirementsToFetch.addToFetch(nodeRequirements, () -> nodesToFetch);
            });
        });

        return futureNodes;
    }
}
