/*
 * Builds one OperationSetRegistry for each root super node whose persistence has standalone
 * permissions. Any node is resolved to its root super node's registry, so every node under one
 * root shares its operation sets and groups. Nodes without such a root get the shared empty
 * registry, which has no operation sets.
 */
package com.garnolor.one.metadata.db.impl.operationset;

import com.garnolor.one.metadata.impl.security.PermissionsConfig.OperationSetConfig;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.OperationSet;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class OperationSetRegistries {
    private final Map<IMmdNode, OperationSetRegistry> registries;

    public OperationSetRegistries(IMmdModel model, List<OperationSetConfig> configs) {
        this(model.getNodes().stream()
                .filter(IMmdNode::isRootSuperNode)
                .filter(n -> n.getPersistence().hasStandalonePermissions())
                .collect(Collectors.toMap(n -> n, n -> new OperationSetRegistry(n, configs))));
    }

    public OperationSetRegistry getRegistryForNode(IMmdNode node) {
        // Lookup goes through the root super node, so a sub node gets its root's registry.
        return registries.getOrDefault(node.getRootSuperNode(), OperationSetRegistry.EMPTY_REGISTRY);
    }

    public List<OperationSet> getOperationSets(CapabilitySelectors.OperationSetsSelector selector) {
        // The selector's node only picks the registry; filtering by ids, hidden flag and
        // availability happens inside it.
        return getRegistryForNode(selector.node()).getOperationSets(selector);
    }
}
