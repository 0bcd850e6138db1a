/*
 * Fetches at most one sub-node per parent level id for node requirements that have a parent step,
 * then completes each parent's future with the built node or with null. A selector built from the
 * parent step for the stored version is enriched through NodeFetcherHelper, sent in a single
 * getSubNodes query, and each result entry becomes a NodeBuilder kept in a map keyed by parent id.
 * Each other required version is then queried on its own and attached to the builders already in
 * that map, so the stored-version pass must run first. That map is the state every later step
 * reads, including the listener callback that completes the futures.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ParentLevelResult;
import com.garnolor.one.metadata.operations.InternalOperations;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

public class SingleSubFetcher extends SubFetcherCommon implements FetchTransactionImpl.Fetcher<FetchRequirements.NodeRequirements, LevelId, FutureFetch.Node, SingleNodesSelector<?>> {
    public SingleSubFetcher(MdReadOnlyTransaction transaction, TransactionListener listener, NodeVersionFetcherHelper versionFetcherHelper, NodeFetcherHelper nodeFetcherHelper) {
        super(transaction, listener, versionFetcherHelper, nodeFetcherHelper);
    }

    @Override
    public void doFetch(ToFetch<FetchRequirements.NodeRequirements, LevelId, FutureFetch.Node, SingleNodesSelector<?>> toFetch) {
        FetchRequirements.NodeRequirements requirements = toFetch.getRequirements();
        // Fixes which parents get a node: later passes only add versions to builders already here
        // and never add new parents.
        HashMap<LevelId, FutureFetch.Node.NodeBuilder> parentLevelIdToNodeBuilder = new HashMap<>();

        FetchRequirements.VersionRequirements versionRequirements = requirements.getVersionedNodeRequirements().getVersionRequirements().get(SELECTOR_VERSION);

        // Uses the requirements of the stored version only; every other version is handled in
        // processAllOtherRequiredVersions below.
        ToFetchStep<FetchRequirements.VersionRequirements, SingleNodesSelector<?>> versionToFetch = ToFetch.fromParent(toFetch, versionRequirements);

        SingleNodesSelector<?> selector = versionToFetch.createSelector();
        // These calls take the selector and return nothing that replaces it, so they must run
        // before getSubNodes below for their effect to reach the query.
        NodeFetcherHelper.PermissionEnrichment withPermissions = nodeFetcherHelper.enrichVersionSelectorWithPermissions(selector, requirements);
        nodeFetcherHelper.probeAccessPermissions(selector);
        nodeFetcherHelper.enrichSelectorWithPolicies(selector, requirements);
        nodeFetcherHelper.enrichSelectorWithNodeRequirements(selector, versionRequirements);

        LevelIdToSingleResult<LevelId, IMdNode> nodeVersions = transaction.getSubNodes(selector);
        // Kept under the ParentLevelResult type for additionalNodeRequirements near the end.
        ParentLevelResult parentLevelResult = nodeVersions;

        // One fresh key is shared by every node of this result in setupNodeBuilderVersion; the
        // other-version pass makes its own otherKey per query.
        Object key = new Object();

        nodeVersions.entriesStream()
                .forEach(p -> {
                    LevelId parentId = p.getKey();
                    // Only the first entry for a parent is kept and later entries with the same
                    // parent id are skipped, so each parent gets at most one node.
                    if (parentLevelIdToNodeBuilder.containsKey(parentId)) return;

                    IMdNode nodeVersion = p.getValue();

                    FutureFetch.Node.NodeBuilder builder = FetcherUtils.toNode(nodeVersion);

                    parentLevelIdToNodeBuilder.put(parentId, builder);

                    // A node without ACCESS_ROW is still recorded and gets its stored version, but
                    // it is marked FORBIDDEN and skips the parent, permission and policy steps
                    // below.
                    boolean allowed = nodeVersion.getPermissions().hasPermissionTo(InternalOperations.ACCESS_ROW);
                    if (!allowed) {
                        builder.status(FutureFetch.NodeStatus.FORBIDDEN);
                    }

                    versionFetcherHelper.setupNodeBuilderVersion(builder, SELECTOR_VERSION, nodeVersion,
                            versionRequirements, versionToFetch, key, nodeVersions);

                    // This return only ends the lambda for this entry, acting like continue.
                    if (!allowed) {
                        return;
                    }

                    nodeFetcherHelper.parent(requirements, builder, nodeVersion);
                    nodeFetcherHelper.finishPermissions(builder, nodeVersion, withPermissions);
                    nodeFetcherHelper.setPolicies(builder, nodeVersion);
                });

        //process all other versions
        processAllOtherRequiredVersions(requirements, (otherVersion, otherVersionRequirements) -> {
            // For example, with requirements for STORED and one other version V, this runs once
            // for V, using the parent's selector switched to V through version(otherVersion).
            ToFetchStep<FetchRequirements.VersionRequirements, SingleNodesSelector<?>> otherVersionToFetch =
                    ToFetch.fromParentWithSelector(toFetch, otherVersionRequirements, s -> (SingleNodesSelector<?>) s.version(otherVersion));
            SingleNodesSelector<?> otherSelector = otherVersionToFetch.createSelector();

            LevelIdToSingleResult<LevelId, IMdNode> otherNodeVersions = transaction.getSubNodes(otherSelector);


            Object otherKey = new Object();
            // Walks the builders, not the result, so a parent present only in the other-version
            // result gets nothing.
            parentLevelIdToNodeBuilder.forEach((parentId, builder) -> {
                IMdNode nodeVersion = otherNodeVersions.get(parentId);
                // The other version is kept only if it has the same node id as the stored one and
                // the builder status is OK; a forbidden builder or a different node id gets a null
                // version.
                if (nodeVersion != null && (!nodeVersion.getId().equals(builder.getId()) || builder.getStatus() != FutureFetch.NodeStatus.OK)) {
                    //ignore cases when version does not exists or it is missing or forbidden
                    nodeVersion = null;
                }

                // The version is computed right here, so the future is created already completed.
                builder.version(otherVersion, CompletableFuture.completedFuture(versionFetcherHelper.toVersion(nodeVersion,
                        otherVersionRequirements, otherVersionToFetch, otherKey,
                        NodeVersionFetcherHelper.traversedParentLevelResultProvider(otherNodeVersions))));
            });
        });

        // Passes a supplier so the helper can build a fresh stream of builders each time it asks.
        nodeFetcherHelper.additionalNodeRequirements(transaction, parentLevelResult, () -> parentLevelIdToNodeBuilder.entrySet().stream(), requirements, toFetch);

        // Every requested future is completed, including parents with no result, which get null;
        // this happens inside the consumer given to the listener, so it runs only when the
        // listener calls that consumer.
        listener.doFetchProcessed(getClass(), doFetchListener -> toFetch.forEachFuture((parentId, future) -> {
            FutureFetch.Node.NodeBuilder builder = parentLevelIdToNodeBuilder.get(parentId);

            doFetchListener.parentFutureProcessed(parentId, builder == null ? null : builder.getId());
            if (builder == null) {
                future.complete(null);
            } else {
                future.complete(builder.build());
            }
        }), toFetch);
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        // A ToFetch without a parent is refused because doFetch builds all its selectors from the
        // parent step.
        return toFetch.getRequirements() instanceof FetchRequirements.NodeRequirements && toFetch.hasParent();
    }
}
