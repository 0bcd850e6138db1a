/*
 * Helpers that turn configuration maps into runtime objects while keeping the same keys.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.mmd.config.MmdPluginApplicationConfig;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdMapping;
import com.garnolor.one.metadata.mmd.intfc.plugin.InvalidPluginMappingException;

import java.util.Map;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;

@UtilityClass
public class MmdUtils {
    static Map<String, MmdPluginApplication> convertPluginApplications(Map<String, MmdPluginApplicationConfig> config) {
        // Keys come from an existing map, so toMap never meets a duplicate key. Each config value
        // becomes its own new MmdPluginApplication.
        return config.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> new MmdPluginApplication(e.getValue())));
    }

    /**
     * Maps each field name to the node property named by its value. Several fields may share one
     * property. The first value that names no property aborts the whole mapping with
     * InvalidPluginMappingException, which quotes that value.
     */
    public static MmdMapping initMapping(Map<String, String> mapping, IMmdNode node) {
        return new MmdMapping(node, mapping.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, field2property -> (IMmdProperty) node.getProperty(field2property.getValue())
                .orElseThrow(() -> new InvalidPluginMappingException("mapping refers to a node's property which does not exist: " + field2property.getValue())))));
    }
}
