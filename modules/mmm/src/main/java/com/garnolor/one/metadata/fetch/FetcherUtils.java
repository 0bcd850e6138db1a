/*
 * Converts metadata node info and fetch requirements into the node builders and result selectors
 * that fetchers use, and wraps known values in already completed futures. toNode copies a node's
 * id, instance and concrete type and marks it OK, while notFoundReferenceNode builds a finished
 * NOT_FOUND node typed by a property's object type. List requirement flags become selector flags
 * through one shared helper, so plain list selectors and compare selectors switch on values and
 * counts the same way. The compare selector then adds its own compare-info flag.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.AbstractListRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.CompareNodesRequirements;
import com.garnolor.one.metadata.fetch.FutureFetch.Node;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeReference;
import com.garnolor.one.metadata.fetch.FutureFetch.NodeStatus;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResultSelector;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import lombok.experimental.UtilityClass;

@UtilityClass
public class FetcherUtils {
    /**
     * Starts from a fresh builder and returns it unbuilt, so callers can set more fields before
     * building.
     */
    public static Node.NodeBuilder toNode(IMdNodeInfo node) {
        return toNode(node, Node.builder());
    }

    /**
     * Any id, instance or type already on the given builder is overwritten, and the status is
     * always set to OK.
     */
    public static Node.NodeBuilder toNode(IMdNodeInfo node, Node.NodeBuilder nodeBuilder) {
        return nodeBuilder
                .id(node.getId())
                .nodeInstance(node.getNodeInstance())
                .concreteType(node.getConcreteType())
                .status(NodeStatus.OK);
    }

    /**
     * Builds a finished placeholder with NOT_FOUND status. Only the id is taken from idWithHcn, so
     * the hcn is dropped, and no node instance is set. The type comes from the node of the
     * property's declared object type.
     */
    public static Node notFoundReferenceNode(IdWithHcn idWithHcn, IMmdProperty property) {
        return Node.builder()
                .id(idWithHcn.getId())
                .concreteType(property.getType().asObject().getNode())
                .status(NodeStatus.NOT_FOUND)
                .build();

    }

    /**
     * Only the id and hcn of the coordinate are copied into the reference. The builder is returned
     * so the caller can fill in the rest.
     */
    public static NodeReference.NodeReferenceBuilder toArbitraryReference(MdNodeCoordinateWithHcn coord) {
        return NodeReference.builder()
                .idWithHcn(IdWithHcn.of(coord.getId(), coord.getHcn()));
    }

    public static ListResultSelector toListSelector(AbstractListRequirements abstractListRequirements) {
        ListResultSelector.ListResultSelectorBuilder<?, ?> builder = ListResultSelector.builder();
        extractListSelector(abstractListRequirements, builder);
        return builder.build();
    }

    /**
     * Flags are only ever switched on, never off, so a builder's defaults hold for every
     * requirement that is absent. Both the total-count and the has-next-page requirements switch
     * on totalCount. The compare builder is accepted here as well, so both selector kinds share
     * this mapping.
     */
    private static void extractListSelector(AbstractListRequirements abstractListRequirements, ListResultSelector.ListResultSelectorBuilder<?, ?> builder) {
        if (abstractListRequirements.isWithEdges()) {
            builder.values(true);
        }
        if (abstractListRequirements.isWithTotalCount()) {
            builder.totalCount(true);
        }
        if (abstractListRequirements.isWithHasNextPage()) {
            builder.totalCount(true);
        }
    }

    /**
     * The same list flags as toListSelector, plus compareInfo when the requirements ask for it.
     */
    public static CompareListResultSelector toCompareListSelector(CompareNodesRequirements compareNodesRequirements) {
        CompareListResultSelector.CompareListResultSelectorBuilder<?, ?> builder = CompareListResultSelector.builder();
        extractListSelector(compareNodesRequirements, builder);
        if(compareNodesRequirements.isWithCompareInfo()) {
            builder.compareInfo(true);
        }
        return builder.build();
    }

    static <X> CompletableFuture<X> cf(X t) {
        return CompletableFuture.completedFuture(t);
    }

    static <X> CompletableFuture<X> nullCf() {
        return CompletableFuture.completedFuture(null);
    }

    /**
     * List.of() is an immutable empty list, so callers must not add to the result.
     */
    static <T> CompletableFuture<List<T>> emptyCfs() {
        return CompletableFuture.completedFuture(List.of());
    }
    /**
     * The same empty list as emptyCfs, typed as a Collection for callers that expect one.
     */
    static <T> CompletableFuture<Collection<T>> emptyCollCfs() {
        return CompletableFuture.completedFuture(List.of());
    }
}
