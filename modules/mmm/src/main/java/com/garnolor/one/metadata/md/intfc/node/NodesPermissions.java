package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.operations.OperationName;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import lombok.Value;

import org.springframework.util.CollectionUtils;

/**
 * Just a node to operations map, which is wrapped with operations, which have a meaning in the scope
 *
 */
@Value
public class NodesPermissions implements PermissionsContainer, IMdHasPermissions {
    Map<IMdNode, Set<OperationName>> nodeOperationsMap;
    Set<OperationName> operations;

    public static final NodesPermissions EMPTY = new NodesPermissions(Collections.emptyMap(), Collections.emptySet());

    @Override
    public PermissionsContainer getPermissions() {
        return this;
    }

    public void addNode(IMdNode node) {
        // A node added again overwrites its map entry but still narrows the operations once more.
        nodeOperationsMap.put(node, node.getPermissions().getOperations());
        this.computeOperations(node.getPermissions().getOperations());
    }

    public void addNodes(Collection<IMdNode> nodes) {
        nodes.forEach(this::addNode);
    }

    /**
     * The first non-empty set is taken as is, and every later set is intersected with it. If the
     * running set becomes empty, it stays empty for later nodes.
     */
    private void computeOperations(Set<OperationName> toAdd) {
        if (CollectionUtils.isEmpty(operations)
                && nodeOperationsMap.values().stream().filter(ops -> !CollectionUtils.isEmpty(ops)).count() <= 1) {
            operations.addAll(toAdd);
        } else {
            operations.retainAll(toAdd);
        }
    }

}
