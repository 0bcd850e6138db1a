/*
 * Turns one ComparedMdNodesPair into a FutureFetch.ComparedNode whose parts are futures. Scalar
 * values and reference ids are taken straight from the pair and completed at once. Embedded nodes,
 * referenced nodes and left/right node bodies that need more loading are registered with
 * RequirementsToFetch as pending futures. Their registration lists start with the caller's key and
 * add the property, the side, or both. Parts that cannot exist on a side complete immediately with
 * null. Fetchers call makeComparedNode once per result item and pass one key for the whole call.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.CompareMdProperty;
import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesSelector;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;

/**
 * Helper class used to create {@link FutureFetch.ComparedNode} object in fetchers.
 */
@RequiredArgsConstructor
public class CompareNodeFetcherHelper {

    /**
     * Registry where every nested fetch built here is registered; the futures it returns are
     * stored unresolved in the builders.
     */
    private final RequirementsToFetch requirementsToFetch;

    public FutureFetch.ComparedNode makeComparedNode(
            ToFetchStep<?, ? extends CompareMetadataSelector<?>> toFetch,
            FetchRequirements.CompareNodesRequirements.CompareNodeRequirements compareNodeRequirements,
            ComparedMdNodesPair cn, Object key) {
        FutureFetch.ComparedNode.ComparedNodeBuilder builder = FutureFetch.ComparedNode.builder();
        // The compare type is always set, even when the requirements are null and nothing else is
        // filled in.
        builder.compareType(cn.getCompareType());

        // If there are no requirements for node, then there are no requirements for properties, references and embedded
        if (compareNodeRequirements != null) {
            builder.properties(mapProperties(compareNodeRequirements.getCompareNodePropertiesRequirements(), cn, toFetch, key));
            // builder.left or builder.right is set only when that side has node requirements.
            // Otherwise the field stays unset.
            addComparedNode(CompareSide.LEFT, toFetch, compareNodeRequirements, cn, key, future -> builder.left(future));
            addComparedNode(CompareSide.RIGHT, toFetch, compareNodeRequirements, cn, key, future -> builder.right(future));
        }
        return builder.build();
    }

    /**
     * The consumer lets one method fill either builder.left or builder.right. The side picks the
     * node info and the parent level id from the pair.
     */
    private void addComparedNode(
            CompareSide compareSide,
            ToFetchStep<?, ? extends CompareMetadataSelector<?>> toFetch,
            FetchRequirements.CompareNodesRequirements.CompareNodeRequirements compareNodeRequirements,
            ComparedMdNodesPair cn, Object key,
            Consumer<CompletableFuture<FutureFetch.Node>> futureAddedConsumer
    ) {
        if (compareNodeRequirements.getNodeRequirements(compareSide) != null) {
            futureAddedConsumer.accept(getNodeFuture(toFetch,
                    compareNodeRequirements.getNodeRequirements(compareSide),
                    cn.getNodeInfo(compareSide), cn.getParentLevelIds().get(compareSide),
                    compareSide, key));
        }
    }

