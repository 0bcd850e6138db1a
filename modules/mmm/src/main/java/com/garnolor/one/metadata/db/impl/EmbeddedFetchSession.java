/*
 * Caches selectors and fetched results while walking the embedded properties of nodes within one
 * shaping transaction. getTopLevelNode starts the walk by recording a node with its selector and
 * result. Each traverse call looks up the node's selector and derives a sub-selector once per
 * selector and property. The first time, it fetches the sub-nodes through tx and registers each of
 * them so they can be traversed further; it then returns the entry for the node's level id. The
 * three maps are shared mutable state, and @Data exposes them through getters.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public final class EmbeddedFetchSession {

    private final MdCoreShapingTransaction tx;

    /**
     * Maps every node returned so far to the selector that fetched it; keys rely on the nodes'
     * equals and hashCode.
     */
    private final HashMap<IMdNode, MetadataSelector<?>> selectorMap = new HashMap<>();

    /**
     * For each parent selector, one cached sub-selector per embedded property.
     */
    private final HashMap<MetadataSelector<?>, Map<IMmdProperty, MetadataSelector<?>>> propertySelectorMap = new HashMap<>();

    /**
     * Fetched results keyed by selector, so nodes sharing a selector reuse a single fetch.
     */
    private final HashMap<MetadataSelector<?>, ParentLevelResult> resultMap = new HashMap<>();

    public LevelMdNode getTopLevelNode(NodeSelector<?> selector) {
        LevelMdNode node = tx.getNode(selector);
        selectorMap.put(node, selector);
        resultMap.put(selector, node);
        return node;
    }

    /**
     * The node must come from getTopLevelNode or from an earlier traversal, otherwise no selector
     * is registered for it.
     */
    public IMdNode traverseSingleEmbedded(IMdProperty property, IMdNode node) {
        MetadataSelector<?> selector = selectorMap.get(node);
        TraversedParentLevelResult traversed = LevelResultsHelper.forProperty(property.getMmd(), resultMap.get(selector));
        // The sub-selector is derived from the whole traversed parent result and cached, so later
        // calls for the same selector and property get the same instance.
        MetadataSelector<?> subSelector = propertySelectorMap.computeIfAbsent(selector, s -> new HashMap<>())
                .computeIfAbsent(property.getMmd(), p -> selector.toSingleNodesSubSelector(p, traversed));
        // Fetch happens only when absent: if selector S returned nodes A and B, traversing
        // property p on A queries tx, and traversing p on B finds the result already cached.
        ParentLevelResult parentLevelResult = resultMap.computeIfAbsent(subSelector, s -> {
            LevelIdToSingleResult<LevelId, IMdNode> subNodes = tx.getSubNodes((SingleNodesSelector) subSelector);
            subNodes.stream().forEach(sn -> selectorMap.put(sn, subSelector));
            return subNodes;
        });
        // The parent's level id picks this node's embedded child out of the batched result.
        return ((LevelIdToSingleResult<LevelId, IMdNode>) parentLevelResult).get(node.getLevelId());
    }

    /**
     * Array variant of traverseSingleEmbedded: the same caching, but the fetch is a list query
     * without counts, and each item of every list is registered for further traversal.
     */
    public ListResult<IMdNode> traverseArrayEmbedded(IMdProperty property, IMdNode node) {
        MetadataSelector<?> selector = selectorMap.get(node);
        TraversedParentLevelResult traversed = LevelResultsHelper.forProperty(property.getMmd(), resultMap.get(selector));
        MetadataSelector<?> subSelector = propertySelectorMap.computeIfAbsent(selector, s -> new HashMap<>())
                .computeIfAbsent(property.getMmd(), p -> selector.toListNodesSubSelector(p, traversed));
        ParentLevelResult parentLevelResult = resultMap.computeIfAbsent(subSelector, s -> {
            LevelIdToListResult<LevelId, IMdNode> subNodes = tx.getSubNodes((ListNodesByParentAndPropertySelector) subSelector, ListResultSelector.withoutCounts());
            subNodes.itemsStream().forEach(sn -> selectorMap.put(sn, subSelector));
            return subNodes;
        });
        // Returns the list belonging to this node's level id from the batched result.
        return ((LevelIdToListResult<LevelId, IMdNode>) parentLevelResult).get(node.getLevelId());
    }
}
