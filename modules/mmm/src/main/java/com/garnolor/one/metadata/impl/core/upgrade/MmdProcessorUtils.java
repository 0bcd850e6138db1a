package com.garnolor.one.metadata.impl.core.upgrade;

import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.experimental.UtilityClass;

/**
 * Utilities for processing of the metadata model.
 */
@UtilityClass
public class MmdProcessorUtils {

    /**
     * Add a new property {@code property} to the node {@code toNode} before the property {@code beforeProperty} if this
     * is not-null or at the end if {@code beforeProperty} is {@code null}
     */
    public static MmdNodeConfig addPropertyToNode(MmdNodeConfig toNode, MmdPropertyConfig property,
            @Nullable String beforeProperty) {
        // A new map is built so that insertion order places the property; a property with an
        // existing name replaces that entry in place rather than moving it.
        LinkedHashMap<String, MmdPropertyConfig> properties = new LinkedHashMap<>();
        if (beforeProperty == null) {
            properties.putAll(toNode.getProperties());
            properties.put(property.getName(), property);
        } else {
            toNode.getProperties().forEach((propertyName, propertyConfig) -> {
                // If beforeProperty names no existing property, the new property is not added at
                // all.
                if (propertyName.equals(beforeProperty)) {
                    properties.put(property.getName(), property);
                }
                properties.put(propertyName, propertyConfig);
            });
        }
        toNode.setProperties(properties);
        return toNode;
    }

    /**
     * Returns the root super-node for the provided node.
     */
    @Nonnull
    public static MmdNodeConfig getRootSuperNode(Map<String, MmdNodeConfig> nodes, @Nonnull MmdNodeConfig node) {
        if (node.getExtendsNode() == null) {
            return node;
        }
        // Recurses up extendsNode links; a cycle would not end, and an unknown super-node name
        // passes null into the next call.
        return getRootSuperNode(nodes, nodes.get(node.getExtendsNode()));
    }
}