    /**
     * Handles four groups of properties. Scalars and references are completed immediately. Single
     * and array embedded parts become pending fetches, or null when neither side's type has the
     * property.
     */
    private FutureFetch.ComparedProperties mapProperties(FetchRequirements.CompareNodesRequirements.CompareNodePropertiesRequirements requirements,
                                      ComparedMdNodesPair pairs,
                                      ToFetchStep<?, ? extends CompareMetadataSelector<?>> toFetch,
                                      Object key) {
        FutureFetch.ComparedProperties.ComparedPropertiesBuilder builder = FutureFetch.ComparedProperties.builder();
        requirements.getScalarPropertiesRequirements().forEach(property -> {
            // Both sides' values are already in the pair, so no fetch is needed and the future is
            // completed at once.
            CompareMdProperty.ComparedValuesPair<Object> value = pairs.getProperty(property).getValue();
            FutureFetch.ComparedScalar<Object> comparedScalar = FutureFetch.ComparedScalar.builder()
                    .left(value.getLeft())
                    .right(value.getRight())
                    .build();
            builder.scalar(property, CompletableFuture.completedFuture(comparedScalar));
        });
        // Each side's reference is built on its own, so one side can have an id and node future
        // while the other is empty.
        requirements.getReferencePropertiesRequirements().forEach((property, compareReferenceRequirements) -> {
            FutureFetch.ComparedNodeReference.ComparedNodeReferenceBuilder referenceBuilder = FutureFetch.ComparedNodeReference.builder();

            FutureFetch.NodeReference leftNodeReference = getNodeReference(pairs, toFetch, property,
                    compareReferenceRequirements.getNodeRequirements(CompareSide.LEFT),
                    CompareSide.LEFT, key);
            referenceBuilder.left(leftNodeReference);
            FutureFetch.NodeReference rightNodeReference = getNodeReference(pairs, toFetch, property,
                    compareReferenceRequirements.getNodeRequirements(CompareSide.RIGHT),
                    CompareSide.RIGHT, key);
            referenceBuilder.right(rightNodeReference);
            builder.reference(property, CompletableFuture.completedFuture(referenceBuilder.build()));
        });
        requirements.getSingleEmbeddedPropertiesRequirements().forEach((property, compareNodeRequirements) -> {
            CompletableFuture<FutureFetch.ComparedNode> future;
            // Example: if the left concrete type is null and the right type does not have the
            // property, nothing is registered and the part completes with null.
            if (atLeastOneSideHasProperty(pairs, property)) {
                // The child ToFetch is derived from the current step, and its selector is narrowed
                // to this single embedded property.
                Supplier<ToFetch<FetchRequirements.CompareNodesRequirements.CompareNodeRequirements, CompareIdPair, FutureFetch.ComparedNode, CompareNodesSelector<?>>> embeddedToFetch =
                        () -> ToFetch.fromParentWithSelector(toFetch, compareNodeRequirements, s -> s.toSingleNodesSubSelector(property));
                // The pair's ids are added, so the child fetch loads this property beneath this
                // compared pair.
                future = requirementsToFetch.addToFetch(List.of(key, property), embeddedToFetch).add(pairs.getIds());
            } else {
                future = CompletableFuture.completedFuture(null);
            }
            builder.singleEmbedded(property, future);
        });
        requirements.getArrayEmbeddedPropertiesRequirements().forEach((property, compareNodesRequirements) -> {
            CompletableFuture<CompareListResult<FutureFetch.ComparedNode>> future;
            // Same rule as for single embedded properties, but the selector is narrowed to a list
            // and the future yields a CompareListResult.
            if (atLeastOneSideHasProperty(pairs, property)) {
                Supplier<ToFetch<FetchRequirements.CompareNodesRequirements, CompareIdPair, CompareListResult<FutureFetch.ComparedNode>, CompareNodesSelector<?>>> embeddedToFetch =
                        () -> ToFetch.fromParentWithSelector(toFetch, compareNodesRequirements, s -> s.toListNodesSubSelector(property));
                future = requirementsToFetch.addToFetch(List.of(key, property), embeddedToFetch).add(pairs.getIds());
            } else {
                future = CompletableFuture.completedFuture(null);
            }
            builder.arrayEmbedded(property, future);
        });
        return builder.build();
    }

    /**
     * With no reference id on this side, the NodeReference has neither an id nor a node. With an
     * id but no node requirements, it carries only the id.
     */
    private FutureFetch.NodeReference getNodeReference(ComparedMdNodesPair pairs,
                                       ToFetchStep<?, ? extends CompareMetadataSelector<?>> toFetch,
                                       IMmdProperty property, FetchRequirements.NodeRequirements nodeRequirements, CompareSide compareSide, Object key) {
        FutureFetch.NodeReference.NodeReferenceBuilder nodeReferenceBuilder = FutureFetch.NodeReference.builder();
        IdWithHcn idWithHcn = pairs.getProperty(property).getReferenceId().get(compareSide);
        if (idWithHcn != null) {
            if (nodeRequirements != null) {
                CompletableFuture<FutureFetch.Node> future = getReferenceFuture(pairs, toFetch, property, nodeRequirements, compareSide, key);
                // When the referenced node is not found, a placeholder built from the id and the
                // property is used, so the caller still gets a node.
                nodeReferenceBuilder.node(future.thenApply(n -> {
                    // An unresolved reference still yields a placeholder node
                    return n != null ? n : FetcherUtils.notFoundReferenceNode(idWithHcn, property);
                }));
            }
            nodeReferenceBuilder.idWithHcn(idWithHcn);
        }
        return nodeReferenceBuilder.build();
    }

