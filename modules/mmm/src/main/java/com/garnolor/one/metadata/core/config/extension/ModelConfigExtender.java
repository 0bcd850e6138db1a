/*
 * Merges two model configurations into a new one, with the first argument as primary: the root and
 * each node's parent come only from primary, while node, plugin, property and constraint entries
 * from both sides are combined. Maps are merged key by key, and a key present on both sides is
 * resolved by a merger for its type. Nodes are merged recursively and constraints are
 * concatenated, while a shared plugin or property key throws UnsupportedOperationException.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.mmd.config.MmdConstraintConfig;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPluginApplicationConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"java:S1192", "rawtypes"})
public enum ModelConfigExtender {
    INSTANCE;

    public MmdModelConfig mergeMmdConfigs(MmdModelConfig primary, MmdModelConfig extension) {
        final MmdModelConfig mmdModelConfig = new MmdModelConfig();
        // The extension's root is ignored.
        mmdModelConfig.setRoot(primary.getRoot());
        mmdModelConfig.setNodes(merge(primary.getNodes(), extension.getNodes(), this::mergeNodeConfig));
        mmdModelConfig.setPlugins(merge(primary.getPlugins(), extension.getPlugins(), this::mergePlugins));
        return mmdModelConfig;
    }

    // Entries are only added or merged; removals are not supported.
    private <T> Map<String, T> merge(Map<String, T> primary, Map<String, T> extension, ConfigMerger<T> merger) {
        // These shortcuts return one input map itself rather than a copy, so the result may share
        // that map with primary or extension.
        if (primary.isEmpty()) {
            return extension;
        }
        if (extension.isEmpty()) {
            return primary;
        }

        Map<String, T> merged = new LinkedHashMap<>();
        primary.forEach((key, value) -> {
            // Primary keys keep their order and extension-only keys follow; for example, primary
            // {a, b} and extension {b, c} yield a, merged b, then c.
            T mergedValue = extension.containsKey(key) ? merger.merge(key, value, extension.get(key)) : value;
            merged.put(key, mergedValue);
        });
        extension.entrySet().stream()
                .filter(e -> !primary.containsKey(e.getKey()))
                .forEach(e -> merged.put(e.getKey(), e.getValue()));

        return merged;
    }

    private MmdNodeConfig mergeNodeConfig(String nodeName, MmdNodeConfig primary, MmdNodeConfig extension) {
        final MmdNodeConfig nodeConfig = new MmdNodeConfig();
        nodeConfig.setExtendsNode(primary.getExtendsNode());
        // Resolves to the collection overload below, not the map merge.
        nodeConfig.setConstraints(merge(primary.getConstraints(), extension.getConstraints()));
        nodeConfig.setPlugins(merge(primary.getPlugins(), extension.getPlugins(), this::mergePlugins));
        nodeConfig.setProperties(merge(primary.getProperties(), extension.getProperties(), nodePropertyMerger(nodeName)));
        return nodeConfig;
    }

    private Collection<MmdConstraintConfig> merge(Collection<MmdConstraintConfig> primary, Collection<MmdConstraintConfig> extension) {
        // Constraints are concatenated; duplicates are not removed.
        List<MmdConstraintConfig> merged = new ArrayList<>(primary);
        merged.addAll(extension);
        return merged;
    }

    // The node name is captured only for the exception message, and the merger is reached only
    // when the same property name exists on both sides of one node.
    private ConfigMerger<MmdPropertyConfig> nodePropertyMerger(String nodeName) {
        return (key, primary, extension) -> {
            throw new UnsupportedOperationException(String.format("Merging properties is not supported. " +
                    "Attempted to merge property %s on node %s . Primary: %s, Extension %s", key, nodeName, primary, extension));
        };
    }

    // Serves both the model-level and the node-level plugin maps, so a shared plugin key at either
    // level fails the whole merge.
    private MmdPluginApplicationConfig mergePlugins(String pluginName, MmdPluginApplicationConfig primary, MmdPluginApplicationConfig extension) {
        throw new UnsupportedOperationException("Merging plugins is not supported. Attempted to merge " + pluginName);
    }

    @FunctionalInterface
    interface ConfigMerger<T> {
        T merge(String key, T primary, T extension);
    }

}
