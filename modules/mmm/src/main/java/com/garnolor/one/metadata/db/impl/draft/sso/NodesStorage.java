/*
 * Keeps the draft's MemoryNodes in memory under two indexes: one by node id, and one by parent id,
 * then node instance, then child id. upsert and delete update both indexes, so the by-id and
 * by-parent lookups agree only while nodes change through these two methods. copyNode and newNode
 * build nodes with permissions resolved from this storage's DeepPermissions but do not store them,
 * so the caller must upsert the result. Children under one parent and node instance keep their
 * insertion order.
 */
package com.garnolor.one.metadata.db.impl.draft.sso;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.DeepPermissions;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NodesStorage {

    private final DeepPermissions permissions;
    private final Map<Id, MemoryNode> nodesById = new HashMap<>();
    /**
     * Parent id to node instance to child id to node; the innermost map is a LinkedHashMap created
     * in upsert.
     */
    private final Map<Id, Map<IMmdNodeInstance, Map<Id, MemoryNode>>> nodesByParentId = new HashMap<>();

    /**
     * The copy takes its permissions from this storage rather than from the source node. Every
     * property value and reference is read from the source through getProperty(p) and dereferenced
     * directly, so the source must hold an entry for each inherited property.
     */
    public MemoryNode copyNode(MemoryNode memoryNode) {
        VirtualPermissions virtualPermissions = permissions.getForNodeInstance(memoryNode.getNodeInstance());

        MemoryNode node = new MemoryNode(virtualPermissions, memoryNode.getId(), memoryNode.getParentId(), memoryNode.getNodeInstance(), memoryNode.getConcreteType());
        node.populateProperties(p -> memoryNode.getProperty(p).getValue(), p -> memoryNode.getProperty(p).getReferencedId());
        return node;
    }

    MemoryNode newNode(Id id, Id parentId, IMmdNodeInstance nodeInstance, IMmdNode concreteType) {
        VirtualPermissions virtualPermissions = permissions.getForNodeInstance(nodeInstance);

        MemoryNode node = new MemoryNode(virtualPermissions, id, parentId, nodeInstance, concreteType);
        // A fresh node starts with every scalar value and reference set to null.
        node.populateProperties(p -> null, p -> null);

        return node;
    }

    public void upsert(MemoryNode node) {
        nodesById.put(node.getId(), node);
        // Upserting an id that is already in the same bucket replaces the node but keeps its
        // original position, because re-putting a key leaves a LinkedHashMap's order unchanged.
        nodesByParentId
                .computeIfAbsent(node.getParentId(), p -> new HashMap<>())
                .computeIfAbsent(node.getNodeInstance(), p -> new LinkedHashMap<>()) // it is the order of insertion
                .put(node.getId(), node);
    }

    /**
     * Empty buckets stay in the map after removal; a missing bucket falls back to a new empty
     * map, whose remove of an absent key just returns null.
     */
    public void delete(MemoryNode node) {
        nodesById.remove(node.getId());

        nodesByParentId
                .getOrDefault(node.getParentId(), new HashMap<>())
                .getOrDefault(node.getNodeInstance(), new HashMap<>())
                .remove(node.getId());
    }

    /**
     * Returns a live view of the bucket, or an empty immutable collection when the parent or node
     * instance has no bucket.
     */
    public Collection<MemoryNode> getNodesByParentId(Id parentId, IMmdNodeInstance nodeInstance) {
        return nodesByParentId.getOrDefault(parentId, Map.of()).getOrDefault(nodeInstance, Map.of()).values();
    }

    public Optional<MemoryNode> getSingleNodeByParentId(Id parentId, IMmdNodeInstance nodeInstance) {
        Collection<MemoryNode> nodes = getNodesByParentId(parentId, nodeInstance);
        // Zero children gives an empty Optional and one child gives that node. Two children under
        // the same parent and node instance throw instead of picking one.
        if (nodes.size() > 1) {
            throw new IllegalStateException("Too many nodes");
        }
        return nodes.stream().findFirst();
    }

    public Optional<MemoryNode> getSpecificNodeByParentId(Id parentId, IMmdNodeInstance nodeInstance, Id childId) {
        return Optional.ofNullable(nodesByParentId.getOrDefault(parentId, Map.of()).getOrDefault(nodeInstance, Map.of()).get(childId));
    }

    /**
     * Collects the nodes into a new list, so a caller can upsert or delete nodes while iterating
     * the result.
     */
    public Collection<MemoryNode> getAllNodesByParentId(Id parentId) {
        return nodesByParentId
                .getOrDefault(parentId, Map.of())
                .values()
                .stream()
                .flatMap(m -> m.values().stream())
                .collect(Collectors.toList());
    }

    public MemoryNode getNodeById(Id nodeId) {
        return nodesById.get(nodeId);
    }

    public Collection<MemoryNode> getAllNodes() {
        // Live view of the by-id index; it reflects later upserts and deletes.
        return nodesById.values();
    }
}
