/*
 * Builds one CapabilityRegistry for every node instance of the model up front and answers lookups
 * from that map. The OperationSetRegistries passed in must already be built, because each
 * per-instance registry resolves operation set names through it.
 */
package com.garnolor.one.metadata.db.impl.operationset;

import com.garnolor.one.metadata.impl.security.PermissionsConfig.CapabilityConfig;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

/**
 * Initialization of all capabilities for all nodes in metamodel
 */
@AllArgsConstructor
public class CapabilityRegistries {
    private final Map<IMmdNodeInstance, CapabilityRegistry> registries;

    public CapabilityRegistries(IMmdModel model,
                                List<CapabilityConfig> configs,
                                OperationSetRegistries operationSetRegistries) {
        this(model.getNodeInstances().stream()
                .collect(Collectors.toMap(ni -> ni,
                        ni -> new CapabilityRegistry(ni, configs, model, operationSetRegistries))));
    }

    public CapabilityRegistry getRegistryForNodeInstance(IMmdNodeInstance nodeInstance) {
        // Instances missing from the map get the shared empty registry, not null.
        return registries.getOrDefault(nodeInstance, CapabilityRegistry.EMPTY_REGISTRY);
    }
}
