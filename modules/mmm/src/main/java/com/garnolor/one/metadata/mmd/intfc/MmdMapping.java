/*
 * Resolves a field name to a property, preferring an explicit entry in the field mapping map and
 * otherwise using the node's own property of that name.
 */
package com.garnolor.one.metadata.mmd.intfc;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class MmdMapping implements IMmdMapping {

    @Getter
    private final IMmdNode node;

    private final Map<String, IMmdProperty> fieldMappings;

    @Override
    public IMmdProperty getFieldMapping(String field) {
        IMmdProperty property = fieldMappings.get(field);
        // If neither the map nor the node has the field, the result is null.
        if (property == null) {
            return node.getProperty(field).orElse(null);
        }
        return property;
    }
}
