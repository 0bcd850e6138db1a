/*
 * Decides whether a node, a node instance or a scalar type may be searched. It uses exclusion sets
 * filled through excludeFromSearch and a predicate on scalar types supplied at construction.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SearchableNodes {

    /**
     * Mutable sets that only grow. Adding the same node twice has no further effect.
     */
    private final Set<IMmdNode> excludedNodes = new HashSet<>();
    private final Set<IMmdNodeInstance> excludedInstances = new HashSet<>();
    private final Predicate<ScalarType<?>> searchableScalarTypes;

    /**
     * A node needs two things to be searchable: it is not excluded, and its persistence search
     * capability supports object operators.
     */
    boolean isSearchable(IMmdNode node) {
        return !excludedNodes.contains(node)
                && node.getPersistence().getSearchCapability().isSupportsObjectsOperators();
    }

    /**
     * An instance is rejected when its node path is a descendant of any excluded instance's path,
     * so excluding one instance hides its subtree. With no exclusions, every instance is
     * searchable.
     */
    boolean isSearchable(IMmdNodeInstance nodeInstance) {
        return excludedInstances.stream()
                .noneMatch(excludedInstance -> nodeInstance.getNodePath().isDescendantOf(excludedInstance.getNodePath()));
    }

    boolean isSearchable(ScalarType<?> scalarType) {
        return searchableScalarTypes.test(scalarType);
    }

    public void excludeFromSearch(IMmdNode node) {
        excludedNodes.add(node);
    }

    public void excludeFromSearch(IMmdNodeInstance nodeInstance) {
        excludedInstances.add(nodeInstance);
    }

    public void excludeFromSearch(Collection<IMmdNodeInstance> nodeInstances) {
        excludedInstances.addAll(nodeInstances);
    }
}
