/*
 * Fetches the ancestors of requested nodes, each request keyed by node id plus a version
 * requirement. The selector first gets the requested depth. One transaction call then returns the
 * ancestor infos for all requested ids. Those ancestors are grouped by concrete type and by the
 * requester's version requirement, and each group is registered as one node fetch with
 * requirementsToFetch. When all node futures have finished, each request future is completed with
 * its ordered ancestor list. Any ancestor whose full node is missing or failed falls back to a
 * node built from its basic info.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.AncestorSelector;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.With;

@AllArgsConstructor
public class AncestorFetcher implements FetchTransactionImpl.Fetcher<FetchRequirements.VersionRequirements.AncestorsRequirements, AncestorFetcher.IdWithVersionRequirement, List<FutureFetch.Node>, AncestorSelector> {

    private final MdReadOnlyTransaction transaction;
    private final TransactionListener listener;
    private final RequirementsToFetch requirementsToFetch;

    @Override
    public ToFetch<FetchRequirements.VersionRequirements.AncestorsRequirements, IdWithVersionRequirement, List<FutureFetch.Node>, AncestorSelector> adjustToFetch(ToFetch<FetchRequirements.VersionRequirements.AncestorsRequirements, IdWithVersionRequirement, List<FutureFetch.Node>, AncestorSelector> toFetch) {
        FetchRequirements.VersionRequirements.AncestorsRequirements ancestorsRequirements = toFetch.getRequirements();
        // Only the depth is set here; the listener is passed on to adjustSelector.
        return toFetch.adjustSelector(s -> s.depth(ancestorsRequirements.getDepth()), listener);
    }

    @Override
    public void doFetch(ToFetch<FetchRequirements.VersionRequirements.AncestorsRequirements, IdWithVersionRequirement, List<FutureFetch.Node>, AncestorSelector> toFetch) {

        // A single call covers every requested id; the result maps each id to its ancestor infos.
        final IdToSingleResult<Id, List<IMdNodeInfo>> ancestorInfos = transaction.getAncestors(toFetch.createSelector());

        // Collectors.toMap throws IllegalStateException if two future keys share an id, for
        // example the same node requested under two version requirements.
        final Map<Id, VersionRequirement> requirementById = toFetch.getFutureKeys()
                .stream()
                .collect(Collectors.toMap(IdWithVersionRequirement::getId, IdWithVersionRequirement::getRequirement));

        // Ancestors of the same type and version requirement are fetched together
        final Map<NodeWithRequirement, Set<IMdNodeInfo>> fetchAtTheSameTime = ancestorInfos.entriesStream()
                .flatMap(e -> e.getValue().stream().map(v -> Map.entry(e.getKey(), v)))
                .collect(Collectors.groupingBy(
                        e -> new NodeWithRequirement(e.getValue().getConcreteType(), requirementById.get(e.getKey())),
                        Collectors.mapping(Map.Entry::getValue, Collectors.toSet())));
        // Keyed by ancestor id plus the group's version requirement, so one ancestor requested
        // under two requirements gets two separate futures.
        final Map<IdWithVersionRequirement, CompletableFuture<FutureFetch.Node>> futures = new HashMap<>();

        FetchRequirements.VersionRequirements.AncestorsRequirements requirements = toFetch.getRequirements();
        fetchAtTheSameTime.forEach((nodeWithRequirement, nodeInfos) -> {
            // Builds node requirements for one concrete type and one version requirement from the
            // ancestor requirements.
            final FetchRequirements.NodeRequirements nodeRequirements = requirements.toNodeRequirements(
                    nodeWithRequirement.getNode(),
                    nodeWithRequirement.getVersionRequirement());
            ToFetch<FetchRequirements.NodeRequirements, Id, FutureFetch.Node, NodesSelector<?>> fetchNodes = ToFetch.nullSelector(nodeRequirements);
            for (IMdNodeInfo nodeInfo : nodeInfos) {
                // withId pairs the ancestor id with the group's requirement, which is the same key
                // rebuilt at completion time.
                futures.put(nodeWithRequirement.withId(nodeInfo.getId()), fetchNodes.add(nodeInfo.getId()));
            }
            // A new Object is used as the key each time, so no two groups share a key; the
            // supplier returns the fetch already filled above.
            requirementsToFetch.addToFetch(new Object(), () -> fetchNodes);
        });

        // whenComplete runs whether node futures succeed or fail, so every request future is still
        // completed. With no ancestors at all, allOf completes at once.
        CompletableFuture.allOf(futures.values().toArray(CompletableFuture[]::new))
                .whenComplete((aVoid, throwable) -> {
                    listener.doFetchProcessed(AncestorFetcher.this.getClass(), doFetchListener ->
                    toFetch.forEachFuture((id, future) -> {
                        // Requested ids with no entry get an empty ancestor list.
                        final List<IMdNodeInfo> nodeInfos = ancestorInfos.get(id.getId());
                        final List<FutureFetch.Node> ancestors;
                        if (nodeInfos == null) {
                            ancestors = Collections.emptyList();
                        } else {
                            ancestors = nodeInfos
                                    .stream()
                                    .map(nodeInfo -> {
                                        // Keeps the requester's version requirement and swaps in
                                        // the ancestor id. This matches the key stored for that
                                        // ancestor, because its group was formed with the same
                                        // requirement.
                                        final IdWithVersionRequirement key = id.withId(nodeInfo.getId());
                                        final CompletableFuture<FutureFetch.Node> nodeFuture = futures.get(key);
                                        // Falls back to the basic node info when the full node could not be fetched
                                        if (nodeFuture == null || nodeFuture.isCompletedExceptionally()) {
                                            return FetcherUtils.toNode(nodeInfo).build();
                                        } else {
                                            // getNow(null) returns null if the future is
                                            // unfinished or completed with null; both cases throw
                                            // below.
                                            final FutureFetch.Node node = nodeFuture.getNow(null);
                                            if (node == null) {
                                                throw new IllegalStateException("The node for " + nodeInfo + " was not fetched.");
                                            }
                                            return node;
                                        }
                                    }).collect(Collectors.toList());
                        }
                        // The listener learns which ancestor ids this request produced before its
                        // future completes.
                        doFetchListener.parentFutureProcessed(id, ancestors.stream().map(a -> a.getId()).collect(Collectors.toList()));
                        future.complete(ancestors);
                    }), toFetch);
                });

    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof FetchRequirements.VersionRequirements.AncestorsRequirements;
    }

    /**
     * Grouping key for ancestors. Lombok equals and hashCode make ancestors with the same concrete
     * type and version requirement share one node fetch.
     */
    @AllArgsConstructor
    @EqualsAndHashCode
    @Getter
    @ToString
    private static final class NodeWithRequirement {
        private final IMmdNode node;
        private final VersionRequirement versionRequirement;

        IdWithVersionRequirement withId(Id id) {
            return new IdWithVersionRequirement(id, versionRequirement);
        }
    }

    /**
     * Future key for ancestor requests. Equality covers both fields, so the same id under
     * different requirements is a different key.
     */
    @EqualsAndHashCode
    @Getter
    @ToString
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    static final class IdWithVersionRequirement {
        @With
        private final Id id;
        private final VersionRequirement requirement;

        /**
         * A node with no end version asks for draft or published. Otherwise it asks for the
         * version just before the end's history change number, so an end at 42 gives
         * VersionRequirement.at(41).
         */
        static IdWithVersionRequirement fromNodeVersion(IMdNode node) {
            final VersionRequirement requirement = node.getTo() == null
                    ? VersionType.DRAFT_OR_PUBLISHED
                    : VersionRequirement.at(node.getTo().getHistoryChangeNumber().asLong() - 1);
            return new IdWithVersionRequirement(node.getId(), requirement);
        }
    }
}
