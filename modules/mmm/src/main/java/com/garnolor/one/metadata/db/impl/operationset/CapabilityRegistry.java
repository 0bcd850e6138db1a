/*
 * Works out, for one node instance, which capabilities apply and which operation sets each one
 * grants on which node instances. Named configs whose node paths match the instance are merged by
 * name into builders. Unnamed matching configs are then applied to every builder already made, so
 * they only amend capabilities named elsewhere. Each builder becomes a Capability key. Its value
 * maps each node instance reached by the builder's compositions to the sets granted there, ordered
 * by set order.
 */
package com.garnolor.one.metadata.db.impl.operationset;

import com.garnolor.one.metadata.db.impl.tables.CapabilityTable;
import com.garnolor.one.metadata.impl.security.PermissionsConfig.CapabilityConfig;
import com.garnolor.one.metadata.impl.security.PermissionsConfig.CapabilityConfig.CapabilityOperationSetConfig;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.intfc.NodePathFilter;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.Capability;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.OperationSet;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Capabilities for specific node instance
 */
@AllArgsConstructor
public class CapabilityRegistry {
    /**
     * Holds no capabilities, so getOperationSetsMap returns null for any capability asked of it.
     */
    public static final CapabilityRegistry EMPTY_REGISTRY = new CapabilityRegistry(Collections.emptyMap());
    /**
     * An inner set can be empty when every set added for that instance was later removed by a "!"
     * entry.
     */
    private final Map<Capability, Map<IMmdNodeInstance, Set<OperationSet>>> capabilities;

    public CapabilityRegistry(IMmdNodeInstance nodeInstance,
                              List<CapabilityConfig> configs,
                              IMmdModel model,
                              OperationSetRegistries operationSetRegistries) {
        this(findRelevantCapabilities(nodeInstance, configs, model, operationSetRegistries));
    }

    private static Map<Capability, Map<IMmdNodeInstance, Set<OperationSet>>> findRelevantCapabilities(IMmdNodeInstance nodeInstance,
                                                                                                      List<CapabilityConfig> configs,
                                                                                                      IMmdModel model,
                                                                                                      OperationSetRegistries operationSetRegistries) {
        // Collects all configs sharing one capability name. Later configs override display name,
        // description and availability only where their value is non-null, while their operation
        // set configs are appended in order.
        @RequiredArgsConstructor
        class CapabilityBuilder {
            final String name;
            String displayName;
            String description;
            /**
             * Stays true unless some applied config sets it.
             */
            boolean available = true;
            @Getter
            final List<CapabilityOperationSetConfig> configs = new ArrayList<>();

            void apply(CapabilityConfig config) {
                if (config.getDisplayName() != null) {
                    this.displayName = config.getDisplayName();
                }
                if (config.getDescription() != null) {
                    this.description = config.getDescription();
                }
                if (config.getAvailable() != null) {
                    this.available = config.getAvailable();
                }
                // Appending keeps config order, so a later "!" entry in getCapabilityOperationSets
                // can remove a set an earlier entry added.
                this.configs.addAll(config.getOperationSets());
            }

            Capability finish(IMmdNodeInstance nodeInstance) {
                NodePath nodePath = nodeInstance.getNodePath();
                String capabilityId = CapabilityTable.createId(this.name, nodePath);
                // The display name falls back to the capability name, and the id is derived from
                // the name and this instance's path.
                return new Capability(capabilityId, this.name, this.displayName == null ? this.name : this.displayName, this.description, nodeInstance, this.available);
            }
        }

        // Keeps first-seen name order while building; the map returned below does not promise that
        // order.
        Map<String, CapabilityBuilder> relevant = new LinkedHashMap<>();

        // A config applies only if its node path patterns, built with a null base path, accept
        // this instance's path.
        Predicate<CapabilityConfig> nodeInstancePredicate = c -> {
            // node predicate
            Predicate<NodePath> nodePathPredicate = NodePathFilter.predicate(null, c.getNodePaths());
            return nodePathPredicate.test(nodeInstance.getNodePath());
        };

        // Named configs must run first so builders exist before the unnamed pass. For example,
        // named configs "A" and "B" plus one unnamed config with a description give both A and B
        // that description, replacing any they set themselves.
        configs.stream()
                .filter(c -> c.getName() != null)
                .filter(nodeInstancePredicate)
                .forEach(c -> relevant
                        .computeIfAbsent(c.getName(), CapabilityBuilder::new)
                        .apply(c)
                );

        // Unnamed configs never create a capability; if no named config matched, they have no
        // effect.
        configs.stream()
                .filter(c -> c.getName() == null)
                .filter(nodeInstancePredicate)
                .forEach(c -> relevant.values().forEach(cb -> cb.apply(c)));

        // Each builder yields one key; toMap throws IllegalStateException if two finished
        // Capabilities are equal.
        return relevant.values().stream()
                .collect(Collectors.toMap(c -> c.finish(nodeInstance), c -> getCapabilityOperationSets(c.getConfigs(), nodeInstance.getNodePath(), model, operationSetRegistries)));
    }

