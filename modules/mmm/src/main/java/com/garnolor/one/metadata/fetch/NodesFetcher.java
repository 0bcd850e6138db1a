/*
 * Loads a page of root nodes of one node type and turns each into a FutureFetch.Node.
 * adjustToFetch turns the requirements' filter, ordering, paging and version into a type selector.
 * doFetch reads the nodes for that primary version and keeps one builder per node, keyed by level
 * id. The two helpers fill each builder's version, parent, permission and policy data. Each
 * further requested version is read in a second query tied to the first result and attached to the
 * same builders. The built list completes the single future inside the listener callback.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ParentLevelResult;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

/**
 * Fetches a list of nodes for root requirements.
 */
@AllArgsConstructor
public class NodesFetcher implements FetchTransactionImpl.Fetcher<FetchRequirements.RootNodesRequirements, Void, ListResult<FutureFetch.Node>, NodesSelector<?>> {

    private final MdReadOnlyTransaction transaction;

    private final TransactionListener listener;

    private final NodeVersionFetcherHelper versionFetcherHelper;

    private final NodeFetcherHelper nodeFetcherHelper;

    @Override
    public ToFetch<FetchRequirements.RootNodesRequirements, Void, ListResult<FutureFetch.Node>, NodesSelector<?>> adjustToFetch(final ToFetch<FetchRequirements.RootNodesRequirements, Void, ListResult<FutureFetch.Node>, NodesSelector<?>> toFetch) {
        final FetchRequirements.RootNodesRequirements nodesRequirements = toFetch.getRequirements();
        TypeRequest typeRequest = TypeRequest.forNode(nodesRequirements.getNode());
        // The selector comes entirely from the root requirements; the incoming selector s is
        // ignored, and the listener is passed along with it.
        return toFetch.adjustSelector(s -> transaction
                .getNodesByTypeSelector(typeRequest)
                .filter(nodesRequirements.getFilter())
                .ordering(nodesRequirements.getOrdering())
                .paging(nodesRequirements.getPagingRequest())
                .version(nodesRequirements.getVersionSelector()), listener);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void doFetch(final ToFetch<FetchRequirements.RootNodesRequirements, Void, ListResult<FutureFetch.Node>, NodesSelector<?>> toFetch) {
        final FetchRequirements.RootNodesRequirements nodesRequirements = toFetch.getRequirements();
        final FetchRequirements.NodeRequirements nodeRequirements = nodesRequirements.getNodeRequirements();
        final VersionRequirement versionSelector = nodesRequirements.getVersionSelector();

        // The mapping callback below fills this map. The extra-version pass and
        // additionalNodeRequirements then read it, so both must run after the mapping.
        Map<LevelId, FutureFetch.Node.NodeBuilder> builders = new HashMap<>();

        // Holds the requirements for the primary version selector. It is null when there are no
        // node requirements, and also when the map has no entry for that version.
        final FetchRequirements.VersionRequirements versionRequirements =
                nodeRequirements == null ? null : nodeRequirements.getVersionedNodeRequirements().getVersionRequirements().get(versionSelector);
        final ToFetchStep<FetchRequirements.VersionRequirements, NodesSelector<?>> versionToFetch = ToFetch.fromParent(toFetch, versionRequirements);

        final NodesSelector<?> selector = versionToFetch.createSelector();
        // The selector is enriched before the query. The permission call returns state that
        // finishPermissions needs for each node; nothing is kept from the policy and
        // node-requirement calls.
        final NodeFetcherHelper.PermissionEnrichment withPermissions = nodeFetcherHelper.enrichVersionSelectorWithPermissions(selector, nodeRequirements);
        nodeFetcherHelper.enrichSelectorWithPolicies(selector, nodesRequirements);
        nodeFetcherHelper.enrichSelectorWithNodeRequirements(selector, versionRequirements);
        LevelListResult<IMdNode> nodeVersions = transaction.getNodes(selector, FetcherUtils.toListSelector(nodesRequirements));
        ParentLevelResult parentLevelResult = nodeVersions;
        // A fresh identity object for this pass. Each other-version pass below creates its own, so
        // setupNodeBuilderVersion gets a distinct key per version.
        Object key = new Object();
        ListResult<FutureFetch.Node.NodeBuilder> result = nodeVersions.map(nodeVersion -> {
            FutureFetch.Node.NodeBuilder builder = FetcherUtils.toNode(nodeVersion);
            builders.put(nodeVersion.getLevelId(), builder);
            versionFetcherHelper.setupNodeBuilderVersion(builder, versionSelector, nodeVersion, versionRequirements, versionToFetch, key, nodeVersions);
            nodeFetcherHelper.parent(nodeRequirements, builder, nodeVersion);
            nodeFetcherHelper.finishPermissions(builder, nodeVersion, withPermissions);
            nodeFetcherHelper.setPolicies(builder, nodeVersion);
            return builder;
        });
        if (nodeRequirements != null) {
            nodeRequirements.getVersionedNodeRequirements().getVersionRequirements().forEach((versionRequirement, requirementsForVersion) -> {
                        // Skips versions that carry no requirements, and the primary version,
                        // which the mapping above has already set up.
                        if (requirementsForVersion == null || versionSelector.equals(versionRequirement)) {
                            return;
                        }
                        // A stored version cannot be requested for a root list; it fails the whole
                        // fetch with a FETCH_ERROR / ILLEGAL_REQUIREMENT exception.
                        if (VersionType.STORED.equals(versionRequirement)) {
                            throw CoreRuntimeException.exception().code("FETCH_ERROR").reason("ILLEGAL_REQUIREMENT").message("Stored version is not allowed for root requirement").build();
                        }

                        // This version's selector is chained to the primary result through
                        // toAnotherVersion, so the query builds on the nodes already returned.
                        final ToFetchStep<FetchRequirements.VersionRequirements, NodesSelector<?>> versionToFetchForRequirement = ToFetch
                                .fromParentWithSelector(toFetch, requirementsForVersion, s -> s
                                        .toAnotherVersion(LevelResultsHelper.forAnotherVersion(parentLevelResult))
                                        .version(versionRequirement));
                        LevelListResult<IMdNode> nodes = transaction.getNodes(versionToFetchForRequirement.createSelector(), ListResultSelector.builder().values(true).build());
                        // Each node of this version is matched to its primary node through its
                        // parent level id. Collectors.toMap throws IllegalStateException if two
                        // nodes share a parent level id.
                        Map<LevelId, IMdNode> nodesByParentLevelId = nodes.stream().collect(Collectors.toMap(IMdNode::getParentLevelId, Function.identity()));
                        Object keyForRequirement = new Object();
                        // Every primary builder is visited; a builder with no matching node in
                        // this version gets null as its node.
                        builders.forEach((id, builder) -> {
                            versionFetcherHelper.setupNodeBuilderVersion(
                                    builder, versionRequirement, nodesByParentLevelId.get(id), requirementsForVersion, versionToFetchForRequirement, keyForRequirement, nodes);
                        });
                    }
            );
        }
        // Takes a supplier, so each use gets a new stream over the builders collected above.
        nodeFetcherHelper.additionalNodeRequirements(transaction, parentLevelResult, () -> builders.entrySet().stream(), nodeRequirements, toFetch);
        // Building and completing run inside the listener callback. parentFutureProcessed gets the
        // built list, with a null key, before the future completes.
        listener.doFetchProcessed(getClass(), doFetchListener -> {
            ListResult<FutureFetch.Node> resultNodes = result.map(FutureFetch.Node.NodeBuilder::build);
            doFetchListener.parentFutureProcessed(null, resultNodes);
            toFetch.getSingleFuture().complete(resultNodes);
        }, toFetch);
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof FetchRequirements.RootNodesRequirements;
    }

}