    private CompletableFuture<FutureFetch.Node> getReferenceFuture(ComparedMdNodesPair pairs,
                                                    ToFetchStep<?, ? extends CompareMetadataSelector<?>> toFetch,
                                                    IMmdProperty property, FetchRequirements.NodeRequirements nodeRequirements, CompareSide compareSide, Object key) {
        CompletableFuture<FutureFetch.Node> future;
        if (pairs.getProperty(property).getReferenceId().get(compareSide) == null) {
            future = CompletableFuture.completedFuture(null);
        } else {
            // The registration list includes the side, so the left and right fetches for one
            // property stay separate. The id added is the parent level id for that side, not the
            // reference id.
            future = requirementsToFetch.addToFetch(List.of(key, property, compareSide),
                    () -> ToFetch.fromParentWithSelector(toFetch, nodeRequirements, s -> s.toReferencePropertyCompareNodeEquivalentSelector(compareSide, property)))
                    .add(pairs.getParentLevelIds().get(compareSide));
        }
        return future;
    }

    /**
     * Calculate if the concrete type of at least one side has given property, inherited ones included.
     * @param pairs compare node pair
     * @param property property which is checked
     * @return true if the left or the right concrete type has the property.
     */
    private boolean atLeastOneSideHasProperty(ComparedMdNodesPair pairs, IMmdProperty property) {
        boolean leftHas;
        boolean rightHas;
        IMmdNode leftType = pairs.getConcreteType().getLeft();
        // A side with no concrete type counts as not having the property.
        if (leftType == null || !leftType.hasProperty(IMmdNode.PropertySource.INHERITED, property)) {
            leftHas = false;
        } else {
            leftHas = true;
        }
        IMmdNode rightType = pairs.getConcreteType().getRight();
        if (rightType == null || !rightType.hasProperty(IMmdNode.PropertySource.INHERITED, property)) {
            rightHas = false;
        } else {
            rightHas = true;
        }
        return leftHas || rightHas;
    }


    /**
     * Three cases. With no node on this side, the result is null. With empty requirements, the
     * node is built from the info already in hand, without a fetch. Otherwise a fetch is
     * registered under (key, side).
     */
    private CompletableFuture<FutureFetch.Node> getNodeFuture(
            ToFetchStep<?, ? extends CompareMetadataSelector<?>> toFetch,
            FetchRequirements.NodeRequirements nodeRequirements,
            IMdNodeInfo nodeInfo,
            LevelId parentLevelId,
            CompareSide compareSide,
            Object key) {
        CompletableFuture<FutureFetch.Node> future;
        if (nodeInfo == null) {
            future = CompletableFuture.completedFuture(null);
        } else if (nodeRequirements.isEmpty()) {
            // The pair already holds the node info, so empty requirements need no further loading.
            future = CompletableFuture.completedFuture(FetcherUtils.toNode(nodeInfo).build());
        } else {
            // The two-element list (key, side) differs from the three-element reference lists, so
            // node-body fetches and reference fetches never build equal lists.
            future = requirementsToFetch.addToFetch(List.of(key, compareSide),
                    () -> ToFetch.fromParentWithSelector(toFetch, nodeRequirements,
                            s -> s.toReferencePropertyCompareNodeEquivalentSelector(compareSide)
                    )).add(parentLevelId);
        }
        return future;
    }
}