    /**
     * Gather operation sets for CapabilityBuilder using nodePath
     *
     * @param compositions All applicable operation sets for capability builder
     * @param nodePath     Absolute path for capability for which we want to gather operation sets
     * @return All operation sets for the capability builder
     */
    private static Map<IMmdNodeInstance, Set<OperationSet>> getCapabilityOperationSets(List<CapabilityOperationSetConfig> compositions,
                                                                                         NodePath nodePath,
                                                                                         IMmdModel model,
                                                                                         OperationSetRegistries operationSetRegistries) {
        Map<IMmdNodeInstance, Set<OperationSet>> operationSetsPerDescendant = new HashMap<>();
        for (CapabilityOperationSetConfig composition : compositions) {
            // Composition node path patterns are resolved against the capability's own instance
            // path, then every instance in the model is tested against them.
            Predicate<NodePath> nodePathPredicate = NodePathFilter.predicate(nodePath, composition.getNodePaths());
            for (IMmdNodeInstance ni : model.getNodeInstances()) {
                NodePath descendantPath = ni.getNodePath();
                if (!nodePathPredicate.test(descendantPath)) {
                    continue;
                }
                // Instances whose root super node has no standalone permissions get the empty
                // registry, where no name resolves, so they add nothing.
                OperationSetRegistry operationSetRegistry = operationSetRegistries.getRegistryForNode(ni.getNode());
                for (String operationSet : composition.getOperationSet()) {
                    // A "!" entry removes that set from what earlier entries added for this
                    // instance; for an instance not yet in the map it touches only an empty set
                    // and changes nothing. For example, ["read", "write", "!write"] leaves read,
                    // while ["!write", "write"] leaves write.
                    if (operationSet.startsWith("!")) {
                        operationSetRegistry.getOperationSet(operationSet.substring("!".length()))
                                .ifPresent(os -> operationSetsPerDescendant
                                        .getOrDefault(ni, Collections.emptySet())
                                        .remove(os)
                                );
                    } else {
                        // Names the registry doesn't know are skipped. The TreeSet orders by
                        // getOrder, which is the set's position in its registry, so sets from one
                        // registry never collide.
                        operationSetRegistry.getOperationSet(operationSet)
                                .ifPresent(os -> operationSetsPerDescendant
                                        .computeIfAbsent(ni, (k) -> new TreeSet<>(Comparator.comparingInt(OperationSet::getOrder)))
                                        .add(os)
                                );
                    }
                }
            }
        }

        return operationSetsPerDescendant;
    }

    public Collection<Capability> getCapabilities() {
        // Key view of the capability map, in no promised order.
        return capabilities.keySet();
    }

    public Map<IMmdNodeInstance, Set<OperationSet>> getOperationSetsMap(Capability capability) {
        // Null for a capability that isn't in this registry.
        return capabilities.get(capability);
    }
}
