/*
 * Builds the metadata answers for one model: its version, its plugin ids, its scalar types sorted
 * by definition name, and the entities reachable from a named root node. Entity discovery is a
 * breadth-first walk. Each node reached is expanded into all its super nodes and into its sub
 * nodes plus itself. The walk then follows the node's own object-typed properties one level
 * deeper. The scalar, operation and trait containers are not read here; they are handed to every
 * EntityMetadata built from the collected nodes.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.GQLOperationsContainer;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import lombok.Value;

@RequiredArgsConstructor
class ModelMetadataFetcher {

    private final IMmdModel model;
    private final ScalarDataTypes scalarDataTypes;
    private final GQLOperationsContainer gqlOperationsContainer;
    private final GQLTraitContainer gqlTraitContainer;

    Long getMmdModelVersion() {
        return model.getVersion();
    }

    List<EntityMetadata> getEntityMetadata(String entityName, Integer depth) {
        // A null depth means no limit. A depth of 0 yields an empty list, because the root is
        // queued at depth 1.
        int traverseDepth = (depth != null ? depth : Integer.MAX_VALUE);
        Set<IMmdNode> entities = findEntities(entityName, traverseDepth);
        return entities.stream()
                .map(node -> new EntityMetadata(node, scalarDataTypes, gqlOperationsContainer, gqlTraitContainer))
                .collect(Collectors.toList());
    }

    // Breadth-first walk through object properties (with super and sub nodes) up to the given depth.
    private Set<IMmdNode> findEntities(String root, int depth) {
        // The LinkedHashSet removes duplicates and keeps discovery order, so the returned list is
        // ordered by depth level.
        Set<IMmdNode> result = new LinkedHashSet<>();
        Queue<NodeWithDepth> queue = new LinkedList<>();

        // getRequiredNode presumably throws for an unknown root name, since its result is used
        // without a null check.
        addNodesToQueue(queue, model.getRequiredNode(root), 1);

        while (!queue.isEmpty()) {
            var node = queue.remove();
            // Depths enter the FIFO queue in nondecreasing order, so a node is first accepted at
            // its smallest depth. With depth 1, the root and its super and sub nodes are kept.
            // Their property targets are queued at depth 2 and skipped here.
            if (node.getDepth() > depth || !result.add(node.getNode())) {
                continue;
            }
            // Only OWN properties are followed. Inherited ones need no separate visit, because the
            // super nodes are queued themselves.
            node.getNode().getProperties(IMmdNode.PropertySource.OWN, IMmdProperty.OBJECT)
                    .forEach(p -> addNodesToQueue(queue, p.getType().asObject().getNode(), node.getDepth() + 1));
        }
        return result;
    }

    private void addNodesToQueue(Queue<NodeWithDepth> queue, IMmdNode node, int depth) {
        // Super nodes come before the node itself and its sub nodes, and all share the same depth.
        // Querying a subtype therefore also returns its whole hierarchy.
        Stream.concat(
                node.getSuperNodes(IMmdNode.NodeSource.RECURSIVE),
                node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream()
        ).map(n -> new NodeWithDepth(n, depth)).forEach(queue::add);
    }

    List<PluginConfig> getPluginConfigs() {
        return model.getPlugins().keySet().stream().map(PluginConfig::new).collect(Collectors.toList());
    }

    List<ScalarMetadata> getScalars() {
        // The sort uses ScalarMetadata.compareTo, which orders by definition name.
        return scalarDataTypes.getScalarTypes().entrySet().stream().map(e -> new ScalarMetadata(e.getKey(), e.getValue()))
                .sorted().collect(Collectors.toList());
    }

    /**
     * This pairs a node with the level at which it was queued. The same node can be queued several
     * times at different levels.
     */
    @Value
    private static class NodeWithDepth {

        IMmdNode node;
        int depth;
    }

}
