/*
 * Resolves root node fetch requests by id against a read-only metadata transaction, turning each
 * requested id into a finished Node. adjustToFetch replaces the selector with a query for nodes of
 * the requested type whose id is among the requested keys. doFetch then runs one query per
 * requested version and fills one builder per id. For ids whose builder still has no status, it
 * runs a final arbitrary-version query to classify them as found, missing or forbidden. Level ids
 * collected along the way feed the additional-requirements step, after which each future of the
 * request is completed from its builder.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl.Fetcher;
import com.garnolor.one.metadata.fetch.FutureFetch.Node;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeStatus;
import com.garnolor.one.metadata.fetch.NodeFetcherHelper.PermissionEnrichment;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SystemProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class NodesByIdFetcher implements Fetcher<NodeRequirements, Id, Node, NodesSelector<?>> {
    private final MdReadOnlyTransaction transaction;
    /**
     * Notified when the selector is adjusted and again when doFetch completes the futures.
     */
    private final TransactionListener listener;
    private final NodeVersionFetcherHelper versionFetcherHelper;
    private final NodeFetcherHelper nodeFetcherHelper;

    @Override
    public ToFetch<NodeRequirements, Id, Node, NodesSelector<?>> adjustToFetch(
            ToFetch<NodeRequirements, Id, Node, NodesSelector<?>> toFetch) {
        // The same type request drives both the base selector and the ID condition, so the filter
        // and the queried type agree.
        TypeRequest typeRequest = TypeRequest.forNode(toFetch.getRequirements().getNode());
        // The incoming selector is ignored and a fresh one is built, e.g. keys {a, b} become
        // "nodes of this type whose system ID is in (a, b)".
        return toFetch.adjustSelector(s -> transaction
                .getNodesByTypeSelector(typeRequest)
                .filter(Filter.fromCondition(
                        new Search.NodeConditionWrapper(typeRequest,
                                new Search.ScalarSystemPropertyCondition(SystemProperty.ID,
                                        new Search.InCondition(toFetch.getFutureKeys())))
                ))
        , listener);
    }

    @Override
    public void doFetch(ToFetch<NodeRequirements, Id, Node, NodesSelector<?>> toFetch) {
        var requirements = toFetch.getRequirements();

        // One builder per requested id, preset with the id and concrete type; Collectors.toMap
        // throws IllegalStateException if the future keys contain a duplicate id.
        Map<Id, Node.NodeBuilder> builders = toFetch.getFutureKeys().stream()
                .map(id -> Node.builder().id(id).concreteType(requirements.getNode()))
                .collect(Collectors.toMap(Node.NodeBuilder::getId, Function.identity()));
        // Holds the level id of every node returned by any query below; only ids present here
        // reach the additional-requirements step.
        Map<Id, LevelId> idToLevelId = new HashMap<>();

        requirements.getVersionedNodeRequirements().getVersionRequirements().forEach((versionRequirement, versionRequirements) -> {
            if (versionRequirements == null) {
                return;
            }
            // A STORED entry aborts the whole doFetch with FETCH_ERROR / ILLEGAL_REQUIREMENT, so
            // none of this request's futures are completed here.
            if (VersionType.STORED.equals(versionRequirement)) {
                throw CoreRuntimeException.exception().code("FETCH_ERROR").reason("ILLEGAL_REQUIREMENT").message(
                        "Stored version is not allowed for root requirement").build();
            }

            // Child fetch whose selector is the parent's selector pinned to this version
            // requirement.
            var versionToFetch = ToFetch.fromParentWithSelector(toFetch, versionRequirements, s -> s.version(versionRequirement));
            NodesSelector<?> selector = versionToFetch.createSelector();
            // Permissions, policies and per-version requirements must all be applied to the
            // selector before getNodes runs.
            PermissionEnrichment withPermissions = nodeFetcherHelper.enrichVersionSelectorWithPermissions(selector, requirements, builders.values().stream());
            nodeFetcherHelper.enrichSelectorWithPolicies(selector, requirements);
            nodeFetcherHelper.enrichSelectorWithNodeRequirements(selector, versionRequirements);
            var nodes = transaction.getNodes(selector, ListResultSelector.withoutCounts());
            // Results are indexed by id; a duplicate id in the result would make toMap throw.
            Map<Id, IMdNode> nodeVersions = nodes.stream().collect(Collectors.toMap(IMdNodeInfo::getId, Function.identity()));
            idToLevelId.putAll(nodeVersions.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getLevelId())));
            // A fresh key per version pass, shared by every builder set up in this pass.
            Object key = new Object();
            builders.forEach((id, builder) -> {
                IMdNode nodeVersion = nodeVersions.get(id);
                // An id missing from this version gets a completed null future for that version
                // only; its status is untouched, so the fallback query below may still find it.
                if (nodeVersion == null) {
                    builder.version(versionRequirement, CompletableFuture.completedFuture(null));
                } else {
                    // Shared node fields are written only while the builder has no status; each
                    // version that finds the node still records its own version entry.
                    if (builder.getStatus() == null) {
                        FetcherUtils.toNode(nodeVersion, builder);
                        nodeFetcherHelper.parent(requirements, builder, nodeVersion);
                        nodeFetcherHelper.finishPermissions(builder, nodeVersion, withPermissions);
                        nodeFetcherHelper.setPolicies(builder, nodeVersion);
                    }
                    versionFetcherHelper.setupNodeBuilderVersion(builder, versionRequirement, nodeVersion, versionRequirements, versionToFetch, key, nodes);
                }
            });
        });

        // Runs when some builder still has no status, e.g. no versions were requested or an id was
        // absent from every version query.
        if (builders.values().stream().anyMatch(b -> b.getStatus() == null)) {
            // Arbitrary version with no version requirements, used only to decide existence and
            // access.
            var versionToFetch = ToFetch.fromParentWithSelector(toFetch, null, s -> s.version(VersionType.ARBITRARY));
            NodesSelector<?> selector = versionToFetch.createSelector();
            PermissionEnrichment withPermissions = nodeFetcherHelper.enrichVersionSelectorWithPermissions(selector, requirements, builders.values().stream());
            nodeFetcherHelper.probeAccessPermissions(selector);
            nodeFetcherHelper.enrichSelectorWithPolicies(selector, requirements);
            Map<Id, IMdNode> nodeVersions = transaction.getNodes(selector, ListResultSelector.withoutCounts())
                    .stream().collect(Collectors.toMap(IMdNodeInfo::getId, Function.identity()));

            // Populates only builders still without a status, in the same order as the versioned
            // pass: base fields, parent, permissions, policies.
            builders.forEach((id, builder) -> {
                // Versioned field already computed, so skip
                if (builder.getStatus() != null) {
                    return;
                }

                IMdNode nodeVersion = nodeVersions.get(id);
                if (nodeVersion == null) {
                    builder.status(NodeStatus.NOT_FOUND);
                    return;
                } else if (!nodeVersion.getPermissions().hasPermissionTo(InternalOperations.ACCESS_ROW)) {
                    builder.nodeInstance(nodeVersion.getNodeInstance());
                    builder.status(NodeStatus.FORBIDDEN);
                    return;
                }

                idToLevelId.put(id, nodeVersion.getLevelId());
                FetcherUtils.toNode(nodeVersion, builder);
                nodeFetcherHelper.parent(requirements, builder, nodeVersion);
                nodeFetcherHelper.finishPermissions(builder, nodeVersion, withPermissions);
                nodeFetcherHelper.setPolicies(builder, nodeVersion);
            });
        }

        // Pairs each builder with its level id, dropping builders never returned by a query.
        List<Map.Entry<LevelId, Node.NodeBuilder>> buildersWithLevelId = builders.entrySet().stream()
                .filter(e -> idToLevelId.containsKey(e.getKey()))
                .map(e -> Map.entry(idToLevelId.get(e.getKey()), e.getValue()))
                .collect(Collectors.toList());

        // Additional requirements receive the paired builders, a lazy version computation over all
        // of them, and level results for the OK ones only.
        nodeFetcherHelper.additionalNodeRequirements(
                buildersWithLevelId::stream,
                requirements,
                toFetch,
                () -> (typeRequest, since, until, properties) -> transaction
                        .computeVersions(
                                typeRequest,
                                since,
                                until,
                                new MdReadOnlyCoreTransaction.HistoryIdsMemory(
                                        buildersWithLevelId.stream()
                                                .map(e -> new MdReadOnlyCoreTransaction.HistoryId(
                                                        e.getValue().getId(),
                                                        e.getKey())
                                                )
                                                .collect(Collectors.toSet())
                                ),
                                properties
                        ),
                LevelResultsHelper.fromIds(transaction, buildersWithLevelId.stream()
                        .filter(b -> b.getValue().getStatus() == NodeStatus.OK)
                        .map(b -> new MdReadOnlyCoreTransaction.IdNodePath(
                                b.getValue().getId(),
                                b.getKey(),
                                b.getValue().getNodePath()
                        ))
                        .collect(Collectors.toList())
                )
        );

        // Each future's id was one of the future keys used to build the map, so the lookup finds a
        // builder; the listener is told before the future is completed.
        listener.doFetchProcessed(getClass(), (doFetchListener) -> toFetch.forEachFuture((id, future) -> {
            Node.NodeBuilder nodeBuilder = builders.get(id);
            doFetchListener.parentFutureProcessed(id, nodeBuilder.getId());
            future.complete(nodeBuilder.build());
        }), toFetch);
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        // True only for node requirements on a fetch that has no parent.
        return toFetch.getRequirements() instanceof NodeRequirements && !toFetch.hasParent();
    }
}
