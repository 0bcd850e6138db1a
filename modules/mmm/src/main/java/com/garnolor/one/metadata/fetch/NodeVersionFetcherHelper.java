/*
 * Builds the FutureFetch.NodeVersion for one node version from its requirements. History markers
 * and the last change go through NodeVersionChangeHelper, and scalar values are read directly.
 * Embedded nodes held by simply stored properties are built at once through SimplyStoredHelper.
 * Referenced nodes, other embedded nodes, arbitrary references, constraint violations and
 * ancestors are registered in the shared RequirementsToFetch, and their futures complete when
 * those queues are processed. Child fetches are keyed by the caller's key plus the property, so a
 * property requested for many nodes of one parent step maps to one child entry, and each node adds
 * its level id to it.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.MdPropertySimplyStored;
import com.garnolor.one.metadata.md.intfc.selector.ArrayArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.SingleArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NodeVersionFetcherHelper {

    /**
     * Empty-built history requirements; they are substituted when the requirements for a full
     * history change are absent, so that slot still receives a future.
     */
    public static final FetchRequirements.VersionRequirements.HistoryRequirements DEFAULT_HISTORY_REQUIREMENTS = FetchRequirements.VersionRequirements.HistoryRequirements.builder()
            .build();

    private final RequirementsToFetch requirementsToFetch;
    private final NodeVersionChangeHelper nodeVersionChangeHelper;

    private final SimplyStoredHelper simplyStoredHelper;

    /**
     * Only sets the version when version requirements are given. The version is computed
     * synchronously and wrapped in an already completed future, while its inner fields may still
     * be pending.
     */
    public void setupNodeBuilderVersion(FutureFetch.Node.NodeBuilder builder, VersionRequirement versionRequirement, IMdNode nodeVersion, FetchRequirements.VersionRequirements versionRequirements, ToFetchStep<?, ? extends NodesSelector<?>> toFetch, Object key, ParentLevelResult parentLevelResult) {
        if (versionRequirements != null) {
            builder.version(versionRequirement, CompletableFuture.completedFuture(toVersion(nodeVersion, versionRequirements, toFetch, key, traversedParentLevelResultProvider(parentLevelResult))));
        }
    }

    /**
     * Returns null if either the node version or its requirements are null; otherwise each fill
     * step writes its own slots of the builder and may queue fetches.
     */
    FutureFetch.NodeVersion toVersion(IMdNode nodeVersion, FetchRequirements.VersionRequirements versionRequirements, ToFetchStep<?, ? extends NodesSelector<?>> toFetch, Object key, Function<IMmdProperty, TraversedParentLevelResult> parentLevelResultProvider) {
        if (nodeVersion == null || versionRequirements == null) {
            return null;
        }
        FutureFetch.NodeVersion.NodeVersionBuilder builder = FutureFetch.NodeVersion.builder();
        builder.changeType(nodeVersionChangeHelper.getChangeType(nodeVersion));

        fillHistory(nodeVersion, versionRequirements, builder);

        // A null provider is replaced by one that returns null for every property, so the selector
        // lambdas below can call apply without checking.
        fillProperties(nodeVersion, versionRequirements, toFetch, key, parentLevelResultProvider == null ? p -> null : parentLevelResultProvider, builder);

        fetchConstraintViolations(nodeVersion, versionRequirements, builder);

        // load ancestors
        fetchAncestors(nodeVersion, versionRequirements.getAncestorsRequirements(), toFetch, key, builder);

        return builder.build();
    }

    private void fillHistory(IMdNode nodeVersion, FetchRequirements.VersionRequirements versionRequirements, FutureFetch.NodeVersion.NodeVersionBuilder builder) {
        builder.effectiveFrom(computeHistoryChange(nodeVersion.getEffectiveFrom(), versionRequirements.getEffectiveFromRequirements()));

        builder.effectiveTo(computeHistoryChange(nodeVersion.getEffectiveTo(), versionRequirements.getEffectiveToRequirements()));

        builder.from(computeHistoryChange(nodeVersion.getFrom(), versionRequirements.getFromRequirements()));

        builder.to(computeHistoryChange(nodeVersion.getTo(), versionRequirements.getToRequirements()));

        builder.created(computeHistoryChange(nodeVersion.getCreated(), versionRequirements.getCreatedRequirements()));

        var changeRequirements = versionRequirements.getChangeRequirements();
        // Missing change requirements become an empty-built instance, so toChange never returns
        // null here and the change slot always receives a future.
        if (changeRequirements == null) {
            changeRequirements = FetchRequirements.VersionRequirements.ChangeRequirements.builder().build();
        }
        builder.change(nodeVersionChangeHelper.toChange(nodeVersion.getLastChange(), changeRequirements));
    }

    /**
     * Overload for bare change numbers; null requirements are passed through, so toHistoryChange
     * returns a number-only value and queues nothing.
     */
    private CompletableFuture<FutureFetch.HistoryChange> computeHistoryChange(
            HistoryChange.HistoryChangeNumber historyChangeNumber, FetchRequirements.VersionRequirements.HistoryRequirements HistoryRequirements) {
        return nodeVersionChangeHelper.toHistoryChange(historyChangeNumber, HistoryRequirements);
    }

    /**
     * Overload for full history changes; null requirements are swapped for
     * DEFAULT_HISTORY_REQUIREMENTS, so the result is a completed future (possibly holding null)
     * rather than null.
     */
    private CompletableFuture<FutureFetch.HistoryChange> computeHistoryChange(
            HistoryChange historyChange, FetchRequirements.VersionRequirements.HistoryRequirements HistoryRequirements) {
        return nodeVersionChangeHelper.toCompletedHistoryChange(historyChange, HistoryRequirements == null ? DEFAULT_HISTORY_REQUIREMENTS : HistoryRequirements);
    }

    private void fillProperties(IMdNode nodeVersion, FetchRequirements.VersionRequirements versionRequirements, ToFetchStep<?, ? extends NodesSelector<?>> toFetch, Object key, Function<IMmdProperty, TraversedParentLevelResult> parentLevelResultProvider, FutureFetch.NodeVersion.NodeVersionBuilder builder) {
        // fill scalar properties
        versionRequirements.getScalarPropertiesRequirements().forEach(p -> {
            // A property the concrete type does not declare, own or inherited, gets a completed
            // null and is never read from the node.
            if (!nodeVersion.getConcreteType().hasProperty(IMmdNode.PropertySource.INHERITED, p)) {
                // property is not available for concrete node - put null
                builder.scalar(p, CompletableFuture.completedFuture(null));
                return;
            }
            builder.scalar(p, CompletableFuture.completedFuture(nodeVersion.getProperty(p).getValue()));
        });

        // fill references properties
        versionRequirements.getReferencePropertiesRequirements().keySet().forEach(p -> {
            // Unlike scalars, reference and embedded properties are also treated as absent when
            // the node reports them as forbidden.
            if (!nodeVersion.getConcreteType().hasProperty(IMmdNode.PropertySource.INHERITED, p) || nodeVersion.getProperty(p).isForbidden()) {
                // property is not available for concrete node - put null
                builder.reference(p, CompletableFuture.completedFuture(null));
                return;
            }
            IMdProperty pp = nodeVersion.getProperty(p);
            FutureFetch.NodeReference.NodeReferenceBuilder reference = FutureFetch.NodeReference.builder();
            // The referenced id is always filled in; the target node is loaded only when node
            // requirements were given for this property.
            reference.idWithHcn(pp.getReferencedId());
            FetchRequirements.VersionRequirements.NodeReferenceRequirements nodeReferenceRequirements = versionRequirements.getReferencePropertiesRequirements().get(p);
            FetchRequirements.NodeRequirements nodeRequirements = nodeReferenceRequirements.getNodeRequirements();
            if (nodeRequirements != null) {
                // With no referenced id there is nothing to load, so the node future completes
                // with null and no fetch is queued.
                if (pp.getReferencedId() == null) {
                    reference.node(CompletableFuture.completedFuture(null));
                } else {
                    // The key List.of(key, p) is equal for every node handled under the same
                    // caller key, so these nodes share one child entry. Its selector narrows the
                    // parent selector to property p, using the traversal result that the provider
                    // returns for p.
                    var referenceFetch = requirementsToFetch.addToFetch(List.of(key, p),
                            () -> ToFetch.fromParentWithSelector(toFetch, nodeRequirements, s -> s.toSingleNodesSubSelector(p, parentLevelResultProvider.apply(p)))
                    );
                    CompletableFuture<FutureFetch.Node> future = referenceFetch.add(nodeVersion.getLevelId());
                    // A null result from the batch is replaced by
                    // FetcherUtils.notFoundReferenceNode built from the referenced id and the
                    // property, so a requested reference whose id is set never resolves to a null
                    // node.
                    reference.node(future.thenApply(n -> n != null ? n : FetcherUtils.notFoundReferenceNode(pp.getReferencedId(), p)));
                }
            }
            builder.reference(p, CompletableFuture.completedFuture(reference.build()));
        });
        //fill single embedded properties
        versionRequirements.getSingleEmbeddedPropertiesRequirements().keySet().forEach(p -> {
            if (!nodeVersion.getConcreteType().hasProperty(IMmdNode.PropertySource.INHERITED, p) || nodeVersion.getProperty(p).isForbidden()) {
                // property is not available for concrete node - put null
                builder.singleEmbedded(p, CompletableFuture.completedFuture(null));
                return;
            }
            FetchRequirements.NodeRequirements nodeRequirements = versionRequirements.getSingleEmbeddedPropertiesRequirements().get(p);
            // Simply stored embedded nodes are held inside the property itself, so they are built
            // synchronously. The cast requires such properties to be MdPropertySimplyStored; other
            // embedded properties go through a queued child fetch instead.
            if (p.getType().asObject().getNode().getPersistence().simplyStored()) {
                // simply stored - fill directly
                MdPropertySimplyStored mdProperty = (MdPropertySimplyStored) nodeVersion.getProperty(p);
                IMdNode simplyStoredNode = mdProperty.getSingle();
                builder.singleEmbedded(p, CompletableFuture.completedFuture(simplyStoredHelper.fetchNode(nodeRequirements, simplyStoredNode, nodeVersion)));
            } else {
                var singleEmbeddedFetch = requirementsToFetch.addToFetch(List.of(key, p),
                        () -> ToFetch.fromParentWithSelector(toFetch, nodeRequirements, s -> s.toSingleNodesSubSelector(p, parentLevelResultProvider.apply(p)))
                );
                CompletableFuture<FutureFetch.Node> future = singleEmbeddedFetch.add(nodeVersion.getLevelId());
                builder.singleEmbedded(p, future);
            }
        });
        // fill array embedded properties
        versionRequirements.getArrayEmbeddedPropertiesRequirements().keySet().forEach(p -> {
            if (!nodeVersion.getConcreteType().hasProperty(IMmdNode.PropertySource.INHERITED, p) || nodeVersion.getProperty(p).isForbidden()) {
                // property is not available for given node - put null
                builder.arrayEmbedded(p, CompletableFuture.completedFuture(null));
                return;
            }
            FetchRequirements.NodesRequirements nodesRequirements = versionRequirements.getArrayEmbeddedPropertiesRequirements().get(p);
            if (p.getType().asObject().getNode().getPersistence().simplyStored()) {
                // simply stored - fill directly
                MdPropertySimplyStored mdProperty = (MdPropertySimplyStored) nodeVersion.getProperty(p);
                // Paging and ordering from the requirements are applied by the property's own
                // getArray, not by the batched fetch.
                ListResult<IMdNode> simplyStoredNodes = mdProperty.getArray(nodesRequirements.getPagingRequest(),
                        nodesRequirements.getOrdering());
                builder.arrayEmbedded(p, CompletableFuture.completedFuture(simplyStoredHelper.fetchNodes(nodesRequirements, simplyStoredNodes, nodeVersion)));
            } else {
                // Same keying as single embedded properties, but with a list sub-selector, so the
                // future resolves to a ListResult of nodes.
                var singleEmbeddedFetch = requirementsToFetch.addToFetch(List.of(key, p),
                        () -> ToFetch.fromParentWithSelector(toFetch, nodesRequirements, s -> s.toListNodesSubSelector(p, parentLevelResultProvider.apply(p)))
                );
                CompletableFuture<ListResult<FutureFetch.Node>> future = singleEmbeddedFetch.add(nodeVersion.getLevelId());
                builder.arrayEmbedded(p, future);
            }
        });
        // fill arbitrary references
        versionRequirements.getArbitraryReferencePropertiesRequirements().keySet().forEach(p -> {
            if (!nodeVersion.getConcreteType().hasProperty(IMmdNode.PropertySource.INHERITED, p) || nodeVersion.getProperty(p).isForbidden()) {
                // property is not available for given node - put null
                builder.arbitraryNodeReference(p, CompletableFuture.completedFuture(null));
                return;
            }
            FetchRequirements.ArbitraryReferenceNodeRequirements nodeRequirements = versionRequirements.getArbitraryReferencePropertiesRequirements().get(p);
            // Arbitrary references to simply stored types are rejected with an exception, which
            // aborts building this whole version.
            if (p.getType().asObject().getNode().getPersistence().simplyStored()) {
                throw new UnsupportedOperationException("Simply stored not supported for arbitrary reference");
            } else {
                // The child selector wraps the parent selector with the property and its traversal
                // result, so each node's level id resolves to a single NodeReference.
                var refFetch = requirementsToFetch.addToFetch(List.of(key, p), () ->
                        ToFetch.fromParentWithSelector(toFetch, nodeRequirements, s -> SingleArbitraryReferenceSelector.builder()
                                .parentSelector(s)
                                .property(p)
                                .traversedParentLevelResult(parentLevelResultProvider.apply(p)))
                );
                CompletableFuture<FutureFetch.NodeReference> future = refFetch.add(nodeVersion.getLevelId());
                builder.arbitraryNodeReference(p, future);
            }
        });
        // fill arbitrary reference arrays
        versionRequirements.getArbitraryReferenceArrayPropertiesRequirements().keySet().forEach(p -> {
            if (!nodeVersion.getConcreteType().hasProperty(IMmdNode.PropertySource.INHERITED, p) || nodeVersion.getProperty(p).isForbidden()) {
                // property is not available for given node - put null
                builder.arbitraryNodeArrayReference(p, CompletableFuture.completedFuture(null));
                return;
            }
            FetchRequirements.ArbitraryReferenceArrayNodeRequirements nodesRequirements = versionRequirements.getArbitraryReferenceArrayPropertiesRequirements().get(p);
            if (p.getType().asObject().getNode().getPersistence().simplyStored()) {
                throw new UnsupportedOperationException("Simply stored not supported for arbitrary reference");
            } else {
                // Array counterpart of the arbitrary reference case; the future resolves to a
                // ListResult of NodeReference.
                var refFetch = requirementsToFetch.addToFetch(List.of(key, p),
                        () -> ToFetch.fromParentWithSelector(toFetch, nodesRequirements,
                                s -> ArrayArbitraryReferenceSelector.builder()
                                        .parentSelector(s)
                                        .property(p)
                                        .traversedParentLevelResult(parentLevelResultProvider.apply(p)))
                );
                CompletableFuture<ListResult<FutureFetch.NodeReference>> future = refFetch.add(nodeVersion.getLevelId());
                builder.arbitraryNodeArrayReference(p, future);
            }
        });
    }

    private void fetchConstraintViolations(IMdNode nodeVersion, FetchRequirements.VersionRequirements versionRequirements, FutureFetch.NodeVersion.NodeVersionBuilder builder) {
        // Violations are queued under the root super node of the concrete type, so nodes sharing
        // that root are checked in one batch; they are keyed by node id, not level id.
        if (versionRequirements.isWithConstraintViolations()) {
            var requirements = new ConstraintViolationFetcher.ConstraintViolationRequirements(nodeVersion.getConcreteType().getRootSuperNode());
            CompletableFuture<List<MdNodeConstraintViolation>> constraintViolationsFuture = this.requirementsToFetch
                    .addToFetch(requirements, () -> ToFetch.voidSelector(requirements))
                    .add(nodeVersion.getId());
            builder.constraintViolations(constraintViolationsFuture);
        }
        // The deep check yields only a Boolean flag and uses its own queue, keyed the same way by
        // root super node.
        if (versionRequirements.isWithDeepConstraintViolations()) {
            var key = new DeepConstraintsFetcher.DeepConstraintViolationRequirements(nodeVersion.getConcreteType().getRootSuperNode());
            CompletableFuture<Boolean> deepConstraintViolationsFuture = this.requirementsToFetch
                    .addToFetch(key, () -> ToFetch.voidSelector(key))
                    .add(nodeVersion.getId());
            builder.hasDeepConstraintViolations(deepConstraintViolationsFuture);
        }
    }

    private void fetchAncestors(IMdNode nodeVersion, FetchRequirements.VersionRequirements.AncestorsRequirements ancestorsRequirements, ToFetchStep<?, ? extends NodesSelector<?>> toFetch, Object key, FutureFetch.NodeVersion.NodeVersionBuilder builder) {
        if (ancestorsRequirements != null) {
            // The string "ancestors" forms a key that is distinct from any property key under the
            // same caller key. The node is added as an id with a version requirement, derived by
            // AncestorFetcher.IdWithVersionRequirement from this version.
            var ancestorsToFetch = this.requirementsToFetch.addToFetch(List.of(key, "ancestors"),
                    () -> ToFetch.fromParentWithSelector(toFetch, ancestorsRequirements, MetadataSelector::toAncestorSelector));
            CompletableFuture<List<FutureFetch.Node>> future = ancestorsToFetch.add(AncestorFetcher.IdWithVersionRequirement.fromNodeVersion(nodeVersion));
            builder.ancestors(future);
        }
    }

    /**
     * Returns a function rather than a value, so the traversal result for a property is computed
     * only when a child selector for that property is built.
     */
    public static Function<IMmdProperty, TraversedParentLevelResult> traversedParentLevelResultProvider(ParentLevelResult parentLevelResult) {
        return p -> LevelResultsHelper.forProperty(p, parentLevelResult);
    }

}
