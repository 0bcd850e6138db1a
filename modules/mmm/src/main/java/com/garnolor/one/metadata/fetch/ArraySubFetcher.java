/*
 * Fetches the child nodes of many parent nodes in one batch and completes each parent's future
 * with a list of built child nodes. adjustToFetch first moves the filter, ordering and paging from
 * the requirements onto the selector. doFetch then queries the children in the selector's version
 * and creates one builder per child. It runs one more query for each other required version,
 * applies additional node requirements over all builders, and only then builds the nodes and
 * completes the futures. Two maps keyed by parent level id carry the builders between these
 * stages, so the selector-version pass must run before the later ones.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodesRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.VersionRequirements;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl.Fetcher;
import com.garnolor.one.metadata.fetch.NodeFetcherHelper.PermissionEnrichment;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.ListNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

/**
 * Fetcher to be used to fetch multiple <b>sub</b>nodes of one node.
 */
@Slf4j
public class ArraySubFetcher extends SubFetcherCommon implements Fetcher<
        NodesRequirements, LevelId, ListResult<FutureFetch.Node>, ListNodesSelector<?>
        > {
    public ArraySubFetcher(
            MdReadOnlyTransaction transaction, TransactionListener listener,
            NodeVersionFetcherHelper versionFetcherHelper, NodeFetcherHelper nodeFetcherHelper
    ) {
        super(transaction, listener, versionFetcherHelper, nodeFetcherHelper);
    }

    /**
     * Each field of the NodesRequirements is copied onto the selector, and the listener is passed
     * along with the change, so doFetch's createSelector sees the filtered, ordered and paged
     * selector.
     */
    @Override
    public ToFetch<NodesRequirements, LevelId, ListResult<FutureFetch.Node>, ListNodesSelector<?>> adjustToFetch(
            ToFetch<NodesRequirements, LevelId, ListResult<FutureFetch.Node>, ListNodesSelector<?>> toFetch
    ) {
        NodesRequirements nodesRequirements = toFetch.getRequirements();

        return toFetch.adjustSelector(
                s -> s.filter(nodesRequirements.getFilter())
                        .ordering(nodesRequirements.getOrdering())
                        .paging(nodesRequirements.getPagingRequest()),
                listener
        );
    }

    @Override
    public void doFetch(ToFetch<
                NodesRequirements, LevelId, ListResult<FutureFetch.Node>, ListNodesSelector<?>
            > toFetch) {
        NodesRequirements nodesRequirements = toFetch.getRequirements();
        NodeRequirements nodeRequirements = nodesRequirements.getNodeRequirements();

        // The first map indexes builders by parent and then child level id, so later version
        // passes and the duplicate check can find a child by id; the second keeps each parent's
        // ListResult shape for completing its future.
        Map<LevelId, Map<LevelId, FutureFetch.Node.NodeBuilder>> parentLevelIdToLevelIdToNodeBuilder
                = new HashMap<>();
        Map<LevelId, ListResult<FutureFetch.Node.NodeBuilder>> parentLevelIdToBuildersList
                = new HashMap<>();

        // A null nodeRequirements gives null version requirements; otherwise only the entry for
        // SELECTOR_VERSION is taken here, and the other versions are handled below.
        VersionRequirements versionRequirements = nodeRequirements == null ? null
                : nodeRequirements.getVersionedNodeRequirements()
                .getVersionRequirements().get(SELECTOR_VERSION);

        ToFetchStep<VersionRequirements, ListNodesSelector<?>> versionToFetch
                = ToFetch.fromParent(toFetch, versionRequirements);

        // The selector is changed in place by the three enrich calls before it is queried;
        // withPermissions is kept so that finishPermissions can complete the same permission data
        // on each builder.
        ListNodesSelector<?> selector = versionToFetch.createSelector();
        PermissionEnrichment withPermissions
                = nodeFetcherHelper.enrichVersionSelectorWithPermissions(selector, nodeRequirements);
        nodeFetcherHelper.enrichSelectorWithPolicies(selector, nodesRequirements);
        nodeFetcherHelper.enrichSelectorWithNodeRequirements(selector, versionRequirements);

        // One call returns the children of all requested parents, grouped by parent level id, with
        // list options derived from the same NodesRequirements.
        LevelIdToListResult<LevelId, IMdNode> selectorNodeVersions = transaction
                .getSubNodes(selector, FetcherUtils.toListSelector(nodesRequirements));

        // A fresh object shared by every setupNodeBuilderVersion call of this pass; the
        // other-version passes each create their own key.
        Object key = new Object();

        selectorNodeVersions.entriesStream().forEach(e -> {
            LevelId parentLevelId = e.getKey();
            ListResult<FutureFetch.Node.NodeBuilder> result = e.getValue().map(nodeVersion -> {
                Map<LevelId, FutureFetch.Node.NodeBuilder> levelIdToNodeBuilder
                        = parentLevelIdToLevelIdToNodeBuilder
                        .computeIfAbsent(parentLevelId, p -> new HashMap<>());

                FutureFetch.Node.NodeBuilder builder = FetcherUtils.toNode(nodeVersion);

                // Map.put returns the earlier builder when a parent yields two children with the
                // same level id, for example two versions both with id L under parent P; the whole
                // fetch then fails instead of silently keeping the second.
                if (levelIdToNodeBuilder.put(nodeVersion.getLevelId(), builder) != null) {
                    throw new IllegalStateException(String.format("Returned duplicate nodes with id %s for selector %s.", nodeVersion.getId(), selector));
                }

                // The selector version is set on the builder first; parent, permissions and
                // policies are then filled from the same node version.
                versionFetcherHelper.setupNodeBuilderVersion(
                        builder,
                        SELECTOR_VERSION, nodeVersion, versionRequirements,
                        versionToFetch, key, selectorNodeVersions
                );
                nodeFetcherHelper.parent(nodeRequirements, builder, nodeVersion);
                nodeFetcherHelper.finishPermissions(builder, nodeVersion, withPermissions);
                nodeFetcherHelper.setPolicies(builder, nodeVersion);

                return builder;
            });

            // Only parents present in the query result get an entry; parents with no entry are
            // given an empty result when the futures are completed.
            parentLevelIdToBuildersList.put(parentLevelId, result);
        });

        // process all other version requirements from node requirements
        processAllOtherRequiredVersions(nodeRequirements, (versionRequirement, otherVersionRequirements) -> {
            // Each other version reuses the parent ToFetch, but its selector is pointed at the
            // nodes already found in the selector pass and switched to that version.
            ToFetchStep<VersionRequirements, ListNodesSelector<?>> otherVersionToFetch
                    = ToFetch.fromParentWithSelector(toFetch, otherVersionRequirements,
                    s -> s.toAnotherVersion(LevelResultsHelper.forAnotherVersion(selectorNodeVersions))
                            .version(versionRequirement));
            // Counts are not requested here, since only the node versions are used.
            LevelIdToListResult<LevelId, IMdNode> otherVersionNodeVersions = transaction
                    .getSubNodes(otherVersionToFetch.createSelector(), ListResultSelector.withoutCounts());

            Object otherKey = new Object();

            // Every existing builder looks up its child id in this version's result and takes any
            // one node version found; a child missing in this version keeps its builder without
            // that version.
            parentLevelIdToLevelIdToNodeBuilder.forEach((parentId, childBuilders) ->
                    childBuilders.forEach((id, builder) ->
                            otherVersionNodeVersions.get(id).values().stream().findAny()
                                    .ifPresent(nodeVersion -> versionFetcherHelper.setupNodeBuilderVersion(
                                            builder,
                                            versionRequirement, nodeVersion, otherVersionRequirements,
                                            otherVersionToFetch, otherKey, otherVersionNodeVersions
                                    )))
            );
        });


        // Additional requirements get the selector-pass result and a lambda that creates a new
        // stream over every child builder each time it is called.
        nodeFetcherHelper.additionalNodeRequirements(transaction, selectorNodeVersions,
                () -> parentLevelIdToLevelIdToNodeBuilder.values().stream().flatMap(m -> m.entrySet().stream()),
                nodeRequirements, toFetch);

        // Futures are completed inside the listener callback, and each requested parent gets a
        // result: the built list, or an empty list when the query returned nothing for it.
        listener.doFetchProcessed(getClass(),
                doFetchListener -> toFetch.forEachFuture((parentId, future) -> {
                    ListResult<FutureFetch.Node.NodeBuilder> result = parentLevelIdToBuildersList.get(parentId);

                    if (result == null) {
                        future.complete(ListResult.emptyResult());
                    } else {
                        future.complete(result
                                .map(FutureFetch.Node.NodeBuilder::build));
                    }

                    // The listener receives the parent id and the ids of its children, or an empty
                    // result, which mirrors what the future was completed with.
                    doFetchListener.parentFutureProcessed(
                            parentId,
                            result == null ? ListResult.emptyResult()
                                    : result.map(FutureFetch.Node.NodeBuilder::getId));
                }),
                toFetch);
    }

    /**
     * Chosen purely by the requirements type, so any NodesRequirements is routed here.
     */
    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof NodesRequirements;
    }

}
